package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.DividerItemDecoration;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.LinearRecyclerViewAdapter;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.WTGeocoder;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

import java.util.List;

/**
 * Map screen for picking a point. Dragging the map or choosing a POI moves the marker, reverse
 * geocoding fills the address, and Accept returns mlatlng, address and district.
 */
public class GetDetailActivity extends AppCompatActivity implements OnGetPoiSearchResultListener {
    private RecyclerView mRecyclerView;
    private ImageView imgBack;

    private BaiduMap mBaiduMap;
    private LinearRecyclerViewAdapter recyclerAdapter;
    private MapView mapView;

    private BitmapDescriptor mDescriptor;
    private EditText etSearch;
    private EditText tvAddress;
    private PoiSearch mPoiSearch;
    private List<PoiInfo> mList;

    private Button btnAccept;
    private MyApplication myApplication;
    private LatLng mLatlng;
    private Area area;
    private String district;
    private Iat iat;

    private static final int REQUEST_RECORD_AUDIO = 0x0041;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        myApplication = (MyApplication) getApplicationContext();

        // getExtras() must not be null here. Both the area and latlng extras are optional JSON
        // strings.
        Bundle extras = getIntent().getExtras();
        if(extras.getString("area")!=null){
            String area = extras.getString("area");
            this.area = new Gson().fromJson(area, Area.class);
        }

        if(extras.getString("latlng")!=null){
        String latlng = extras.getString("latlng");
        this.mLatlng = new Gson().fromJson(latlng,LatLng.class);
        }

        //百度地图处理
        managerBaiduMap();
        initView();
        initListeners();
        initData();
    }


    private void managerBaiduMap() {
        imgBack = (ImageView) findViewById(R.id.img_map_detail);//返回
        mapView = findViewById(R.id.mapView);
        mapView.showZoomControls(false);//不显示缩放视图
        mBaiduMap = mapView.getMap();//获取地图对象
        // A latlng extra wins over any fallback.
        if(mLatlng==null){
            mLatlng = getLatLng();
        }
        reverLatlng(mLatlng);
        // Zoom 16 is also used when a POI is picked, so both views open at the same scale.
        MapStatusUpdate mMapStateUpdate = MapStatusUpdateFactory.newLatLngZoom(mLatlng, 16);
        mBaiduMap.setMapStatus(mMapStateUpdate);//设置地图显示的状态：
        //添加Marker标记在地图上
        mDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location_normal);
        MarkerOptions mMarkerOptions = new MarkerOptions().icon(mDescriptor).position(mLatlng);
        mBaiduMap.addOverlay(mMarkerOptions);
        //poi检索对象
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

    }

    /**
     * Fallback order is area's lat/lng strings, then the app's last BDLocation, then the fixed
     * default. Non-numeric area strings make parseDouble throw.
     */
    private LatLng getLatLng() {
        double latitude = 34.30;
        double longitude = 114.00;
        if(area!=null){
            latitude = Double.parseDouble(area.getLat());
            longitude =Double.parseDouble( area.getLng());
        }else{
            if(myApplication.getBdLocation()!=null){
                latitude = myApplication.getBdLocation().getLatitude();
                longitude = myApplication.getBdLocation().getLongitude();
            }
        }
        // Fills mLatlng only when it is still unset, so a value already present is returned
        // unchanged.
        if(mLatlng==null){
            mLatlng = new LatLng(latitude,longitude);
        }
        return mLatlng;
    }

    private void initView() {
        etSearch = getView(R.id.et_search);
        tvAddress = getView(R.id.tv_address);
        mRecyclerView = getView(R.id.rv_poiseach);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(GetDetailActivity.this, LinearLayoutManager.VERTICAL));

        btnAccept = getView(R.id.btn_baidu_map_accept);//确认按钮
    }

    /**
     * The return type is inferred at the call site; a view of another type throws
     * ClassCastException on assignment.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    private void initListeners() {
        imgBack.setOnClickListener(view -> finish());

        // district is set only by a successful reverse geocode, so it can be null. address is
        // whatever tvAddress shows, either a POI name or a geocoded address.
        btnAccept.setOnClickListener(view -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
                bundle.putString("mlatlng",new Gson().toJson(mLatlng));
                bundle.putString("address",tvAddress.getText().toString().trim());
                bundle.putString("district",district);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();

        });
    }


    private void initData() {
        etSearch.addTextChangedListener(new EtWatcher());
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }
            //地图变化中
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // The marker follows the map center on every frame of the move.
                mLatlng = mapStatus.target;//获取当前中心点经纬度
                setMark();
            }

            //地图变化结束
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                mLatlng = mapStatus.target;//获取变化结束后的经纬度
                setMark();
                // Geocoding only when the move ends sends one request per gesture instead of one
                // per frame.
                reverLatlng(mLatlng);

            }
        });
    }


    //poiSearch检索poi结果回调
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND shows a toast; any other error code leaves the list
        // unchanged.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "抱歉，未查找到", Toast.LENGTH_SHORT).show();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            mList = poiResult.getAllPoi();
            mRecyclerView.setVisibility(View.VISIBLE);//显示列表
            // A new adapter and click handler are created for every result set.
            recyclerAdapter = new LinearRecyclerViewAdapter(this, mList);
            mRecyclerView.setAdapter(recyclerAdapter);
            //点击列表项，将地图移动到所选地点
            recyclerAdapter.setOnclickItem(new LinearRecyclerViewAdapter.setOnclickItem() {
                @Override
                public void onItemClick(PoiInfo poiInfo) {
                    // mLatlng is updated at once, so Accept returns the picked POI even before the
                    // map finishes moving.
                    mLatlng = poiInfo.location;
                    tvAddress.setText(poiInfo.name);
                    mRecyclerView.setVisibility(View.GONE);//隐藏列表
                    //设置地图中心点
                    MapStatusUpdate mMapStateUpdate = MapStatusUpdateFactory.newLatLngZoom(mLatlng, 16);
                    mBaiduMap.animateMapStatus(mMapStateUpdate);//设置地图显示的状态：
                }
            });
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    //根据经纬度反向解析
    private void reverLatlng(LatLng mlatlng) {
        // Keeps mLatlng in step with the point being geocoded.
        mLatlng = mlatlng;
        //反向解析地址
            WTGeocoder wtGeocoder = new WTGeocoder(getApplicationContext(), mlatlng);
            wtGeocoder.setSetReverseGeoCodeResult(new WTGeocoder.setReverseGeoCodeResult() {
                @Override
                public void onReverSucceed(ReverseGeoCodeResult.AddressComponent addressComponent) {
                    saveAddress(addressComponent);
                }

                @Override
                public void onReverFailed() {

                }
            });
    }

    private void saveAddress(ReverseGeoCodeResult.AddressComponent addressComponent) {
        if(addressComponent!=null){
            String provice = addressComponent.province;
            String city = addressComponent.city;
            String district = addressComponent.district;
            String street  = addressComponent.street;
            String streetNumber = addressComponent.streetNumber;
            // Qualified because the local district shadows the field that Accept returns.
            GetDetailActivity.this.district = district;
            // Parts are joined without separators, and Java turns a null part into the text
            // "null".
            tvAddress.setText(provice+city+district+street+streetNumber);
        }
    }


    private void setMark() {
        //每次刷新清除之前的图标
        mBaiduMap.clear();
        MarkerOptions mMarkerOptions = new MarkerOptions().position(mLatlng).icon(mDescriptor);
        mBaiduMap.addOverlay(mMarkerOptions);
    }


    class EtWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text hides the list and skips the search.
            if (charSequence.length() <= 0) {
                mRecyclerView.setVisibility(View.GONE);//隐藏列表
                return;
            }
            String key = etSearch.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                // Runs on every text change. The city comes from area, so this needs the area
                // extra; without it the search is skipped.
                if (area == null) {
                    return;
                }
                mPoiSearch.searchInCity(new PoiCitySearchOption()
                        .city(area.getShi())
                        .keyword(key));
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Without RECORD_AUDIO, the answer arrives in onRequestPermissionsResult, which starts
     * recognition once permission is granted.
     */
    public void doVoice(View view) {
        boolean hasPermission = PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO);
        if (hasPermission) {
            getVoice();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }


    /**
     * The Iat instance is reused across calls; only the result callback is replaced each time.
     */
    private void getVoice(){
        if(iat==null){
            iat = new Iat(this);
        }
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String results) {
                // Setting the text fires EtWatcher, so recognized speech starts a POI search.
                etSearch.setText(results);
            }

            @Override
            public void failed(String error) {
                Toast.makeText(getBaseContext(), "出现了一个错误，请您重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // Anything other than exactly one permission and one result, such as the empty arrays
            // of an interrupted request, is ignored.
            if (permissions.length == 1 && grantResults.length == 1) {
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "暂无录音权限", Toast.LENGTH_SHORT).show();
                }else {
                    getVoice();
                }
            }
        }
    }
}
