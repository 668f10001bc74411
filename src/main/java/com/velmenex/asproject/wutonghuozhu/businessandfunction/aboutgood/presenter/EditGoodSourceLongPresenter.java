/*
 * Drives a screen that edits an existing long-distance goods listing. getData unpacks a
 * JSON-encoded GoodsSource from the launching Intent into per-field state, setViewState pushes
 * that state to the view, and the save* methods fold results from picker screens back into the
 * same fields. publishGoodSource checks those fields in a fixed order, builds a flat string map of
 * request parameters and hands it to the goods-source module. Validation hints and module
 * callbacks all travel as Message objects through one Handler, which shows a toast, shows a retry
 * dialog or closes the screen. getData must run before setViewState or publishGoodSource, because
 * both read mGoodsSource and the area and contact fields it fills.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManOperateActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IEditGoodSourceLongView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.HashMap;

/**
 * Edits are held in loose fields rather than written back into mGoodsSource; publishGoodSource
 * reads those fields and the view, and takes only the goods id from the bean.
 */
public class EditGoodSourceLongPresenter extends WTBasePresenter<IEditGoodSourceLongView> {
    /**
     * Listing decoded from the Intent in getData; afterwards it is read for display and for its
     * goods id, and setUnit writes the unit text into it.
     */
    private GoodsSource mGoodsSource;
    //参数不完整
    private final int PARAMS_ILLEGAL = 11;
    //发布成功
    private final int PUBLISH_SUCCESS = 0;
    //发布失败
    private final int PUBLISH_FAILED = 1;
    /**
     * 发货人的信息
     */
    private FrequentLinkMan linkManFrom;
    /**
     * 收货人的信息
     */
    private FrequentLinkMan linkManTo;
    /**
     * 发货地
     */
    private Area areaFrom;
    /**
     * 目的地
     */
    private Area areaTo;
    /**
     * 货物名称
     */
    private String goodName;
    /**
     * 车辆类型，注意不是车辆长度
     */
    private String carType;
    /**
     * 车长在车长数组中的下标
     */
    private int carLengthInt;
    /**
     * Display text of the car length. getData takes it from carLengths by index, while
     * saveCarRequirement stores the raw picker extra; publishGoodSource sends carLengthInt, not
     * this field.
     */
    private String carLength;
    /**
     * 货物单位
     */
    private int unit;
    /**
     * 期望价格
     */
    private String exceptPrice;
    /**
     * 说明
     */
    private String remark;
    /**
     * Resolves numeric area ids to Area rows, whose id, latitude and longitude are sent on
     * publish; saveLinkMan replaces it with a new instance on each call.
     */
    private IAreaModule areaModule;
    private Context context;
    /**
     * Same object as context, cast once in the constructor.
     */
    private IEditGoodSourceLongView editGoodSourceLongView;
    /**
     * Car-length labels from the car_length string resource; the listing and the picker both store
     * a car length as an index into this array.
     */
    private String[] carLengths;

    /**
     * The Context must also implement IEditGoodSourceLongView, because it is cast to the view
     * here; any other Context throws ClassCastException.
     */
    public EditGoodSourceLongPresenter(Context context){
        this.context=context;
        editGoodSourceLongView= (IEditGoodSourceLongView) context;
        Resources res=context.getResources();
        carLengths=res.getStringArray(R.array.car_length);
        areaModule=new AreaImpl();
    }

    /**
     * Fills every view field from mGoodsSource plus the cached exceptPrice and remark, so getData
     * must already have run. The car requirement is the type, a space, then the label at the
     * stored index; for example, car length "2" shows carLengths[2].
     */
    public void setViewState() {
        editGoodSourceLongView.setProvinceFrom(AreaUtils.formatAreaInfo(areaFrom)+" "+mGoodsSource.getFrom_detail_address());
        editGoodSourceLongView.setProvinceTo(AreaUtils.formatAreaInfo(areaTo) +" "+mGoodsSource.getTo_detail_address());
        editGoodSourceLongView.setNameFrom(mGoodsSource.getHuo_contact());
        editGoodSourceLongView.setNameTo(mGoodsSource.getDaoHuo_contact());
        editGoodSourceLongView.setPhoneFrom(mGoodsSource.getHuo_phone());
        editGoodSourceLongView.setPhoneTo(mGoodsSource.getDaoHuo_phone());
        editGoodSourceLongView.setGoodName(mGoodsSource.getGoods_name());
        editGoodSourceLongView.setUnit(mGoodsSource.getHuounit(),mGoodsSource.getZaizhong());
        editGoodSourceLongView.setVolume(mGoodsSource.getTiji());
        editGoodSourceLongView.setCarRequirement(mGoodsSource.getCarType()+" "
                +carLengths[Integer.valueOf(mGoodsSource.getCarLength())]);
        // A stored price of exactly "0" is shown as 面议, the inverse of publishGoodSource, which
        // turns 面议 back into "0".
        if ("0".equals(this.exceptPrice)) {
            editGoodSourceLongView.setPrice("面议");
        } else {
            editGoodSourceLongView.setPrice(this.exceptPrice);
        }
        editGoodSourceLongView.setRemark(this.remark);
        // Both ends already have contacts when a listing is edited, so the empty-state hints are
        // swapped for the detail rows.
        editGoodSourceLongView.hideHintFrom();
        editGoodSourceLongView.hideHintTo();
        editGoodSourceLongView.showDetailFrom();
        editGoodSourceLongView.showDetailTo();
    }

    /**
     * Decodes the "good_source" extra with Gson. It then rebuilds both contacts from the listing's
     * sender and receiver fields, copying latitude and longitude from the Area rows found for each
     * area id.
     */
    public void getData(Intent intent) {
        Bundle bundle=intent.getExtras();
        mGoodsSource=new Gson().fromJson(bundle.getString("good_source"), GoodsSource.class);
        areaFrom=areaModule.getAreaById((mGoodsSource.getFrom_area()));
        areaTo=areaModule.getAreaById((mGoodsSource.getTo_area()));
        linkManFrom=new FrequentLinkMan();
        linkManTo=new FrequentLinkMan();
        // FrequentLinkMan keeps the area id as text, so it is stored as decimal text here, and
        // saveLinkMan and areaAddress parse it back with Integer.valueOf.
        linkManFrom.setArea(mGoodsSource.getFrom_area() + "");
        linkManFrom.setLat(areaFrom.getLat());
        linkManFrom.setLng(areaFrom.getLng());
        linkManFrom.setName(mGoodsSource.getHuo_contact());
        linkManFrom.setPhone(mGoodsSource.getHuo_phone());
        linkManFrom.setAddress(mGoodsSource.getFrom_detail_address());
        linkManTo.setArea(mGoodsSource.getTo_area() + "");
        linkManTo.setLat(areaTo.getLat());
        linkManTo.setLng(areaTo.getLng());
        linkManTo.setName(mGoodsSource.getDaoHuo_contact());
        linkManTo.setPhone(mGoodsSource.getDaoHuo_phone());
        linkManTo.setAddress(mGoodsSource.getTo_detail_address());
        goodName=mGoodsSource.getGoods_name();
        carType=mGoodsSource.getCarType();
        // The listing's car length is a numeric string used as an index; for example, "3" yields
        // carLengths[3] and carLengthInt 3. Non-numeric text throws NumberFormatException.
        carLength=carLengths[Integer.valueOf(mGoodsSource.getCarLength())];
        carLengthInt=Integer.valueOf(mGoodsSource.getCarLength());
        // Only "公斤" maps to unit 1, and any other text, null included, maps to 0.
        if ("公斤".equals(mGoodsSource.getHuounit())) {
            unit= 1;
        } else {
            unit=0;
        }
        // exceptPrice and remark are read only by setViewState; publishGoodSource takes price and
        // remark from the view instead.
        exceptPrice=mGoodsSource.getHuo_freight_rates();
        remark=mGoodsSource.getShuo_ming();
    }

    /**
     * The int is what publishGoodSource sends as huounit; its decimal text is also written into
     * mGoodsSource.
     */
    public void setUnit(int unit) {
        this.unit=unit;
        mGoodsSource.setHuounit(unit+"");
    }

    public void selectAreaFrom() {
        // The target constants come from LongDistancePresenter, so the picker screens see the same
        // side codes as in the create flow.
        toSelectArea(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void selectAreaTo() {
        toSelectArea(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Opens LinkManOperateActivity for one side. show_what names the side, that side's current
     * contact goes JSON-encoded under linkman_from or linkman_to (the keys saveLinkMan reads), and
     * from_where marks the long-distance flow.
     */
    private void toSelectArea(int showWhat){
        Intent intent = new Intent();
        intent.setClass(context, LinkManOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("show_what", showWhat);
        if (showWhat == LongDistancePresenter.TARGET_IS_FROM) {
            // Once getData has run, both contacts are non-null, so this branch is skipped; before
            // that, a new contact flagged as default is sent.
            if (linkManFrom == null) {
                linkManFrom = new FrequentLinkMan();
                linkManFrom.setArea(linkManFrom.getId() + "");
                linkManFrom.setAddress(linkManFrom.getAddress());
                linkManFrom.setLat(linkManFrom.getLat());
                linkManFrom.setLng(linkManFrom.getLng());
                linkManFrom.setName(linkManFrom.getName());
                linkManFrom.setPhone(linkManFrom.getPhone());
                linkManFrom.setIsDefault("1");
            }
            bundle.putString("linkman_from", new Gson().toJson(linkManFrom));
        }
        if (showWhat == LongDistancePresenter.TARGET_IS_TO) {
            if (linkManTo == null) {
                linkManTo = new FrequentLinkMan();
                linkManTo.setArea(linkManTo.getId() + "");
                linkManTo.setAddress(linkManTo.getAddress());
                linkManTo.setLat(linkManTo.getLat());
                linkManTo.setLng(linkManTo.getLng());
                linkManTo.setName(linkManTo.getName());
                linkManTo.setPhone(linkManTo.getPhone());
                linkManTo.setIsDefault("1");
            }
            bundle.putString("linkman_to", new Gson().toJson(linkManTo));
        }
        bundle.putInt("from_where", LongDistancePresenter.FROM_LONG_DISTANCE);
        intent.putExtras(bundle);
        editGoodSourceLongView.startResultForAreaInfo(intent);
    }

    /**
     * Accepts a contact under linkman_from, linkman_to or both in one Intent. A contact counts as
     * chosen only if it has a phone. In that case its area text is parsed, resolved to the Area
     * that publishGoodSource uses for ids and coordinates, and shown.
     */
    public void saveLinkMan(Intent intent){
        areaModule = new AreaImpl();
        if (intent.getExtras() != null) {
            if (intent.getStringExtra("linkman_from") != null) {
                // The decoded contact replaces the stored one even without a phone;
                // publishGoodSource then rejects it at the phone check.
                linkManFrom = new Gson().fromJson(intent.getStringExtra("linkman_from"), FrequentLinkMan.class);
                if (linkManFrom.getPhone() != null) {
                    areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
                    editGoodSourceLongView.showDetailFrom();
                    editGoodSourceLongView.setProvinceFrom(getAddress(linkManFrom));
                    editGoodSourceLongView.setNameFrom(linkManFrom.getName());
                    editGoodSourceLongView.setPhoneFrom(linkManFrom.getPhone());
                }
            }
            if (intent.getStringExtra("linkman_to") != null) {
                linkManTo = new Gson().fromJson(intent.getStringExtra("linkman_to"), FrequentLinkMan.class);
                if (linkManTo.getPhone() != null) {
                    areaTo = areaModule.getAreaById(Integer.valueOf(linkManTo.getArea()));
                    editGoodSourceLongView.showDetailTo();
                    editGoodSourceLongView.setProvinceTo(getAddress(linkManTo));
                    editGoodSourceLongView.setNameTo(linkManTo.getName());
                    editGoodSourceLongView.setPhoneTo(linkManTo.getPhone());

                }
            }
        }
    }

    /**
     * 拼接联系人的完整地址
     */
    private String getAddress(FrequentLinkMan frequentLinkMen) {
        // A null contact, or one with no area, yields an empty string instead of reaching the
        // integer parse in areaAddress.
        if (frequentLinkMen == null) {
            return "";
        }
        if (TextUtils.isEmpty(frequentLinkMen.getArea())) {
            return "";
        }
        String areaAdress = areaAddress(frequentLinkMen);
        // The area text is joined directly to the street address, or to the address remark when
        // the address is empty, with no separator. With neither set, only the area text is
        // returned.
        if (TextUtils.isEmpty(frequentLinkMen.getAddress())) {
            if (TextUtils.isEmpty(frequentLinkMen.getAddressRemark())) {
                return areaAdress;
            } else {
                return areaAdress + frequentLinkMen.getAddressRemark();
            }
        } else {
            return areaAdress + frequentLinkMen.getAddress();
        }
    }
    /**
     * Parses the area id text and formats the matching Area via AreaUtils; non-numeric text throws
     * NumberFormatException.
     */
    private String areaAddress(FrequentLinkMan frequentLinkMen) {
        int id = Integer.valueOf(frequentLinkMen.getArea());
        AreaImpl areaManager = new AreaImpl();
        Area area = areaManager.getAreaById(id);
        return AreaUtils.formatAreaInfo(area);
    }
    public void toFrequentFrom() {
        toFrequent(LongDistancePresenter.TARGET_IS_FROM);
    }
    public void toFrequentTo() {
        toFrequent(LongDistancePresenter.TARGET_IS_TO);
    }
    /**
     * Opens LinkManActivity with the same from_where and show_what extras as toSelectArea, through
     * the view's startResultForLinkMan.
     */
    private void toFrequent(int showWhat){
        Intent intent = new Intent();
        intent.setClass(context, LinkManActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_where", LongDistancePresenter.FROM_LONG_DISTANCE);
        bundle.putInt("show_what", showWhat);
        intent.putExtras(bundle);
        editGoodSourceLongView.startResultForLinkMan(intent);
    }

    /**
     * publishGoodSource sends this stored name, not the view's text, so the name changes only
     * through this method.
     */
    public void saveGoodName(Intent intent){
        goodName = intent.getStringExtra("good_name");
        editGoodSourceLongView.setGoodName(goodName);
    }

    /**
     * An empty type or length clears the shown requirement but leaves carLengthInt unchanged. So
     * an empty length with a non-empty type passes validation and sends the previous index.
     */
    public void saveCarRequirement(Intent intent){
        carType = intent.getStringExtra("car_type");
        carLength = intent.getStringExtra("car_length");
        if (carType.equals("")) {
            editGoodSourceLongView.setCarRequirement("");
        } else if(carLength.equals("")){
            editGoodSourceLongView.setCarRequirement("");
        }else{
            // car_length is an index string; for example, "4" sets carLengthInt to 4 and shows the
            // type, two spaces, then carLengths[4].
            carLengthInt = Integer.valueOf(carLength);
            editGoodSourceLongView.setCarRequirement(this.carType+"  "+carLengths[carLengthInt]);
        }
    }

    //校验数据完整后提交修改
    public void publishGoodSource(){
        //校验数据完整性
        if (areaFrom == null) {
            // Checks run in order, and each stops at the first failure by posting its hint through
            // paramsIllegal, so exactly one toast appears per attempt.
            paramsIllegal("请选择发货人");
            return;
        }
        if (areaTo == null) {
            paramsIllegal("请选择收货人");
            return;
        }
        // A null phone marks a contact that was never really chosen (see saveLinkMan), even when
        // its area is set.
        if (linkManFrom.getPhone() == null) {
            paramsIllegal("请选择发货人");
            return;
        }
        if (linkManTo.getPhone() == null) {
            paramsIllegal("请选择收货人");
            return;
        }
        // Sender and receiver must resolve to different area ids.
        if (areaFrom.getId() == areaTo.getId()) {
            paramsIllegal("发货地和收货地不能是同一个地点");
            return;
        }
        if (goodName.equals("")) {
            paramsIllegal("请输入货物名称");
            return;
        }
        // Weight and volume are not cached; they are read live from the view here and again when
        // building the map.
        if (editGoodSourceLongView.getGoodWeight().equals("")) {
            paramsIllegal("请输入货物重量");
            return;
        }
        if (editGoodSourceLongView.getGoodVolume().equals("")) {
            paramsIllegal("请输入货物体积");
            return;
        }
        if (carType == null) {
            paramsIllegal("请选择车辆需求");
            return;
        }
        if (carType.equals("")) {
            paramsIllegal("请选择车辆需求");
            return;
        }
        //完成校验，开始编辑数据
        HashMap<String, String> param = new HashMap<>();
        // Keys are the field names editLongDistanceGood is given. Numbers and ids go as decimal
        // strings; for example, carLengthInt 3 becomes "3".
        param.put("cheChang", carLengthInt + "");// 车长
        param.put("huounit", unit + "");// 货物单位
        param.put("tlat", areaTo.getLat());// 收货地纬度
        param.put("huo_contact_to", this.linkManTo.getName());// 收货人名字
        param.put("flng", areaFrom.getLng());// 发货地经度
        param.put("weight", editGoodSourceLongView.getGoodWeight());// 重量
        param.put("detailFromArea", this.linkManFrom.getAddress());// 发货地址
        param.put("goods_name", this.goodName);// 货名
        param.put("tlng", this.areaTo.getLng());// 收货地经度
        param.put("huo_contact", this.linkManFrom.getName());//发货人名字
        // The placeholder 面议 shown by setViewState is sent back as "0", the same value that
        // produced it.
        if (editGoodSourceLongView.getExceptPrice().equals("面议")) {
            param.put("qwYunjia", "0");// 期望运费
        } else {
            param.put("qwYunjia", editGoodSourceLongView.getExceptPrice());
        }
        param.put("huo_phone_to", this.linkManTo.getPhone());// 收货人手机
        param.put("shuoming", editGoodSourceLongView.getRemark());// 说明
        param.put("detailToArea", this.linkManTo.getAddress());
        param.put("from_area", "" + this.areaFrom.getId());// 发货地区
        param.put("to_area", "" + this.areaTo.getId());// 收货地区
        param.put("cheType", this.carType);// 车种
        param.put("tiji", editGoodSourceLongView.getGoodVolume());// 体积
        param.put("flat", areaFrom.getLat());// 发货地纬度
        param.put("huo_phone", this.linkManFrom.getPhone());// 发货人手机
        // The goods id tells the module which existing listing to change.
        param.put("goodsId", mGoodsSource.getGoodsId() + "");
        // The progress dialog stays up until mHandler dismisses it on either PUBLISH_SUCCESS or
        // PUBLISH_FAILED.
        editGoodSourceLongView.showProgressDialog();
        IGoodsSourceModule goodsSourceModule = new GoodsSourceImpl(context);
        // The callbacks only post messages, so all view work runs on mHandler's thread rather than
        // whichever thread delivers the result.
        goodsSourceModule.editLongDistanceGood(param, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = PUBLISH_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String result) {
                Message msg = new Message();
                msg.what = PUBLISH_FAILED;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Validation hints go through the same Handler as the publish results, so every user message
     * comes from one place.
     */
    private void paramsIllegal(String hint){
        Message msg =  mHandler.obtainMessage();
        msg.what=PARAMS_ILLEGAL;
        msg.obj=hint;
        mHandler.sendMessage(msg);
    }


    /**
     * Built without a Looper argument while the presenter is constructed, so it handles messages
     * on the constructing thread's Looper.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what) {
                case PUBLISH_SUCCESS:
                    editGoodSourceLongView.dismissProgressDialog();
                    editGoodSourceLongView.showShortString("修改成功");
                    editGoodSourceLongView.finishThis();
                    break;
                case PUBLISH_FAILED:
                    editGoodSourceLongView.dismissProgressDialog();
                    // The retry dialog's positive callback only closes the dialog and keeps the
                    // screen open, so the user can publish again. The negative callback also
                    // closes the screen.
                    editGoodSourceLongView.showDialog("修改失败","修改失败，是否重试?", 1,"否",
                            "是",new SampleDialog.OnClickListener(){
                        @Override
                        public void onPositive() {
                            editGoodSourceLongView.dismissDialog();
                        }

                        @Override
                        public void onNegative() {
                            editGoodSourceLongView.dismissDialog();
                            editGoodSourceLongView.finishThis();
                        }
                    });
                    break;
                case PARAMS_ILLEGAL:
                    // A null hint falls back to the generic 所填数据有误 message.
                    if (msg.obj != null) {
                        result = (String) msg.obj;
                    } else {
                        result = "所填数据有误";
                    }
                        editGoodSourceLongView.showShortString(result);
                    break;
            }
        }
    };
}
