/*
 * Backs the screen that adds or edits a shipper or receiver contact for a goods order, driving an
 * ILinkManOperateView. parserIntent must run first: it reads the calling page and target side,
 * picks the street-or-detail layout and loads any contact passed as JSON. Area picks, map picks
 * and Baidu POI searches update the shared area, mLatLng and mPoiInfo fields. reFreshLinkMan then
 * checks the form, fills the FrequentLinkMan and, for signed-in users, saves it remotely. Every
 * outcome goes through sendMsg to mHandler, which either shows an error or returns the contact as
 * JSON under the key parserIntent reads.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ILinkManOperateView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FrequentLinkManImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFrequentLinkManModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;

import java.util.List;

public class LinkManOperatePresenter extends WTBasePresenter<ILinkManOperateView>{

    /**
     * Taken from the Context passed to the constructor, so the Context must implement
     * ILinkManOperateView.
     */
    private ILinkManOperateView iLinkManOperateView;
    /**
     * Left null when no real user is signed in; addFrom and addTo check the user again before
     * calling it.
     */
    private IFrequentLinkManModule frequentLinkManModule;
    private IAreaModule areaModule;

    /**
     * The contact being built, either read from the intent or created on first use; the success
     * handler serializes it as the result.
     */
    private FrequentLinkMan frequentLinkMan;
    private Area area;

    /**
     * Read from the intent and only used to set the view's default switch in initEditPage.
     */
    private boolean isFrom = false;

    /**
     * The calling page's code, compared with the FROM_* constants; it decides the layout and which
     * fields reFreshLinkMan requires.
     */
    private int from_where;
    /**
     * Compared with TARGET_IS_FROM to choose between the shipper side and the receiver side, for
     * both the UI and the result key.
     */
    private int show_what;

    private PoiSearch mPoiSearch;
    private List<PoiInfo> poiInfos;
    /**
     * POI the user picked from the search list; reFreshLinkMan falls back to its location when no
     * coordinates exist yet.
     */
    private PoiInfo mPoiInfo;
    /**
     * Coordinates from initEditPage, setArea or mapResult; reFreshLinkMan prefers them over every
     * other source.
     */
    private LatLng mLatLng;

    /**
     * Values for Message.what, read by mHandler.
     */
    private final int OPERATE_SUCCESS = 0;
    private final int OPERATE_FAILED = 1;


    public LinkManOperatePresenter(Context context) {
        super();
        iLinkManOperateView = (ILinkManOperateView) context;
        // Guests get no remote module, so their saves finish locally.
        if (WTUserManager.INSTANCE.getCurrentUser() != null &&
                !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            frequentLinkManModule = new FrequentLinkManImpl();
        }
        areaModule = new AreaImpl();

        mPoiSearch = PoiSearch.newInstance();
    }

    /**
     * Reads the extras in order: isFrom, from_where (which sets the layout), then show_what (which
     * sets the page side). The POI list and search are hidden first, so the page always opens
     * without them.
     */
    public void parserIntent(Intent intent){
        Bundle bundle = intent.getExtras();
        isFrom = bundle.getBoolean("isFrom",false);
        if (bundle != null) {
            from_where = bundle.getInt("from_where",0);
        }
        iLinkManOperateView.hidePoiList();
        iLinkManOperateView.hideSearch();
        // Long-distance and call-car pages show a free-text detail field; same-town, line-direct
        // and any other code show the map-backed street field.
        if (from_where == LongDistancePresenter.FROM_LONG_DISTANCE) {
            forbidMap();
        } else if (from_where == SameTownPresenter.FROM_SAME_TOWN) {
            applyMap();
        } else if (from_where == LineDirectPresenter.FROM_LINE_DIRECT) {
            applyMap();
        } else if (from_where == CallCarPresenter.FROM_CALL_CAR) {
            forbidMap();
        } else {
            applyMap();
        }

        show_what = bundle.getInt("show_what", 0);
        if (show_what == LongDistancePresenter.TARGET_IS_FROM) {//联系人更改，来自发货人
            iLinkManOperateView.initFromPage();//初始化发货人联系页面ui
            if (bundle.getString("linkman_from") != null) {
                frequentLinkMan = new Gson().fromJson(bundle.getString("linkman_from"), FrequentLinkMan.class);//接收发货人实体
                initEditPage();
            }
        } else {//to
            iLinkManOperateView.initToPage();//初始化收货人联系页面ui
            // Only long-distance receivers get hints that mark name and phone as optional,
            // matching the relaxed checks in reFreshLinkMan.
            if (from_where == LongDistancePresenter.FROM_LONG_DISTANCE) {
                iLinkManOperateView.setNameToHint("请输入收货人姓名(选填)");
                iLinkManOperateView.setPhoneToHint("请输入收货人手机号(选填)");
            }
            if (bundle.getString("linkman_to") != null) {
                frequentLinkMan = new Gson().fromJson(bundle.getString("linkman_to"), FrequentLinkMan.class);//接收收货人实体
                initEditPage();
            }
        }
    }

    /**
     * Detail address visible, street and extra remark hidden.
     */
    private void forbidMap() {
        iLinkManOperateView.showDetail();
        iLinkManOperateView.hideStreet();
        iLinkManOperateView.hideMore();
    }

    /**
     * Street visible, detail and extra remark hidden.
     */
    private void applyMap() {
        iLinkManOperateView.hideDetail();
        iLinkManOperateView.showStreet();
        iLinkManOperateView.hideMore();
    }

    /**
     * Fills the form from frequentLinkMan. The stored area string is parsed as an integer id and
     * looked up locally, and the looked-up Area becomes the current area. That is what lets
     * backToPublishGoodAccept go ahead without a new area pick.
     */
    private void initEditPage() {
        if(!TextUtils.isEmpty(frequentLinkMan.getArea())) {
            area = areaModule.getAreaById(Integer.valueOf(frequentLinkMan.getArea()));
            iLinkManOperateView.setAreaInfo(area.getSheng() + area.getShi() + area.getXian());
        }
        if (from_where == SameTownPresenter.FROM_SAME_TOWN) {
            iLinkManOperateView.setStreet(frequentLinkMan.getAddress());
        }
        if (!TextUtils.isEmpty(frequentLinkMan.getLat())) {
            // Both strings are parsed whenever lat is non-empty, so a stored lat must come with a
            // parseable lng.
            mLatLng = new LatLng(Double.parseDouble(frequentLinkMan.getLat()), Double.parseDouble(frequentLinkMan.getLng()));
        }
        if(!TextUtils.isEmpty(frequentLinkMan.getAddress())) {
            iLinkManOperateView.setAddressDetail(frequentLinkMan.getAddress());
        }

        if(!TextUtils.isEmpty(frequentLinkMan.getName())) {
            iLinkManOperateView.setPersonName(frequentLinkMan.getName());
        }
        if(!TextUtils.isEmpty(frequentLinkMan.getPhone())) {
            iLinkManOperateView.setPersonPhone(frequentLinkMan.getPhone());
        }
        // The saved address goes into both the detail field and the street field, because the
        // layout decides which one is visible.
        if(!TextUtils.isEmpty(frequentLinkMan.getAddress())) {
            iLinkManOperateView.setStreet(frequentLinkMan.getAddress());
        }
        if(!TextUtils.isEmpty(frequentLinkMan.getAddressRemark())) {
            iLinkManOperateView.setMore(frequentLinkMan.getAddressRemark());
        }
        if(isFrom){
            iLinkManOperateView.setDefault(true);
        } else {
            iLinkManOperateView.setDefault(false);
        }
    }

    /**
     * 功能：判断正确后发送更新数据（关闭页面）
     */
    public void backToPublishGoodAccept() {
        // An area is required before any other check. The error text depends on the side, for
        // example "请选择发货地" when show_what is TARGET_IS_FROM.
        if (area != null) {
            reFreshLinkMan();
        } else {
            if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
                sendMsg(false,"请选择发货地");
            } else {
                sendMsg(false,"请选择收货地");
            }
        }
    }

    /**
     * 功能：不更新数据（关闭页面）
     */
    public void backToPublishGoodCancel() {
        // An empty bundle carries no linkman_from or linkman_to key, so the caller gets no contact
        // back.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        iLinkManOperateView.backToPublishGood(intent);
    }

    /**
     * 功能：地址选择界面返回后
     */
    public void setArea(Intent data) {
        // The picker returns the area as JSON under "selectedArea". A null result changes nothing.
        Area area = new Gson().fromJson(data.getStringExtra("selectedArea"), Area.class);
        if (this.area != null && area != null) {
            // Same id: the held area object is kept and the street text stays, but mLatLng is
            // reset to the area's coordinates. A different id also clears the street, because a
            // street from the old area no longer applies.
            if (this.area.getId() == area.getId()) {
                iLinkManOperateView.setAreaInfo(this.area.getSheng() + this.area.getShi() + this.area.getXian());
                mLatLng = new LatLng(Double.parseDouble(this.area.getLat()), Double.parseDouble(this.area.getLng()));
            } else {
                this.area = area;
                iLinkManOperateView.setAreaInfo(this.area.getSheng() + this.area.getShi() + this.area.getXian());
                iLinkManOperateView.setStreet("");
                mLatLng = new LatLng(Double.parseDouble(this.area.getLat()), Double.parseDouble(this.area.getLng()));
            }
        } else if (this.area == null && area != null) {
            this.area = area;
            iLinkManOperateView.setAreaInfo(this.area.getSheng() + this.area.getShi() + this.area.getXian());
            mLatLng = new LatLng(Double.parseDouble(this.area.getLat()), Double.parseDouble(this.area.getLng()));
        }
    }

    /**
     * Checks run in a fixed order, and the first failure posts its message and stops, so the
     * contact is only partly updated. The order is coordinates on map pages, then name, phone,
     * address, remark, and finally the local return or the remote save.
     */
    public void reFreshLinkMan() {
        int defaultFlag = iLinkManOperateView.getDefault() ? 1 : 0;
        if (frequentLinkMan == null) {
            frequentLinkMan = new FrequentLinkMan();
        }
        // Stored as the string "1" or "0".
        frequentLinkMan.setIsDefault(defaultFlag + "");
        //地址信息
        if (area.getLat() != null) {//是否选择地址
            frequentLinkMan.setArea(area.getId()+"");
            // Coordinates come from the first source that has them: mLatLng, then coordinates
            // already stored on the contact, then the picked POI's location. With none of these
            // the user is asked for a detailed address.
            if (from_where == SameTownPresenter.FROM_SAME_TOWN || from_where == LineDirectPresenter.FROM_LINE_DIRECT) {
                //是否重新定位,重新定位为从新搜索，否则以此前定位为准
                if (mLatLng != null) {//重新定位
                    frequentLinkMan.setLat(mLatLng.latitude + "");
                    frequentLinkMan.setLng(mLatLng.longitude + "");
                    frequentLinkMan.setAddress(iLinkManOperateView.getStreet());
                } else {//无重新定位
                    if(frequentLinkMan.getLat() != null){
                        frequentLinkMan.setAddress(iLinkManOperateView.getStreet());
                    } else {
                        if (mPoiInfo != null) {
                            if (mPoiInfo.location == null) {
                                sendMsg(false,"请填写详细地址");
                                return;
                            } else {
                                frequentLinkMan.setLat(mPoiInfo.location.latitude + "");
                                frequentLinkMan.setLng(mPoiInfo.location.longitude + "");
                                frequentLinkMan.setAddress(iLinkManOperateView.getStreet());
                            }
                        } else {
                            sendMsg(false,"请填写详细地址");
                            return;
                        }
                    }
                }
            }

            String name = iLinkManOperateView.getPersonName();
            String phone = iLinkManOperateView.getPersonPhone();
            // An empty name is rejected only on the shipper side. A receiver may stay nameless,
            // and a long-distance receiver is logged as well.
            if (!name.equals("")) {
                frequentLinkMan.setName(name);
            } else {
                frequentLinkMan.setName("");
                if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
                    sendMsg(false,"请输入发货人姓名");
                    return;
                } else {
                    if (from_where == LongDistancePresenter.FROM_LONG_DISTANCE) {//from长途发货，收货信息选填
                        LogUtils.LogEInfo("LinkMan","fromLongDistance");
                    }
                }
            }
            // A non-empty phone must pass REUtils.isMobilePhoneNum. An empty phone is accepted
            // only for receivers on long-distance or line-direct pages.
            if (!phone.equals("")) {
                if (REUtils.isMobilePhoneNum(phone)) {
                    frequentLinkMan.setPhone(phone);
                } else {
                    sendMsg(false,"手机号码格式错误");
                    return;
                }
            } else {
                if (from_where == LongDistancePresenter.FROM_LONG_DISTANCE && show_what == LongDistancePresenter.TARGET_IS_TO) {
                    frequentLinkMan.setPhone("");
                } else if (from_where == LineDirectPresenter.FROM_LINE_DIRECT && show_what == LongDistancePresenter.TARGET_IS_TO) {
                    frequentLinkMan.setPhone("");
                } else {
                    sendMsg(false,"请输入手机号码");
                    return;
                }
            }
            //详细地址
            String detail = iLinkManOperateView.getAddressDetail();
            // The detail text is written first so long-distance and call-car pages keep it. On the
            // other pages a non-empty street then replaces it, for example a same-town street "X"
            // makes the address "X".
            frequentLinkMan.setAddress(detail);
            String address = iLinkManOperateView.getStreet();
            if (from_where == LongDistancePresenter.FROM_LONG_DISTANCE || from_where == CallCarPresenter.FROM_CALL_CAR) {
                // These pages hide the street field and keep the detail address set above.
            } else if (!TextUtils.isEmpty(address)) {//选择街道后填充街道信息
                frequentLinkMan.setAddress(address);
            } else {
                // An empty street is only allowed on line-direct pages, where the address becomes
                // empty.
                if (from_where != LineDirectPresenter.FROM_LINE_DIRECT) {
                    sendMsg(false,"请填写街道信息");
                    return;
                } else {
                    frequentLinkMan.setAddress("");
                }
            }
            String auxiliary = iLinkManOperateView.getMore();
            frequentLinkMan.setAddressRemark(auxiliary);
            // Long-distance pages hand the contact straight back, with no remote add or edit.
            if (from_where == LongDistancePresenter.FROM_LONG_DISTANCE) {//返回长途，不做操作
                sendMsg(true,"返回联系人信息");
                return;
            }
            if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
                addFrom();
            } else {
                addTo();
            }
        } else {
            sendMsg(false,"请选择地区");
            return;
        }
    }

    /**
     * 功能：网络操作增加发货地
     */
    private void addFrom() {
        // An existing id means the contact is already stored, so it is edited instead of added.
        if (!TextUtils.isEmpty(frequentLinkMan.getId())) {
            editFrom();
        } else {
            // A missing lat or lng is filled from the area's own coordinates, looked up by the
            // stored area id.
            Area area = new AreaImpl().getAreaById(Integer.valueOf(frequentLinkMan.getArea()));
            if (frequentLinkMan.getAddressRemark() == null) frequentLinkMan.setAddressRemark("");
            if (frequentLinkMan.getLng() == null) frequentLinkMan.setLng(area.getLng());
            if (frequentLinkMan.getLat() == null) frequentLinkMan.setLat(area.getLat());
            iLinkManOperateView.showProgressDialog();
            if (WTUserManager.INSTANCE.getCurrentUser() != null &&
                    !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                frequentLinkManModule.addLinkManFrom(frequentLinkMan, new IFrequentLinkManModule.OnOperateLinkManListener() {
                    @Override
                    public void Success(String msg) {
                        sendMsg(true, msg);
                    }

                    @Override
                    public void Failed(String errorMsg) {
                        sendMsg(false, errorMsg);
                    }
                });
            } else {
                // Guests have no remote module, so the contact is returned locally as a success.
                sendMsg(true, "成功");
            }

        }
    }

    /**
     * 功能：网络操作增加收货地
     */
    private void addTo() {
        if (!TextUtils.isEmpty(frequentLinkMan.getId())) {
            editTo();
        } else {
            Area area = new AreaImpl().getAreaById(Integer.valueOf(frequentLinkMan.getArea()));
            if (frequentLinkMan.getAddressRemark() == null) frequentLinkMan.setAddressRemark("");
            if (frequentLinkMan.getLng() == null) frequentLinkMan.setLng(area.getLng());
            if (frequentLinkMan.getLat() == null) frequentLinkMan.setLat(area.getLat());
            iLinkManOperateView.showProgressDialog();
            // A receiver without both phone and name is returned locally and never sent remotely.
            if (!TextUtils.isEmpty(frequentLinkMan.getPhone()) &&
                    !TextUtils.isEmpty(frequentLinkMan.getName())) {
                if (WTUserManager.INSTANCE.getCurrentUser() != null &&
                        !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    frequentLinkManModule.addLinkManTo(frequentLinkMan, new IFrequentLinkManModule.OnOperateLinkManListener() {
                        @Override
                        public void Success(String msg) {
                            sendMsg(true, msg);
                        }

                        @Override
                        public void Failed(String errorMsg) {
                            sendMsg(false, errorMsg);
                        }
                    });
                } else {
                    sendMsg(true, "");
                }
            } else {
                sendMsg(true, "");
            }
        }
    }

    /**
     * 功能：网络操作编辑发货地
     */
    private void editFrom() {
        iLinkManOperateView.showProgressDialog();
        // Unlike the add path, this calls the module with no user check.
        frequentLinkManModule.editLinkManFrom(frequentLinkMan, new IFrequentLinkManModule.OnOperateLinkManListener() {
            @Override
            public void Success(String msg) {
                sendMsg(true, msg);
            }

            @Override
            public void Failed(String errorMsg) {
                sendMsg(false, errorMsg);
            }
        });
    }

    private void editTo() {
        iLinkManOperateView.showProgressDialog();
        frequentLinkManModule.editLinkManTo(frequentLinkMan, new IFrequentLinkManModule.OnOperateLinkManListener() {
            @Override
            public void Success(String msg) {
                sendMsg(true, msg);
            }

            @Override
            public void Failed(String errorMsg) {
                sendMsg(false, errorMsg);
            }
        });
    }

    /**
     * 功能：发送消息给Handler
     */
    private void sendMsg(boolean isSuccess, String msg){
        // Every result goes through mHandler, so the view is updated on the Looper of the thread
        // that built the presenter, whatever thread the module callbacks run on.
        Message message = new Message();
        if (isSuccess) {
            message.what = OPERATE_SUCCESS;
        } else {
            message.what = OPERATE_FAILED;
        }
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * A success closes the page with the contact's JSON under "linkman_from" or "linkman_to", the
     * same keys parserIntent reads. A failure only shows the text and keeps the page open.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case OPERATE_SUCCESS:
                    iLinkManOperateView.dismissProgressDialog();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    String json = new Gson().toJson(frequentLinkMan);
                    if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
                        bundle.putString("linkman_from", json);
                    } else {
                        bundle.putString("linkman_to", json);
                    }
                    intent.putExtras(bundle);
                    iLinkManOperateView.backToPublishGood(intent);
                    break;

                case OPERATE_FAILED:
                    iLinkManOperateView.dismissProgressDialog();
                    iLinkManOperateView.showShortString((String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Puts in fresh empty objects rather than null. After this, area is non-null, so
     * backToPublishGoodAccept moves on to reFreshLinkMan's checks instead of asking for an area.
     */
    public void clearAll() {
        frequentLinkMan = new FrequentLinkMan();
        area = new Area();
        mPoiInfo = new PoiInfo();
        iLinkManOperateView.setAreaInfo("");
        iLinkManOperateView.setPersonPhone("");
        iLinkManOperateView.setPersonName("");
        iLinkManOperateView.setAddressDetail("");
        iLinkManOperateView.setStreet("");
        iLinkManOperateView.setMore("");
    }

    public Area getCurrentArea(){
        return area;
    }

    public LatLng getmLatLng(){
        return mLatLng;
    }

    /**
     * Must be called before searchPoi for results to reach the view. A null result or
     * RESULT_NOT_FOUND is ignored, and only NO_ERROR fills and shows the list, so other errors are
     * silently dropped.
     */
    public void initPoi(){
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    poiInfos = result.getAllPoi();
                    iLinkManOperateView.initPoiList(poiInfos);
                    iLinkManOperateView.showPoiList();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {

            }
        });
    }

    /**
     * Searches within the current area's city, using the street text typed so far as the keyword.
     */
    public void searchPoi(){
        if (area == null){
            iLinkManOperateView.showShortString("请您先选择省市县信息");
            return;
        }
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(area.getShi()).keyword(iLinkManOperateView.getStreet()));
    }

    /**
     * The picked POI's name becomes the street text, and the POI is kept for its location in
     * reFreshLinkMan.
     */
    public void saveStreet(PoiInfo item){
        mPoiInfo = item;
        iLinkManOperateView.setStreet(item.name);
        iLinkManOperateView.hidePoiList();
    }

    /**
     * Handles the map page's result. "mlatlng" holds the LatLng as JSON and "address" the text
     * address. The contact's area is set from the current area, so an area must already be chosen.
     */
    public void mapResult(Intent intent) {
        if (frequentLinkMan == null){
            frequentLinkMan = new FrequentLinkMan();
        }
        Bundle bundle = intent.getExtras();
        mLatLng = new Gson().fromJson(bundle.getString("mlatlng"), LatLng.class);
        bundle.getString("district");
        String address = bundle.getString("address");
        frequentLinkMan.setArea(area.getId() + "");
        iLinkManOperateView.setAreaInfo(area.getSheng() + area.getShi() + area.getXian());
        // When the county is "市辖区", the address is copied even if it is empty. Otherwise only a
        // non-empty address replaces the street.
        if (area.getXian().equals("市辖区")) {
            frequentLinkMan.setAddress(address);
            iLinkManOperateView.setStreet(address);
        } else {
            if (!TextUtilWT.isEmpty(address)){
                frequentLinkMan.setAddress(address);
                iLinkManOperateView.setStreet(address);
            }
        }
        // The coordinates are always overwritten, so mLatLng and the contact agree after a map
        // pick.
        frequentLinkMan.setLat(String.valueOf(mLatLng.latitude));
        frequentLinkMan.setLng(String.valueOf(mLatLng.longitude));
    }

}
