/*
 * Presenter for the international logistics screens: it turns the user's origin and destination
 * choices and a resolved start location into keyed request maps for sea (FCL, LCL, bulk), air,
 * road and rail lines, plus a home summary and banners. Each request goes through FindLogisImpl
 * with a listener that packs the reply or error text into a Message for the single handler field.
 * The handler clears the view's loading indicators and then passes the typed result to
 * IInterLogisView. Per-mode page counters and origin/destination strings live in fields that the
 * request builders read when they run, and initLocation picks the first fetch once the start area
 * is known.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IInterLogisView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterAirDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRailDeTailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRoadDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaBulkDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaFCLDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaLCLDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FindLogisImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.HashMap;
import java.util.List;

public class InterLogisPresenter extends WTBasePresenter<IInterLogisView> {
    /**
     * Message codes for the handler switch; each value is distinct, and every Failed callback
     * shares GET_FAILED whichever request produced it.
     */
    private static final int GET_FAILED = 15;
    private static final int GET_SEA_FCL_SUCCESS = 1;
    private static final int GET_SEA_FCL_DETAIL_SUCCESS = 2;
    private static final int GET_SEA_LCL_SUCCESS = 3;
    private static final int GET_SEA_LCL_DETAIL_SUCCESS = 4;
    private static final int GET_SEA_BULK_SUCCESS = 5;
    private static final int GET_SEA_BULK_DETAIL_SUCCESS = 6;
    private static final int GET_AIR_LIST_SUCCESS = 7;
    private static final int GET_AIR_DETAIL_SUCCESS = 8;
    private static final int GET_LIST_SUCCESS = 9;
    private static final int GET_BANNER_SUCCESS = 10;
    private static final int GET_ROAD_LIST_SUCCESS = 11;
    private static final int GET_ROAD_DETAIL_SUCCESS = 12;
    private static final int GET_RAIL_LIST_SUCCESS = 13;
    private static final int GET_RAIL_DETAIL_SUCCESS = 14;

    /**
     * Kept so that each detail request can reach the application object and read its current
     * BDLocation.
     */
    private Context context;
    private IInterLogisView logisView;
    private FindLogisImpl findLogisIMpl;
    /**
     * Area used as the start point: its lat/lng seed the detail requests and its id feeds the
     * banner request. initLocation replaces it, and falls back to a fresh Area when the lookup
     * finds nothing.
     */
    private Area fromArea = new Area();
    /**
     * Display name of the resolved start city, or "北京" when location lookup fails; stays null
     * until initLocation has a result.
     */
    private String strLocation;//定位到的位置
    private MyApplication myApplication;//全局Application
    private IAreaModule areaModule;
    /**
     * Per-mode origin defaults, used until setStrFrom or initLocation overwrites them;
     * initLocation changes only the three city fields, never the country fields.
     */
    private String strFromCountrySea = "中国";//始发地国家
    private String strFromCitySea = "北京";//始发地城市
    private String strFromCountryAir = "中国";//始发地国家
    private String strFromCityAir = "北京";//始发地城市
    private String strFromCountryLand = "中国";//始发地国家
    private String strFromCityLand = "北京";//始发地城市

    /**
     * Destination defaults are empty strings and are sent as-is, so a search goes out with empty
     * toNation/toCity until setStrTo is called for that mode.
     */
    private String strToCitySea = "";//目的地城市
    private String strToCountrySea ="";//目的地国家
    private String strToCityAir = "";//目的地城市
    private String strToCountryAir ="";//目的地国家
    private String strToCityLand = "";//目的地城市
    private String strToCountryLand ="";//目的地国家

    /**
     * One-based page counter per list type. refresh resets it to 1, load-more increments it before
     * fetching, and the handler compares it with 1 to choose replace or append.
     */
    private int pageIndexFCL=1;
    private int pageIndexLCL=1;
    private int pageIndexBULK=1;
    private int pageIndexAir=1;
    private int pageIndexRoad=1;
    private int pageIndexRail=1;
    /**
     * Id of the line whose detail is fetched; all six detail requests send it as "id", and it
     * stays "0" until setLineID is called.
     */
    private String lineID="0";

    /**
     * The cast assumes the application object is MyApplication, which initLocation and the detail
     * requests rely on to read the last BDLocation.
     */
    public InterLogisPresenter(Context context,IInterLogisView logisView){
        this.context=context;
        this.logisView=logisView;
        findLogisIMpl=new FindLogisImpl();
        myApplication=(MyApplication) context.getApplicationContext();
        areaModule=new AreaImpl();
    }

    /**
     * Must be called before any get...Detail method, since those read lineID at the moment the
     * request map is built.
     */
    public void setLineID(String lineID) {
        this.lineID = lineID;
    }

    /**
     * Replacing the area changes the lat/lng fallback of later detail requests and the userAreaID
     * of later banner requests; passing null would make those getters throw.
     */
    public void setFromArea(Area fromArea) {
        this.fromArea = fromArea;
    }

    public Area getFromArea() {
        return fromArea;
    }

    /**
     * type 1 selects the sea fields, 2 the air fields and 3 the land fields that both road and
     * rail searches share; any other value stores nothing.
     */
    public void setStrFrom(String strFromCountry, String strFromCity,int type){
        switch (type) {
            case 1:
                strFromCountrySea = strFromCountry;
                strFromCitySea = strFromCity;
                break;
            case 2:
                strFromCountryAir = strFromCountry;
                strFromCityAir = strFromCity;
                break;case 3:
                strFromCountryLand = strFromCountry;
                strFromCityLand = strFromCity;
                break;
        }
        // Runs for every type, including unmatched ones, so the view shows the new origin city
        // even when no field changed.
        logisView.setFromArea(strFromCity,type);
    }

    /**
     * Same mode numbering as setStrFrom: 1 sea, 2 air, 3 land (road and rail). Only the later
     * search call for that mode uses the new values.
     */
    public void setStrTo(String strToCountry, String strToCity,int type){
        switch (type) {
            case 1:
                strToCountrySea = strToCountry;
                strToCitySea = strToCity;
                break;
            case 2:
                strToCountryAir = strToCountry;
                strToCityAir = strToCity;
                break;case 3:
                strToCountryLand = strToCountry;
                strToCityLand = strToCity;
                break;
        }
        // Notifies the view with the city alone; the country is stored but not shown here.
        logisView.setToArea(strToCity,type);
    }

    public String getStrLocation() {
        return strLocation;
    }

    /**
     * type names the screen being opened and picks at most one initial fetch once the start city
     * is known. It must match one of the literal keys below exactly, "FCLDetial" and "LCLDetial"
     * included; null, empty or any other value fetches nothing except the separate "home" case.
     */
    public void initLocation(final String type){
        // A location already cached on the application is used at once; otherwise a one-shot
        // BTLocation request is started and all later steps run in its callbacks.
        BDLocation bdLocation=myApplication.bdLocation;
        if(bdLocation!=null){
            // Looks up the area by province and city. A null result or an id of 0 counts as not
            // found and leaves fromArea as a blank Area, with no view update and no fetch.
            fromArea=areaModule.selectAreaByPc(bdLocation.getProvince(),bdLocation.getCity());
            if(fromArea!=null&&fromArea.getId()!=0){
                // When the county field holds "市辖区", the city name (after
                // AreaUtils.AreaWithNoCity) is shown instead of the county. Otherwise the county
                // name is used directly.
                if(fromArea.getXian().equals("市辖区")){
                    strLocation= AreaUtils.AreaWithNoCity(fromArea.getShi());
                    logisView.setFromArea(AreaUtils.AreaWithNoCity(fromArea.getShi()),1);
                }else{
                    strLocation=fromArea.getXian();
                    logisView.setFromArea(fromArea.getXian(),1);
                }
                // All three modes take the located city as their origin; the origin country fields
                // keep whatever they held before.
                strFromCitySea = strLocation;
                strFromCityAir = strLocation;
                strFromCityLand = strLocation;
                // Each branch shows the progress dialog before fetching; the handler dismisses it
                // when any reply or failure arrives.
                if(!TextUtilsWT.isEmpty(type)&&type.equals("seaList")){//船运起始页
                    logisView.showProgressDialog();
                    getSeaListFCL();
                }else if(!TextUtilsWT.isEmpty(type)&&type.equals("airList")){//空运起始页
                    logisView.showProgressDialog();
                    getAirList();
                }else if(!TextUtilsWT.isEmpty(type)&&type.equals("roadList")){//陆运起始页
                    logisView.showProgressDialog();
                    getRoadList();
                }else if(!TextUtilsWT.isEmpty(type)&&type.equals("FCLDetial")){//整箱详情
                    logisView.showProgressDialog();
                    getSeaListFCLDetail();
                }else if(!TextUtilsWT.isEmpty(type)&&type.equals("LCLDetial")){//拼箱详情
                    logisView.showProgressDialog();
                    getSeaListLCLDetail();
                }else if(!TextUtilsWT.isEmpty(type)&&type.equals("BulkDetail")){//散货详情
                    logisView.showProgressDialog();
                    getSeaListBulkDetail();
                }else if(!TextUtilsWT.isEmpty(type)&&type.equals("AirDetail")){//空运详情
                    logisView.showProgressDialog();
                    getAirListDetail();
                }else if(!TextUtilsWT.isEmpty(type)&&type.equals("RoadDetail")){//陆运详情
                    logisView.showProgressDialog();
                    getRoadListDetail();
                }else if(!TextUtilsWT.isEmpty(type)&&type.equals("RailDetail")){//铁运详情
                    logisView.showProgressDialog();
                    getRailListDetail();
                }
            }else{
                // Keeps fromArea non-null so later getLat/getLng/getId calls in detail and banner
                // requests still work.
                fromArea=new Area();
            }
        }else{
            // Asynchronous path: the success and failure callbacks below repeat the
            // cached-location logic, so a change to one branch has to be copied to the other two.
            BTLocation btLocation=new BTLocation(myApplication);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation location) {
                    // Stopped first so that only one fix is used for this call.
                    btLocation.stop();
                    fromArea=areaModule.selectAreaByPc(location.getProvince(),location.getCity());
                    if(fromArea!=null&&fromArea.getId()!=0){
                        if(fromArea.getXian().equals("市辖区")){
                            strLocation= AreaUtils.AreaWithNoCity(fromArea.getShi());
                            logisView.setFromArea(AreaUtils.AreaWithNoCity(fromArea.getShi()),1);
                        }else{
                            strLocation=fromArea.getXian();
                            logisView.setFromArea(fromArea.getXian(),1);
                        }
                        strFromCitySea = strLocation;
                        strFromCityAir = strLocation;
                        strFromCityLand = strLocation;
                        if(!TextUtilsWT.isEmpty(type)&&type.equals("seaList")){//船运起始页
                            logisView.showProgressDialog();
                            getSeaListFCL();
                        }else if(!TextUtilsWT.isEmpty(type)&&type.equals("airList")){//空运起始页
                            logisView.showProgressDialog();
                            getAirList();
                        }else if(!TextUtilsWT.isEmpty(type)&&type.equals("roadList")){//陆运起始页
                            logisView.showProgressDialog();
                            getRoadList();
                        }else if(!TextUtilsWT.isEmpty(type)&&type.equals("FCLDetial")){//整箱详情
                            logisView.showProgressDialog();
                            getSeaListFCLDetail();
                        }else if(!TextUtilsWT.isEmpty(type)&&type.equals("LCLDetial")){//拼箱详情
                            logisView.showProgressDialog();
                            getSeaListLCLDetail();
                        }else if(!TextUtilsWT.isEmpty(type)&&type.equals("BulkDetail")){//散货详情
                            logisView.showProgressDialog();
                            getSeaListBulkDetail();
                        }else if(!TextUtilsWT.isEmpty(type)&&type.equals("AirDetail")){//空运详情
                            logisView.showProgressDialog();
                            getAirListDetail();
                        }else if(!TextUtilsWT.isEmpty(type)&&type.equals("RoadDetail")){//陆运详情
                            logisView.showProgressDialog();
                            getRoadListDetail();
                        }else if(!TextUtilsWT.isEmpty(type)&&type.equals("RailDetail")){//铁运详情
                            logisView.showProgressDialog();
                            getRailListDetail();
                        }
                    }else{
                        fromArea=new Area();
                    }
                }

                @Override
                public void failed() {
                    // On failure the origin city becomes "北京" for every mode and fromArea is left
                    // as it was, so detail requests use its coordinates unless the application
                    // later holds a BDLocation.
                    btLocation.stop();
                    strLocation="北京";
                    logisView.setFromArea("北京",1);
                    strFromCitySea = strLocation;
                    strFromCityAir = strLocation;
                    strFromCityLand = strLocation;
                    if(!TextUtilsWT.isEmpty(type)&&type.equals("seaList")){//船运起始页
                        logisView.showProgressDialog();
                        getSeaListFCL();
                    }else if(!TextUtilsWT.isEmpty(type)&&type.equals("airList")){//空运起始页
                        logisView.showProgressDialog();
                        getAirList();
                    }else if(!TextUtilsWT.isEmpty(type)&&type.equals("roadList")){//陆运起始页
                        logisView.showProgressDialog();
                        getRoadList();
                    }else if(!TextUtilsWT.isEmpty(type)&&type.equals("FCLDetial")){//整箱详情
                        logisView.showProgressDialog();
                        getSeaListFCLDetail();
                    }else if(!TextUtilsWT.isEmpty(type)&&type.equals("LCLDetial")){//拼箱详情
                        logisView.showProgressDialog();
                        getSeaListLCLDetail();
                    }else if(!TextUtilsWT.isEmpty(type)&&type.equals("BulkDetail")){//散货详情
                        logisView.showProgressDialog();
                        getSeaListBulkDetail();
                    }else if(!TextUtilsWT.isEmpty(type)&&type.equals("AirDetail")){//空运详情
                        logisView.showProgressDialog();
                        getAirListDetail();
                    }else if(!TextUtilsWT.isEmpty(type)&&type.equals("RoadDetail")){//陆运详情
                        logisView.showProgressDialog();
                        getRoadListDetail();
                    }else if(!TextUtilsWT.isEmpty(type)&&type.equals("RailDetail")){//铁运详情
                        logisView.showProgressDialog();
                        getRailListDetail();
                    }
                }
            });
            // start() returns before a fix arrives, so the "home" check below runs before either
            // callback.
            btLocation.start();
        }

        // Runs on every path, whether or not a location is available, because the home summary
        // request takes no location parameters.
        if(!TextUtilsWT.isEmpty(type)&&type.equals("home")){//国际物流首页
            getListHome();
        }
    }

    /**
     * 获取国际物流列表首页信息
     */
    public void getListHome(){
        // Takes no parameters and keeps no paging state; the reply reaches the view through
        // GET_LIST_SUCCESS and setListHome.
        findLogisIMpl.getInterListHome(new IFindLogisModule.onGetInterListHomeListener() {
            @Override
            public void Success(InterListHomeBean obj) {
                // Results are posted as Messages rather than given to the view directly, so every
                // view call happens on the handler's thread.
                Message msg=new Message();
                msg.what=GET_LIST_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    //获取整箱列表
    private void getSeaListFCL(){
        // Builds the FCL search from the sea origin/destination fields and the FCL page counter,
        // as they stand at call time.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","FCLSearch");
        map.put("fromNation",strFromCountrySea);
        map.put("fromCity",strFromCitySea);
        map.put("toNation",strToCountrySea);
        map.put("toCity",strToCitySea);
        // The counter is sent as a decimal string; after reFreshSeaFCL and one onLoadSeaFCL this
        // is "2".
        map.put("pageIndex",pageIndexFCL+"");
        findLogisIMpl.getInterListSeaFCL(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List obj) {
                Message msg=new Message();
                msg.what=GET_SEA_FCL_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    //刷新整箱列表
    public void reFreshSeaFCL(){
        // Resets to page 1 before fetching, so the handler treats the reply as a replacement list
        // instead of appending.
        pageIndexFCL=1;
        getSeaListFCL();
    }

    //加载整箱列表
    public void onLoadSeaFCL(){
        // Increments first: from page 1 this requests page 2, and the reply is appended because
        // the counter is no longer 1.
        pageIndexFCL++;
        getSeaListFCL();
    }

    //获取整箱列表详情

    public void getSeaListFCLDetail(){
        // Detail request for lineID. It sends the start area's coordinates, or the application's
        // current BDLocation when one exists.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","FCLDetail");
        map.put("id",lineID);
        // Fallback coordinates from fromArea; the string concatenation turns the numeric getters
        // into text.
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        MyApplication myApplication=(MyApplication)context.getApplicationContext();
        BDLocation bdLocation=myApplication.getBdLocation();
        // HashMap.put on an existing key replaces the value, so a live fix overwrites the fromArea
        // coordinates set just above.
        if(bdLocation!=null){
            map.put("lng",bdLocation.getLongitude()+"");
            map.put("lat",bdLocation.getLatitude()+"");
        }
        findLogisIMpl.getInterListSeaFCLDetial(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object obj) {
                Message msg=new Message();
                msg.what=GET_SEA_FCL_DETAIL_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    //获取拼箱列表
    private void getSeaListLCL(){
        // Same as the FCL search but with type "LCLSearch" and its own counter pageIndexLCL; it
        // shares the sea origin/destination fields.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","LCLSearch");
        map.put("fromNation",strFromCountrySea);
        map.put("fromCity",strFromCitySea);
        map.put("toNation",strToCountrySea);
        map.put("toCity",strToCitySea);
        map.put("pageIndex",pageIndexLCL+"");
        findLogisIMpl.getInterListSeaLCL(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List obj) {
                Message msg=new Message();
                msg.what=GET_SEA_LCL_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    //刷新拼箱列表
    public void reFreshSeaLCL(){
        // Page 1 makes the handler pass false to setListSeaLCL, so the list is replaced.
        pageIndexLCL=1;
        getSeaListLCL();
    }

    //加载拼箱列表
    public void onLoadSeaLCL(){
        pageIndexLCL++;
        getSeaListLCL();
    }

    //获取拼箱列表详情

    public void getSeaListLCLDetail(){
        // Builds the LCL detail request the same way as the FCL one, with the same lat/lng
        // fallback and override; only the type and success code differ.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","LCLDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        MyApplication myApplication=(MyApplication)context.getApplicationContext();
        BDLocation bdLocation=myApplication.getBdLocation();
        if(bdLocation!=null){
            map.put("lng",bdLocation.getLongitude()+"");
            map.put("lat",bdLocation.getLatitude()+"");
        }
        findLogisIMpl.getInterListSeaLCLDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object obj) {
                Message msg=new Message();
                msg.what=GET_SEA_LCL_DETAIL_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    //获取散货列表
    private void getSeaListBulk(){
        // Bulk search over the same sea fields, paged by pageIndexBULK; the reply arrives as
        // GET_SEA_BULK_SUCCESS.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","BulkSearch");
        map.put("fromNation",strFromCountrySea);
        map.put("fromCity",strFromCitySea);
        map.put("toNation",strToCountrySea);
        map.put("toCity",strToCitySea);
        map.put("pageIndex",pageIndexBULK+"");
        findLogisIMpl.getInterListSeaBulk(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List obj) {
                Message msg=new Message();
                msg.what=GET_SEA_BULK_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    //刷新散货列表
    public void reFreshSeaBulk(){
        // Reset and load-more for bulk follow the FCL pattern with their own counter, so paging
        // one sea list never moves another.
        pageIndexBULK=1;
        getSeaListBulk();
    }

    //加载散货列表
    public void onLoadSeaBulk(){
        pageIndexBULK++;
        getSeaListBulk();
    }

    //获取散货列表详情

    public void getSeaListBulkDetail(){
        // Bulk detail: same id and coordinate rules as the other detail requests.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","BulkDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        MyApplication myApplication=(MyApplication)context.getApplicationContext();
        BDLocation bdLocation=myApplication.getBdLocation();
        if(bdLocation!=null){
            map.put("lng",bdLocation.getLongitude()+"");
            map.put("lat",bdLocation.getLatitude()+"");
        }
        findLogisIMpl.getInterListSeaBulkDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object obj) {
                Message msg=new Message();
                msg.what=GET_SEA_BULK_DETAIL_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }





    //获取空运列表
    private void getAirList(){
        // Air search reads the air-specific origin/destination fields, which setStrFrom/setStrTo
        // set with type 2.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","AirTransportSearch");
        map.put("fromNation",strFromCountryAir);
        map.put("fromCity",strFromCityAir);
        map.put("toNation",strToCountryAir);
        map.put("toCity",strToCityAir);
        map.put("pageIndex",pageIndexAir+"");
        findLogisIMpl.getInterListAir(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List obj) {
                Message msg=new Message();
                msg.what=GET_AIR_LIST_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    //刷新空运列表
    public void reFreshAir(){
        // Page 1 here makes the handler call setListAir with append false.
        pageIndexAir=1;
        getAirList();
    }

    //加载空运列表
    public void onLoadAir(){
        // Moves to the next page before requesting it; the handler appends that reply.
        pageIndexAir++;
        getAirList();
    }

    //获取空运列表详情

    public void getAirListDetail(){
        // Air detail request, built like the sea detail requests, with the reply dispatched as
        // GET_AIR_DETAIL_SUCCESS.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","AirTransportDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        MyApplication myApplication=(MyApplication)context.getApplicationContext();
        BDLocation bdLocation=myApplication.getBdLocation();
        if(bdLocation!=null){
            map.put("lng",bdLocation.getLongitude()+"");
            map.put("lat",bdLocation.getLatitude()+"");
        }
        findLogisIMpl.getInterListAirDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object obj) {
                Message msg=new Message();
                msg.what=GET_AIR_DETAIL_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }







    //获取陆运列表
    private void getRoadList(){
        // Road search uses the land fields (type 3 in setStrFrom/setStrTo) and its own counter
        // pageIndexRoad.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","LandTransportSearch");
        // The same land fields also drive getRailList, so changing the land origin affects both
        // road and rail searches.
        map.put("fromNation",strFromCountryLand);
        map.put("fromCity",strFromCityLand);
        map.put("toNation",strToCountryLand);
        map.put("toCity",strToCityLand);
        map.put("pageIndex",pageIndexRoad+"");
        findLogisIMpl.getInterListRoad(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List obj) {
                Message msg=new Message();
                msg.what=GET_ROAD_LIST_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    //刷新陆运列表
    public void reFreshRoad(){
        // Reset road paging so the next reply replaces the road list.
        pageIndexRoad=1;
        getRoadList();
    }

    //加载陆运列表
    public void onLoadRoad(){
        // Load the next road page; the reply is appended because the counter is then above 1.
        pageIndexRoad++;
        getRoadList();
    }

    //获取陆运列表详情

    public void getRoadListDetail(){
        // Road detail request, with the same lineID and coordinate handling as the other detail
        // requests.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","LandTransportDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        MyApplication myApplication=(MyApplication)context.getApplicationContext();
        BDLocation bdLocation=myApplication.getBdLocation();
        if(bdLocation!=null){
            map.put("lng",bdLocation.getLongitude()+"");
            map.put("lat",bdLocation.getLatitude()+"");
        }
        findLogisIMpl.getInterListRoadDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object obj) {
                Message msg=new Message();
                msg.what=GET_ROAD_DETAIL_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }


    //获取铁运列表
    private void getRailList(){
        // Rail search shares the land origin/destination fields with road but keeps its own page
        // counter, so the two lists page independently.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","RailTransportSearch");
        map.put("fromNation",strFromCountryLand);
        map.put("fromCity",strFromCityLand);
        map.put("toNation",strToCountryLand);
        map.put("toCity",strToCityLand);
        map.put("pageIndex",pageIndexRail+"");
        findLogisIMpl.getInterListRail(map, new IFindLogisModule.onGetListListener() {
            @Override
            public void Success(List obj) {
                Message msg=new Message();
                msg.what=GET_RAIL_LIST_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    //刷新铁运列表
    public void reFreshRail(){
        // Reset rail paging; initLocation has no rail list key, so this is how the rail list is
        // loaded first.
        pageIndexRail=1;
        getRailList();
    }

    //加载铁运列表
    public void onLoadRail(){
        // Next rail page; pageIndexRail above 1 makes the handler append.
        pageIndexRail++;
        getRailList();
    }

    //获取铁运列表详情

    public void getRailListDetail(){
        // Rail detail request; its reply is cast to InterRailDeTailBean in the handler.
        HashMap<String,String> map=new HashMap<>();
        map.put("type","RailTransportDetail");
        map.put("id",lineID);
        map.put("lat",fromArea.getLat()+"");
        map.put("lng",fromArea.getLng()+"");
        MyApplication myApplication=(MyApplication)context.getApplicationContext();
        BDLocation bdLocation=myApplication.getBdLocation();
        if(bdLocation!=null){
            map.put("lng",bdLocation.getLongitude()+"");
            map.put("lat",bdLocation.getLatitude()+"");
        }
        findLogisIMpl.getInterListRailDetail(map, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object obj) {
                Message msg=new Message();
                msg.what=GET_RAIL_DETAIL_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }




    /**
     * Banner request for this screen. It depends on fromArea, so it reflects the located area only
     * after initLocation has set it.
     */
    public void getBanner(){
        HashMap<String,String> map=new HashMap<>();
        map.put("type","BannerList");
        // Fixed request values sent with every banner call; the screen key is "interLogistics".
        map.put("userType","2");
        map.put("navbarItem","interLogistics");
        // Uses the area's numeric id as text; when location lookup found nothing, this is the id
        // of the blank Area.
        map.put("userAreaID",fromArea.getId()+"");
        findLogisIMpl.getBanner(map, new IFindLogisModule.onGetBannerListener() {
            @Override
            public void Success(List<BannerNewBean> obj) {
                Message msg=new Message();
                msg.what=GET_BANNER_SUCCESS;
                msg.obj=obj;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String obj) {
                Message msg=new Message();
                msg.what=GET_FAILED;
                msg.obj=obj;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this presenter, so
     * all view updates below run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // All three dismissals run before the switch for every message, success or failure, so
            // no indicator stays visible after a reply.
            logisView.dismissProgressDialog();
            logisView.dismissHeaderFooter();
            logisView.dismissNoDataHint();
            switch (msg.what){
                case GET_SEA_FCL_SUCCESS://获取船运整箱列表
                    List list=(List)msg.obj;
                    // The page counter is read when the message is handled, not when the request
                    // was sent: 1 means replace (false), any other value means append (true).
                    if(pageIndexFCL==1){
                        logisView.setListSeaFCL(list,false);
                    }else{
                        logisView.setListSeaFCL(list,true);
                    }
                    break;
                case GET_SEA_FCL_DETAIL_SUCCESS://获取整箱详情
                    // Casts rely on FindLogisImpl returning the matching bean for each detail
                    // request; a different type would throw ClassCastException here.
                    InterSeaFCLDetailBean seaFCLDetailBean=(InterSeaFCLDetailBean)msg.obj;
                    logisView.setListSeaFCLDetial(seaFCLDetailBean);
                    break;
                case GET_SEA_LCL_SUCCESS://获取船运拼箱列表
                    List list2=(List)msg.obj;
                    if(pageIndexLCL==1){
                        logisView.setListSeaLCL(list2,false);
                    }else{
                        logisView.setListSeaLCL(list2,true);
                    }
                    break;
                case GET_SEA_LCL_DETAIL_SUCCESS://获取拼箱详情
                    InterSeaLCLDetailBean seaLCLDetailBean=(InterSeaLCLDetailBean)msg.obj;
                    logisView.setListSeaLCLDetial(seaLCLDetailBean);
                    break;
                case GET_SEA_BULK_SUCCESS://获取船运散货列表
                    List list3=(List)msg.obj;
                    if(pageIndexBULK==1){
                        logisView.setListSeaBulk(list3,false);
                    }else{
                        logisView.setListSeaBulk(list3,true);
                    }
                    break;
                case GET_SEA_BULK_DETAIL_SUCCESS://获取散货详情
                    InterSeaBulkDetailBean seaBulkDetailBean=(InterSeaBulkDetailBean)msg.obj;
                    logisView.setListSeaBulkDetail(seaBulkDetailBean);
                    break;

                case GET_AIR_LIST_SUCCESS://获取空运列表列表
                    List list4=(List)msg.obj;
                    if(pageIndexAir==1){
                        logisView.setListAir(list4,false);
                    }else{
                        logisView.setListAir(list4,true);
                    }
                    break;
                case GET_AIR_DETAIL_SUCCESS://获取空运详情
                    InterAirDetailBean airDetailBean=(InterAirDetailBean)msg.obj;
                    logisView.setListAirDetail(airDetailBean);
                    break;

                case GET_LIST_SUCCESS://获取列表首页信息
                    // The home summary is shown without paging or a no-data check.
                    InterListHomeBean listHomeBean =(InterListHomeBean)msg.obj;
                    logisView.setListHome(listHomeBean);
                    break;
                case GET_BANNER_SUCCESS://获取Banner信息
                    List listBanner=(List)msg.obj;
                    logisView.setBanner(listBanner);
                    break;
                case GET_FAILED:
                    // The error object is concatenated to a string first, so a null reply text
                    // reaches TextUtilsWT.getString as "null".
                    logisView.showShortString(TextUtilsWT.getString(msg.obj+""));
                    break;
                case GET_ROAD_LIST_SUCCESS://获取陆运列表列表
                    List listRoad=(List)msg.obj;
                    // Road list: page 1 replaces and later pages append, the same rule as the sea
                    // and air lists.
                    if(pageIndexRoad==1){
                        logisView.setListRoad(listRoad,false);
                    }else{
                        logisView.setListRoad(listRoad,true);
                    }
                    break;
                case GET_ROAD_DETAIL_SUCCESS://获取陆运详情
                    InterRoadDetailBean roadDetailBean=(InterRoadDetailBean)msg.obj;
                    logisView.setListRoadDetail(roadDetailBean);
                    break;
                case GET_RAIL_LIST_SUCCESS://获取铁运列表列表
                    List listRail=(List)msg.obj;
                    // Rail list follows the same replace-or-append rule, using its own counter.
                    if(pageIndexRail==1){
                        logisView.setListRail(listRail,false);
                    }else{
                        logisView.setListRail(listRail,true);
                    }
                    break;
                case GET_RAIL_DETAIL_SUCCESS://获取铁运详情
                    InterRailDeTailBean railDetailBean=(InterRailDeTailBean)msg.obj;
                    logisView.setListRailDetail(railDetailBean);
                    break;
            }
        }
    };
}
