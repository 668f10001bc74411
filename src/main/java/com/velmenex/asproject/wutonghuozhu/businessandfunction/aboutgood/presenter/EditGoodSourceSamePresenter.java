/*
 * Loads an existing same-city goods source that arrives as JSON in an intent, shows its fields in
 * the edit screen, and submits the edited fields as an update request. getData parses the record
 * and setData copies it into presenter state: two Area records, two FrequentLinkMan contacts and
 * plain string fields. The parser methods then replace parts of that state with results returned
 * from the contact, goods-name and vehicle-type screens. publishCallCar merges that state with the
 * text fields read back from the view, validates it, builds a parameter map and sends it through
 * the goods source module. The module's callbacks post to mHandler, which closes the progress
 * dialog and either finishes the screen or offers a retry. getData must have loaded a record
 * before publishCallCar runs, because the request's goodsId is read from mGoodsSource.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManOperateActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectGoodNameActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IEditGoodSourceSameView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.HashMap;

/**
 * The view is taken from the constructor's Context, so the hosting component is both the Android
 * context and the IEditGoodSourceSameView.
 */
public class EditGoodSourceSamePresenter extends WTBasePresenter<IEditGoodSourceSameView> {

    /**
     * Resolved area records for the two endpoints. setData sets them and parserAreaInfoResult
     * replaces them. The publish code reads their province, city, id and coordinates.
     */
    private Area areaFrom, areaTo;
    /**
     * Contact name, phone, address, area id and coordinates for the two endpoints. They are built
     * in setData or parsed from returned JSON, and the edit screen gets them back as JSON.
     */
    private FrequentLinkMan linkManFrom, linkManTo;
    private String goodName, requireType;
    private String weight, volume, expectPrice, remark;
    private int unit ; // 单位，0是公斤，其余为1
    /**
     * Record parsed in getData. publishCallCar only reads its goodsId.
     */
    private GoodsSource mGoodsSource;
    /**
     * Created lazily on the first publish.
     */
    private IGoodsSourceModule goodsSourceModule;

    private IEditGoodSourceSameView iEditGoodSourceSameView;
    private IAreaModule areaModule;
    private Context context;


    /**
     * The cast throws ClassCastException unless the context implements IEditGoodSourceSameView.
     */
    public EditGoodSourceSamePresenter(Context context) {
        this.context = context;
        this.iEditGoodSourceSameView = (IEditGoodSourceSameView)context;
        areaModule = new AreaImpl();
    }

    /**
     * Needs an intent with extras, because getExtras is dereferenced directly. If "good_source" is
     * absent or empty, nothing is parsed and the view keeps its defaults.
     */
    public void getData(Intent intent){
        Bundle bundle = intent.getExtras();
        if(!TextUtils.isEmpty(bundle.getString("good_source")))
            mGoodsSource = new Gson().fromJson(bundle.getString("good_source"), GoodsSource.class);
        if(mGoodsSource != null)
            setData(mGoodsSource);
    }

    /**
     * Converts the numeric area ids to strings with + "" because FrequentLinkMan stores its area
     * as a string, and parserAreaInfoResult parses it back with Integer.valueOf. A
     * NullPointerException anywhere stops the remaining assignments and view updates; it only
     * prints a stack trace.
     */
    private void setData(GoodsSource goodsSource){
        try{
            areaFrom = areaModule.getAreaById(goodsSource.getFrom_area());
            areaTo = areaModule.getAreaById(goodsSource.getTo_area());
            linkManFrom = new FrequentLinkMan();
            linkManTo = new FrequentLinkMan();
            linkManFrom.setArea(goodsSource.getFrom_area() + "");
            linkManTo.setArea(goodsSource.getTo_area() + "");
            linkManFrom.setAddress(goodsSource.getFrom_detail_address());
            linkManTo.setAddress(goodsSource.getTo_detail_address());
            linkManFrom.setName(goodsSource.getHuo_contact());
            linkManTo.setName(goodsSource.getDaoHuo_contact());
            linkManFrom.setPhone(goodsSource.getHuo_phone());
            linkManTo.setPhone(goodsSource.getDaoHuo_phone());
            linkManFrom.setIsDefault("0");
            linkManTo.setIsDefault("0");
            linkManFrom.setLat(goodsSource.getFrom_lat());
            linkManTo.setLat(goodsSource.getTo_lat());
            linkManFrom.setLng(goodsSource.getFrom_lng());
            linkManTo.setLng(goodsSource.getTo_lng());

            // Only the exact text "公斤" gives unit 0; every other unit text, null included, gives
            // 1.
            if ("公斤".equals(goodsSource.getHuounit())) {
                unit = 0;
            } else {
                unit = 1;
            }

            // The remaining fields are copied as raw strings; the price is only rewritten later,
            // in setPrice.
            goodName = goodsSource.getGoods_name();
            requireType = goodsSource.getCarType();
            weight = goodsSource.getZaizhong();
            volume = goodsSource.getTiji();
            expectPrice = goodsSource.getHuo_freight_rates();
            remark = goodsSource.getShuo_ming();
            setViewData();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Switches both endpoint panels from hint to detail mode and then fills every field from the
     * current presenter state.
     */
    private void setViewData(){
        iEditGoodSourceSameView.hideFromAreaHint();
        iEditGoodSourceSameView.hideToAreaHint();
        iEditGoodSourceSameView.showFromAreaDetail();
        iEditGoodSourceSameView.showToAreaDetail();
        setAreaInfoFrom();
        setAreaInfoTo();
        setGoodName();
        setWeight();
        setUnit();
        setVolume();
        setCarType();
        setPrice();
        setRemark();
    }

    private void setAreaInfoFrom(){
        // The detail line is the formatted area followed by one space and the street address.
        iEditGoodSourceSameView.setFromAreaDetailText(AreaUtils.formatAreaInfo(areaFrom) + " " + linkManFrom.getAddress());
        iEditGoodSourceSameView.setFromAreaPersonName(linkManFrom.getName());
        iEditGoodSourceSameView.setFromAreaPersonPhone(linkManFrom.getPhone());
    }

    private void setAreaInfoTo(){
        iEditGoodSourceSameView.setToAreaDetailText(AreaUtils.formatAreaInfo(areaTo) + " " + linkManTo.getAddress());
        iEditGoodSourceSameView.setToAreaPersonName(linkManTo.getName());
        iEditGoodSourceSameView.setToAreaPersonPhone(linkManTo.getPhone());
    }

    private void setGoodName(){
        iEditGoodSourceSameView.setGoodName(goodName);
    }

    private void setWeight(){
        iEditGoodSourceSameView.setWeight(weight);
    }

    /**
     * The view gets the weight together with the unit flag, so it can render both at once.
     */
    private void setUnit(){
        iEditGoodSourceSameView.setUnit(weight, unit);
    }

    private void setVolume(){
        iEditGoodSourceSameView.setVolume(volume);
    }

    private void setCarType(){
        iEditGoodSourceSameView.setRequireType(requireType);
    }

    /**
     * A stored price of "0" is shown as "面议". The field itself is overwritten, and publishCallCar
     * turns it back into "0".
     */
    private void setPrice(){
        if("0".equals(expectPrice))
            expectPrice = "面议";
        iEditGoodSourceSameView.setExceptPrice(expectPrice);
    }

    private void setRemark(){
        iEditGoodSourceSameView.setRemark(remark);
    }

    /**
     * Lets the view report a unit change. The value is sent as "huounit" on publish.
     */
    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void toOperateFrom(){
        toOperate(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void toOperateTo(){
        toOperate(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Opens the contact edit screen for one endpoint with the same-town origin flag. If a contact
     * exists, its JSON goes under "linkman_from" or "linkman_to", so the screen opens prefilled.
     * Without one, only the flags are sent.
     */
    private void toOperate(int show_target){
        Intent intent = new Intent();
        intent.setClass(context, LinkManOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("show_what", show_target);
        bundle.putInt("from_where", SameTownPresenter.FROM_SAME_TOWN);
        if(show_target == LongDistancePresenter.TARGET_IS_FROM){
            if(linkManFrom != null)
                bundle.putString("linkman_from", new Gson().toJson(linkManFrom));
        }else{
            if(linkManTo != null)
                bundle.putString("linkman_to", new Gson().toJson(linkManTo));
        }
        intent.putExtras(bundle);
        iEditGoodSourceSameView.toOperate(intent);
    }

    public void selectFromArea(){
        selectArea(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void selectToArea(){
        selectArea(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Opens the contact list rather than the edit screen. It sends only the endpoint flag and the
     * origin flag, never the current contact.
     */
    private void selectArea(int target){
        Intent intent=new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("show_what", target);
        bundle.putInt("from_where", SameTownPresenter.FROM_SAME_TOWN);
        intent.putExtras(bundle);
        intent.setClass(context, LinkManActivity.class);
        iEditGoodSourceSameView.toLinkMan(intent);
    }

    /**
     * The same selection activity serves two purposes: mode 0 picks a goods name here, and
     * toRequireType uses mode 1 for the vehicle type.
     */
    public void toSelectGoodName(){
        Intent intent = new Intent().setClass(context, SelectGoodNameActivity.class);
        intent.putExtra("show_what", 0);
        iEditGoodSourceSameView.toGoodName(intent);
    }

    public void toRequireType(){
        Intent intent = new Intent().setClass(context, SelectGoodNameActivity.class);
        intent.putExtra("show_what", 1);
        iEditGoodSourceSameView.toRequireCarType(intent);
    }

    /**
     * Each endpoint key is handled on its own, so a result that carries only "linkman_to" leaves
     * the origin untouched. The area is looked up again from the contact's area string. A
     * non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public void parserAreaInfoResult(Intent intent){
        Bundle bundle = intent.getExtras();
        if(bundle.getString("linkman_from") != null){
            linkManFrom = new Gson().fromJson(bundle.getString("linkman_from"), FrequentLinkMan.class);
            areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
            setAreaInfoFrom();
        }
        if(bundle.getString("linkman_to") != null){
            linkManTo = new Gson().fromJson(bundle.getString("linkman_to"), FrequentLinkMan.class);
            areaTo = areaModule.getAreaById(Integer.valueOf(linkManTo.getArea()));
            setAreaInfoTo();
        }
    }

    public void parserGoodNameResult(Intent intent){
        goodName = intent.getStringExtra("good_name");
        iEditGoodSourceSameView.setGoodName(goodName);
    }

    /**
     * Reads the "good_name" key as well, because the vehicle-type result comes from the same
     * selection activity as the goods name.
     */
    public void parserRequireType(Intent intent){
        requireType = intent.getStringExtra("good_name");
        iEditGoodSourceSameView.setRequireType(requireType);
    }

    /**
     * Only weight, volume, price and remark are read from the view. The goods name, vehicle type,
     * areas and contacts come from state set by the selection results or by setData.
     */
    public void publishCallCar(){
        weight = iEditGoodSourceSameView.getWeight();
        volume = iEditGoodSourceSameView.getVolume();
        expectPrice = iEditGoodSourceSameView.getExceptPrice();
        remark = iEditGoodSourceSameView.getRemark();

        if(paramsIllegal())
            return;

        HashMap map = new HashMap<>();
        if(linkManFrom == null){
            iEditGoodSourceSameView.showShortString("请选择发货地");
            return;
        }
        if(linkManTo == null){
            iEditGoodSourceSameView.showShortString("请选择收货地");
            return;
        }

        // Uses the contact's own coordinates when it has them and falls back to the area's
        // coordinates otherwise. For example, a contact picked without a map point sends the
        // area's lng/lat as flng/flat.
        if(linkManFrom.getLat() == null){
            map.put("flng",areaFrom.getLng());
            map.put("flat", areaFrom.getLat());
        }else {
            map.put("flng", linkManFrom.getLng());
            map.put("flat", linkManFrom.getLat());
        }

        if(linkManTo.getLng() == null){
            map.put("tlng", areaTo.getLng());
            map.put("tlat", areaTo.getLat());
        }else {
            map.put("tlng", linkManTo.getLng());
            map.put("tlat", linkManTo.getLat());
        }

        // Province plus city must match as one concatenated string. If they differ, the method
        // returns with no message and sends no request.
        if(!(areaFrom.getSheng() + areaFrom.getShi()).equals((areaTo.getSheng() + areaTo.getShi()))){
            return;
        }

        // An empty street address is replaced by the province and city text of the same endpoint.
        if(TextUtils.isEmpty(linkManFrom.getAddress())){
            map.put("detailFromArea", areaFrom.getSheng()+areaFrom.getShi());
        }else {
            map.put("detailFromArea",linkManFrom.getAddress());
        }

        if(TextUtils.isEmpty(linkManTo.getAddress())){
            map.put("detailToArea", areaTo.getSheng()+areaTo.getShi());
        }else {
            map.put("detailToArea", linkManTo.getAddress());
        }

        // Area ids are sent as strings, built the same way as in setData.
        map.put("from_area", areaFrom.getId() + "");
        map.put("to_area", areaTo.getId() + "");
        map.put("huo_contact", linkManFrom.getName());
        map.put("huo_contact_to", linkManTo.getName());
        map.put("huo_phone", linkManFrom.getPhone());
        map.put("huo_phone_to", linkManTo.getPhone());
        map.put("weight", weight);
        map.put("goods_name", goodName);
        map.put("huounit", unit + "");
        map.put("tiji", volume);
        map.put("cheType", requireType);
        // Quantity is fixed at "1" and goods_type at "2" for every same-city edit.
        map.put("shuliang", "1");
        map.put("shuoming", remark);
        map.put("goods_type", "2");
        // Reverses the display substitution in setPrice, so a negotiable price goes out as "0".
        if(expectPrice.equals("面议"))
            expectPrice = "0";
        map.put("qwYunjia", expectPrice);
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // Without a logged-in user it returns silently, before the progress dialog is shown.
        if (user == null) return;
        map.put("UserType", user.getUserType() + "");
        map.put("huiyuan_id", user.userId +"");
        map.put("huiyuan_name", user.userName);
        map.put("android", "android");
        map.put("goodsId", mGoodsSource.getGoodsId() + "");
        if(goodsSourceModule == null)
            goodsSourceModule = new GoodsSourceImpl(context);
        iEditGoodSourceSameView.showProgressDialog();
        // Both callbacks only post a message, so the view is updated on mHandler's thread and not
        // inside the module's callback.
        goodsSourceModule.editCallCarGood(map, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String json) {
                Message message = mHandler.obtainMessage();
                message.what = PUBLISH_GOOD_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String errorLog) {
                Message message = mHandler.obtainMessage();
                message.what = PUBLISH_GOOD_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 判断是否填写完整
     * @return 完整 false，否则 true
     */
    private boolean paramsIllegal(){
        // The checks run in order and the first failure decides the single message shown. Area
        // presence comes first, then city presence, then whether the two cities are equal, and
        // last the goods fields.
        if(areaFrom == null){
            iEditGoodSourceSameView.showShortString("请选择发货地");
            return true;
        }
        if(areaTo == null){
            iEditGoodSourceSameView.showShortString("请选择收货地");
            return true;
        }

        if(areaFrom.getShi() == null){
            iEditGoodSourceSameView.showShortString("请选择发货地");
            return true;
        }
        if(areaTo.getShi() == null){
            iEditGoodSourceSameView.showShortString("请选择收货地");
            return true;
        }

        // Only the city values are compared here; publishCallCar compares province plus city
        // again.
        if(!areaFrom.getShi().equals(areaTo.getShi())){
            iEditGoodSourceSameView.showShortString("所选城市不相同，不能使用同城配送");
            return true;
        }
        if(TextUtils.isEmpty(goodName)){
            iEditGoodSourceSameView.showShortString("请选择货物名称");
            return true;
        }
        // Weight and volume count as missing only when they are exactly the empty string. Goods
        // name and vehicle type also count as missing when null.
        if (weight.equals("")){
            iEditGoodSourceSameView.showShortString("请填写货物重量");
            return true;
        }
        if (volume.equals("")){
            iEditGoodSourceSameView.showShortString("请填写货物总体积");
            return true;
        }
        if(TextUtils.isEmpty(requireType)){
            iEditGoodSourceSameView.showShortString("请填写需求车型");
            return true;
        }
        return false;
    }

    /**
     * Codes carried in Message.what from the module callbacks to mHandler.
     */
    private final int PUBLISH_GOOD_SUCCESS = 0;
    private final int PUBLISH_GOOD_FAILED = 1;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * presenter, and handleMessage runs there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // On success the dialog closes, a toast is shown and the screen finishes.
                case PUBLISH_GOOD_SUCCESS:
                    iEditGoodSourceSameView.dismissProgressDialog();
                    iEditGoodSourceSameView.showShortString("修改成功");
                    iEditGoodSourceSameView.finishThis();
                    break;
                case PUBLISH_GOOD_FAILED:
                    iEditGoodSourceSameView.dismissProgressDialog();
                    // onPositive only dismisses the dialog and keeps the screen open with its
                    // current state, so publishCallCar can run again. onNegative also finishes the
                    // screen.
                    iEditGoodSourceSameView.showDialog("修改", "修改失败，是否重试?", 1, "否", "是", new SampleDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            iEditGoodSourceSameView.dismissDialog();
                        }

                        @Override
                        public void onNegative() {
                            iEditGoodSourceSameView.dismissDialog();
                            iEditGoodSourceSameView.finishThis();
                        }
                    });
                    break;
            }
        }
    };

}
