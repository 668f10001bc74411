/*
 * Drives a same-city shipment form: it holds the sender and receiver contacts, their areas and the
 * goods fields, and pushes each change to an ISameTownView as hint or detail panels. The form is
 * filled by initPage or initOnceAgain, then updated by parserAreaInfoResult and
 * parserGoodInfoResult from the extras returned by the contact and goods screens that selectArea,
 * toOperate and toGoodsInfoActivity launch through the view. publishSameTown validates that state,
 * collects route and goods into the shared bundle field and posts a price request. The module's
 * callbacks post to mHandler, which on success opens CostDetailActivity with that bundle and
 * otherwise shows a dialog asking whether to retry.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.CostDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManOperateActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ISameTownView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AllGoods;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AllGoodsParam;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SameTownPresenter {

    /**
     * Marker put under from_where in every bundle this presenter builds, so the contact, editor
     * and cost screens can tell the request came from the same-city flow.
     */
    public static int FROM_SAME_TOWN = 32;

    private ISameTownView sameTownView;
    /**
     * Sender and receiver contacts; either may be a blank placeholder that only carries the other
     * side's area id, made so both panels show something.
     */
    private FrequentLinkMan linkManFrom;
    private FrequentLinkMan linkManTo;
    /**
     * Area rows looked up from the contacts' area ids; paramsIllegal requires both, and each stays
     * null while its side is only a placeholder.
     */
    private Area areaFrom;
    private Area areaTo;
    /**
     * Goods fields filled by parserGoodInfoResult or initOnceAgain; showGoodInfo labels the weight
     * 公斤 when unit is 0 and 吨 for any other value.
     */
    private int goodType;
    private String goodName;
    private String sumWeight;
    private String sumVolume;
    private int sumCount;
    private int unit;

    private MyApplication myApplication;
    private IAreaModule areaModule;
    private IGoodsSourceModule goodsSourceModule;
    /**
     * Created by publishSameTown and filled there and in the price callback; mHandler hands it to
     * CostDetailActivity, so it is read after the reply, not when the request starts.
     */
    private Bundle bundle;

    private Context context;

    /**
     * Values from the last successful price reply, also copied into bundle.
     */
    private String price;   //同城定价
    private String distance;    //同城距离
    private String disprice;    //同城优惠价格

    /**
     * Caches the application object, which supplies the last Baidu location, and builds the area
     * and goods-source modules once; initPage replaces areaModule again.
     */
    public SameTownPresenter(ISameTownView sameTownView, Context context) {
        this.sameTownView = sameTownView;
        this.context = context;
        myApplication = (MyApplication) context.getApplicationContext();
        areaModule = new AreaImpl();
        goodsSourceModule = new GoodsSourceImpl(context);
    }

    public void selectFromArea(){
        selectArea(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void selectToArea(){
        selectArea(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Both selectors open LinkManActivity with the same extras, differing only in the side,
     * TARGET_IS_FROM or TARGET_IS_TO, taken from LongDistancePresenter.
     */
    private void selectArea(int targetType){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("show_what", targetType);
        bundle.putInt("from_where", FROM_SAME_TOWN);
        intent.putExtras(bundle);
        intent.setClass(context, LinkManActivity.class);
        sameTownView.toLinkMan(intent);
    }

    public void toOperateFrom() {
        toOperate(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void toOperateTo() {
        toOperate(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Opens the contact editor; the current contact for the chosen side, if any, travels as Gson
     * JSON under linkman_from or linkman_to, the same keys parserAreaInfoResult reads back.
     */
    private void toOperate(int targetType) {

        Intent intent = new Intent();
        intent.setClass(context, LinkManOperateActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("show_what", targetType);
        bundle.putInt("from_where", FROM_SAME_TOWN);

        if (targetType == LongDistancePresenter.TARGET_IS_FROM) {
            if (linkManFrom != null) {
                bundle.putString("linkman_from", new Gson().toJson(linkManFrom));
            }
        } else {
            if (linkManTo != null) {
                bundle.putString("linkman_to", new Gson().toJson(linkManTo));
            }
        }

        intent.putExtras(bundle);
        sameTownView.toOperate(intent);
    }

    /**
     * 根据货主历史订单初始化界面
     * @param goodsSource
     */
    public void initOnceAgain(GoodsSource goodsSource){

        // Resets every panel to its hint first, then rebuilds both contacts from the order's
        // stored names, coordinates, addresses and area ids, each text passed through
        // StringUtils.TextDeal.
        initShowOrHide();

        // Both areas are set here, unlike in the other entry points, so the area checks in
        // paramsIllegal can pass without choosing them again.
        areaFrom = new AreaImpl().getAreaById(goodsSource.getFrom_area());
        areaTo = new AreaImpl().getAreaById(goodsSource.getTo_area());

        linkManFrom = new FrequentLinkMan();
        linkManTo = new FrequentLinkMan();

        linkManFrom.setName(StringUtils.TextDeal(goodsSource.getHuo_contact()));
        linkManFrom.setLat(StringUtils.TextDeal(goodsSource.getFrom_lat()));
        linkManFrom.setLng(StringUtils.TextDeal(goodsSource.getFrom_lng()));
        linkManFrom.setPhone(StringUtils.TextDeal(goodsSource.getHuo_phone()));
        linkManFrom.setAddress(StringUtils.TextDeal(goodsSource.getFrom_detail_address()));
        linkManFrom.setArea(String.valueOf(goodsSource.getFrom_area()));

        linkManTo.setName(StringUtils.TextDeal(goodsSource.getDaoHuo_contact()));
        linkManTo.setLat(StringUtils.TextDeal(goodsSource.getTo_lat()));
        linkManTo.setLng(StringUtils.TextDeal(goodsSource.getTo_lng()));
        linkManTo.setPhone(StringUtils.TextDeal(goodsSource.getDaoHuo_phone()));
        linkManTo.setAddress(StringUtils.TextDeal(goodsSource.getTo_detail_address()));
        linkManTo.setArea(String.valueOf(goodsSource.getTo_area()));
        showFromDetail();
        showToDetail();

        goodName = StringUtils.TextDeal(goodsSource.getGoods_name());
        unit = Integer.valueOf(goodsSource.getHuounit());
        sumVolume = StringUtils.TextDeal(goodsSource.getTiji());
        sumCount = Integer.valueOf(goodsSource.getShuliang());
        String weight = StringUtils.TextDeal(goodsSource.getZaizhong());

        // For unit 1 the stored weight is divided by 1000, so 2500 becomes 2.5, then passed
        // through REUtils.subZeroAndDot; an empty weight, or a unit other than 0 or 1, leaves
        // sumWeight at its previous value.
        switch (unit){
            case 0:
                sumWeight = weight;
                break;
            case 1:
                if (!TextUtils.isEmpty(weight)) {
                    double num = Double.parseDouble(weight);
                    num /= 1000;        //将kg重量转化为t重量
                    weight = String.valueOf(num);
                    weight = REUtils.subZeroAndDot(weight);
                    sumWeight = weight;
                }
                break;
        }

        showGoodInfo();
    }

    /**
     * 初始化页面
     */
    public void initPage() {

        // Prefers the view's default sender; without one it builds a sender from the logged-in
        // user, returning early with only hints shown when there is no user or the user has no
        // area.
        initShowOrHide();

        linkManFrom = sameTownView.getDefault();

        areaModule = new AreaImpl();

        if (linkManFrom != null) {      //上一次有填写过发货地信息
            areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
            // A receiver placeholder with empty text and the sender's area id is made only when
            // none exists yet, so its panel shows the city while areaTo stays null until a real
            // receiver is picked.
            if (linkManTo == null) {
                linkManTo = new FrequentLinkMan();
                linkManTo.setName("");
                linkManTo.setPhone("");
                linkManTo.setAddress("");
                linkManTo.setAddressRemark("");
                linkManTo.setArea(linkManFrom.getArea());
                showToDetail();
            }
            showFromDetail();
        } else {
            WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
            if (currentUser == null) {
                return;
            }
            if (TextUtils.isEmpty(currentUser.getArea())) {
                return;
            }

            // A Baidu fix, when present, gives the sender's coordinates and a district, street and
            // number address, each null part turned into an empty string by orEmpty; without one
            // the area row's coordinates and xian name are used.
            BDLocation bdLocation = myApplication.getBdLocation();
            areaFrom = areaModule.getAreaById(Integer.valueOf(currentUser.getArea()));
            linkManFrom = new FrequentLinkMan();

            linkManFrom.setArea(areaFrom.getId() + "");

            if (bdLocation != null) {
                linkManFrom.setLat(String.valueOf(bdLocation.getLatitude()));
                linkManFrom.setLng(String.valueOf(bdLocation.getLongitude()));
                linkManFrom.setAddress(orEmpty(bdLocation.getDistrict())+orEmpty(bdLocation.getStreet())+orEmpty(bdLocation.getStreetNumber()));
            } else {
                linkManFrom.setLat(areaFrom.getLat());
                linkManFrom.setLng(areaFrom.getLng());
                linkManFrom.setAddress(areaFrom.getXian());
            }

            linkManFrom.setName(currentUser.getLinkMan());
            linkManFrom.setPhone(currentUser.getLinkPhone());
            if (linkManTo == null) {
                linkManTo = new FrequentLinkMan();
                linkManTo.setName("");
                linkManTo.setPhone("");
                linkManTo.setAddress("");
                linkManTo.setAddressRemark("");
                linkManTo.setArea(linkManFrom.getArea());
                showToDetail();
            }
            showFromDetail();
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Puts all three panels back to hint state; showFromDetail, showToDetail and showGoodInfo
     * later switch them individually.
     */
    private void initShowOrHide() {
        sameTownView.showFromAreaHint();
        sameTownView.showToAreaHint();
        sameTownView.hideFromAreaDetail();
        sameTownView.hideToAreaDetail();

        sameTownView.showGoodInfoHint();
        sameTownView.hideGoodInfoDetail();
    }

    /**
     * Whichever of linkman_from and linkman_to is present replaces that side and its area, and the
     * other side gets a placeholder with the same area id if it is still null; when both arrive
     * the sender is handled first.
     */
    public void parserAreaInfoResult(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle.getString("linkman_from") != null) {
            linkManFrom = new Gson().fromJson(bundle.getString("linkman_from"), FrequentLinkMan.class);
            areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
            if (linkManTo == null) {
                linkManTo = new FrequentLinkMan();
                linkManTo.setName("");
                linkManTo.setPhone("");
                linkManTo.setAddress("");
                linkManTo.setAddressRemark("");
                linkManTo.setArea(linkManFrom.getArea());
                showToDetail();
            }
            showFromDetail();
        }

        if (bundle.getString("linkman_to") != null) {
            linkManTo = new Gson().fromJson(bundle.getString("linkman_to"), FrequentLinkMan.class);
            areaTo = areaModule.getAreaById(Integer.valueOf(linkManTo.getArea()));

            if (linkManFrom == null) {
                linkManFrom = new FrequentLinkMan();
                linkManFrom.setName("");
                linkManFrom.setPhone("");
                linkManFrom.setAddress("");
                linkManFrom.setAddressRemark("");
                linkManFrom.setArea(linkManTo.getArea());
                showFromDetail();
            }
            showToDetail();
        }
    }

    /**
     * linkManFrom must be set before this runs, since its name and phone are read directly even
     * though getAddress accepts null.
     */
    private void showFromDetail() {
        sameTownView.hideFromAreaHint();
        sameTownView.showFromAreaDetail();
        sameTownView.setFromAreaDetailText(getAddress(linkManFrom));
        sameTownView.setFromAreaPersonName(linkManFrom.getName());
        sameTownView.setFromAreaPersonPhone(linkManFrom.getPhone());
    }

    private void showToDetail() {
        sameTownView.hideToAreaHint();
        sameTownView.showToAreaDetail();
        sameTownView.setToAreaDetailText(getAddress(linkManTo));
        sameTownView.setToAreaPersonName(linkManTo.getName());
        sameTownView.setToAreaPersonPhone(linkManTo.getPhone());
    }

    /**
     * Builds the display text as formatted area plus detail address, falling back to the address
     * remark and then to the area alone; area text X with address Y gives XY, and a null contact
     * or empty area id gives an empty string.
     */
    private String getAddress(FrequentLinkMan linkMan) {
        if (linkMan == null) {
            return "";
        }
        if (TextUtils.isEmpty(linkMan.getArea())) {
            return "";
        }

        String area = areaAddress(linkMan);

        if (TextUtils.isEmpty(linkMan.getAddress())) {
            if (TextUtils.isEmpty(linkMan.getAddressRemark())) {
                return area;
            } else {
                return area + linkMan.getAddressRemark();
            }
        } else {
            return area + linkMan.getAddress();
        }
    }

    /**
     * The area id is kept as text and must parse as an int before the row is looked up and
     * formatted by AreaUtils.formatAreaInfo.
     */
    private String areaAddress(FrequentLinkMan linkMan) {
        int areaId = Integer.valueOf(linkMan.getArea());
        return AreaUtils.formatAreaInfo(new AreaImpl().getAreaById(areaId));
    }

    /**
     * 进入输入货物信息界面
     */
    public void toGoodsInfoActivity(){
        // Current goods values are sent so the goods screen opens prefilled; its result returns
        // through parserGoodInfoResult under different keys.
        Intent intent = new Intent(context, PublishGoodInfoActivity.class);

        intent.putExtra("toGoodsName", goodName);
        intent.putExtra("toGoodsWeight", sumWeight);
        intent.putExtra("toUnit", unit);
        intent.putExtra("toVolume", sumVolume);
        intent.putExtra("toCount", sumCount);

        sameTownView.toGoodsInfo(intent);
    }

    /**
     * 处理从输入货物信息界面的回调数据
     * @param intent 携带数据 goodType/goodName/sumWeight/sumVolume/sumCount/unit
     */
    public void parserGoodInfoResult(Intent intent){
        Bundle bundle = intent.getExtras();
        // Bundle.getInt gives 0 for a missing sum_count or unit, so a missing count later fails
        // the sumCount == 0 check in paramsIllegal.
        goodType = bundle.getInt("good_type", 0);
        goodName = bundle.getString("good_name");
        sumWeight = bundle.getString("sum_weight");
        sumVolume = bundle.getString("sum_volume");
        sumCount = bundle.getInt("sum_count");
        unit = bundle.getInt("unit");
        showGoodInfo();
    }

    /**
     * Combines the stored goods information and shows it to the user
     */
    private void showGoodInfo() {
        sameTownView.hideGoodInfoTag();
        sameTownView.showGoodInfoDetail();
        sameTownView.hideGoodInfoHint();

        String unitStr = unit == 0 ? "公斤" : "吨";

        // Null fields print as null; name Sofa, weight 2, unit 1, volume 3 and count 4 give Sofa
        // 2吨 3立方 4件.
        String goodStr = goodName + " " + sumWeight +unitStr+ " " + sumVolume + "立方 " + sumCount + "件";
        sameTownView.setGoodInfo(goodStr);
    }

    /**
     * 如果所有必输参数合法，就向后台请求价格进行计算
     */
    public void publishSameTown(){

        // A single goods entry with zero length, width and height; the total weight and volume
        // also fill the per-item fields.
        AllGoods allGoods = new AllGoods();
        allGoods.setGoodsType(goodType+"");
        allGoods.setName(goodName);
        allGoods.setWeight(sumWeight);
        allGoods.setWeightUnit(unit+"");
        allGoods.setLength("0");
        allGoods.setWidth("0");
        allGoods.setHeight("0");
        allGoods.setCount(sumCount+"");
        allGoods.setOneWeight(sumWeight);
        allGoods.setOneVol(sumVolume);
        allGoods.setVol(sumVolume);

        HashMap<String, String> map = new HashMap<>();

        ArrayList<AllGoods> goods = new ArrayList<>();
        goods.add(allGoods);

        AllGoodsParam param = new AllGoodsParam();
        param.setAllGoodsList(goods);

        // Serialised before validation, so the JSON holds the goods fields as they were when
        // publishing started.
        String jsonAllGoods = new Gson().toJson(param);

        // paramsIllegal shows its own toast, so no further feedback is needed on this return.
        if (paramsIllegal()) {
            return;
        }

        bundle = new Bundle();

        WtUser user = WTUserManager.INSTANCE.getCurrentUser();

        if (user == null) {
            return;
        }

        if (linkManFrom == null) {
            return;
        }

        // Without contact coordinates only flat and flng are added, from the area row; the area
        // name, id, phone and contact keys go in only when the contact has a latitude, and the
        // receiver below follows the same rule.
        if (linkManFrom.getLat() == null) {
            if (areaFrom == null) {
                return;
            }

            map.put("flat", areaFrom.getLat());
            map.put("flng", areaFrom.getLng());
        } else {
            if (areaFrom == null) {
                return;
            }
            map.put("flat", linkManFrom.getLat());
            map.put("flng", linkManFrom.getLng());
            map.put("detailFromArea", areaFrom.getSheng()+areaFrom.getShi());
            map.put("from_area", areaFrom.getId()+"");
            map.put("huo_phone", linkManFrom.getPhone());
            map.put("huo_contact", linkManFrom.getName());
        }

        Gson gson = new Gson();

        // Goods and sender are stored before the receiver checks; an early return below skips the
        // request and dialog, so that partly filled bundle is never shown.
        bundle.putString("allGood", gson.toJson(allGoods));
        bundle.putString("linkman_from", gson.toJson(linkManFrom));

        if (linkManTo == null) {
            return;
        }

        if (linkManTo.getLat() == null) {
            if (areaTo == null) {
                return;
            }
            map.put("tlat", areaTo.getLat());
            map.put("tlng", areaTo.getLng());
        } else {
            if (areaTo == null) {
                return;
            }
            map.put("tlat", linkManTo.getLat());
            map.put("tlng", linkManTo.getLng());
            map.put("detailToArea", areaTo.getSheng()+areaTo.getShi());
            map.put("to_area", areaTo.getId()+"");
            map.put("huo_phone_to", linkManTo.getPhone());
            map.put("huo_contact_to", linkManTo.getName());
        }

        bundle.putString("linkman_to", gson.toJson(linkManTo));

        // The goods JSON is sent under AllGoods while the same values also go as separate fields.
        map.put("AllGoods", jsonAllGoods);
        map.put("UserType", user.getUserType() + "");
        map.put("huiyuan_id", user.userId + "");
        map.put("huiyuan_name", user.userName);
        map.put("shuliang", sumCount + "");
        map.put("huounit", unit + "");
        map.put("weight", sumWeight);
        map.put("goods_name", goodName);
        map.put("goods_type", goodType + "");
        map.put("tiji", sumVolume);
        map.put("android","android");

        // The progress dialog opens only after every early return has been passed, and both reply
        // paths dismiss it in mHandler.
        sameTownView.showProgressDialog();

        // The callbacks only post messages instead of touching the view, so view updates run on
        // the Looper that mHandler is bound to.
        goodsSourceModule.sameTownPriceTrail(map, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String jsonStr) {
                try {
                    // The reply must be a JSON array whose first object has price, distance and
                    // disprice; a malformed reply or missing key raises JSONException and is
                    // reported as a failure.
                    JSONArray array = new JSONArray(jsonStr);
                    JSONObject object = array.getJSONObject(0);
                    price = object.getString("price");          //同城定价
                    distance = object.getString("distance");    //同城距离
                    disprice = object.getString("disprice");    //同城优惠价格

                    bundle.putString("price", price);
                    bundle.putString("distance", distance);
                    bundle.putString("disprice", disprice);
                    bundle.putInt("from_where", FROM_SAME_TOWN);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(TRAIL_FAILED);
                    return;
                }

                Message message = mHandler.obtainMessage();
                message.what = TRAIL_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String errorMsg) {
                Message message = mHandler.obtainMessage();
                message.what = TRAIL_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Checks run in this order and only the first failing one shows its toast: no sender area, no
     * receiver area, no province or a zero receiver id, different cities by getShi, then a missing
     * goods field or a count of 0.
     */
    private boolean paramsIllegal(){
        if (areaFrom == null) {
            sameTownView.showShortString("请选择发货地");
            return true;
        } else if (areaTo == null) {
            sameTownView.showShortString("请选择收货地");
            return true;
        }
        else if (areaFrom.getSheng() == null || areaTo.getId() == 0) {
            sameTownView.showShortString("请填写完整的发货地与收货地");
            return true;
        }
        else if (!areaFrom.getShi().equals(areaTo.getShi())){
            sameTownView.showShortString("请填写相同的城市");
            return true;
        }
        else if (goodName == null || sumWeight == null|| sumCount == 0|| sumVolume == null) {
            sameTownView.showShortString("请填写货物信息");
            return true;
        }

        return false;
    }

    private final int TRAIL_SUCCESS = 0, TRAIL_FAILED = 1;

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that created this
     * presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TRAIL_SUCCESS:
                    sameTownView.dismissProgressDialog();
                    Intent intent = new Intent();
                    intent.setClass(context, CostDetailActivity.class);
                    // Carries the bundle from publishSameTown plus price, distance, disprice and
                    // from_where added by the price callback.
                    intent.putExtras(bundle);
                    sameTownView.toCostDetail(intent);
                    break;
                case TRAIL_FAILED:
                    sameTownView.dismissProgressDialog();
                    // The positive callback only closes the dialog and keeps the form; the
                    // negative one also finishes the screen.
                    sameTownView.showDialog("", "算价失败了，是否重试？", 0, "退出", "重试", new SampleDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            sameTownView.dismissDialog();
                        }

                        @Override
                        public void onNegative() {
                            sameTownView.dismissDialog();
                            sameTownView.finishThis();
                        }
                    });
                    break;
            }
        }
    };
}
