/*
 * Works out and shows the cost of a shipping order from the data in the launching Intent, sends
 * that order to the server through the goods-source module, and logs users in. The Bundle's
 * "from_where" value picks one of two paths: the dedicated-line path adds up line, pickup,
 * insured-value and delivery fees, and the same-town path shows a price passed in ready-made.
 * parserBundle must run first because it fills the fields that publishGood later reads, and
 * setPayMethod must be called before publishing. Network callbacks never touch the view directly;
 * they send codes to mHandler, which updates the view on the thread that built the presenter.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ICostDetailView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AllGoods;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AllGoodsParam;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter whose view is the hosting Activity itself; all of its state lives in fields filled by
 * parserBundle, setPayMethod and the login callbacks.
 */
public class CostDetailPresenter extends WTBasePresenter<ICostDetailView> {
    /**
     * Both fields hold the same Activity, once as a Context for modules and stats, once as the
     * view interface.
     */
    private Context context;
    private ICostDetailView costDetailView;

    private IWtUserModule wtUserModule;
    private IGoodsSourceModule goodsSourceModule;


    /**
     * Null until setPayMethod runs; both publish paths stop with a toast while it is null or
     * empty.
     */
    private String payMethod;

    /**
     * Compared with LineDirectPresenter.FROM_LINE_DIRECT to choose the dedicated-line path; any
     * other value, including 0 when the key is absent, takes the same-town path.
     */
    private int fromWhere;
    //专线
    private FrequentLinkMan linkManFrom;
    private FrequentLinkMan linkManTo;
    private AllGoods allGoods;
    private RecommendedMerchant selectMerchant;
    //保价费用比例
    private String protectPriceRate;
    private String insteadPriceRate;
    private String insteadPrice;
    private String bankName;
    private String bankNo;
    private String signAccount;
    private String receivePersonName;
    //回单份数
    private int count;
    //回单要求
    private String require;
    //回单类型
    private int method;
    //回单费用
    private String returnOrderRate;
    //总价
    private String totalPrice;
    private String line_price;
    private String pick_price;
    private String send_price;
    /**
     * protectPrice is the declared goods value read from the Bundle, while protectCost is the fee
     * derived from it by baojiaPrice.
     */
    private String protectPrice;
    private String protectCost;
    /**
     * Set by getPrice from returnOrderRate (zero when that is absent) and sent as Cost_Receipt.
     */
    private BigDecimal huidanPrice;
    private String Cost_Type;
    //同城
    private String price;
    private String distance;
    private String disprice;


    /**
     * Message codes for mHandler; they only need to be distinct from each other.
     */
    private final int PUBLISH_SUCCESS = 0;
    private final int PUBLISH_FAILED = 1;
    private final int LOGIN_SUCCESS = 7;
    private final int LOGIN_FAILED = 8;

    /**
     * The Activity must implement ICostDetailView, otherwise the cast throws ClassCastException
     * during construction.
     */
    public CostDetailPresenter(Activity activity) {
        this.context = activity;
        this.costDetailView = (ICostDetailView) activity;
        this.wtUserModule = new WtUserImpl(this.context);
        this.goodsSourceModule = new GoodsSourceImpl(activity);
    }

    /**
     * Without extras nothing is read and the view is left unchanged.
     */
    public void parserBundle(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;
        fromWhere = bundle.getInt("from_where");
        // The dedicated-line path loads the fields, computes totalPrice, then pushes each fee to
        // the view.
        if (fromWhere == LineDirectPresenter.FROM_LINE_DIRECT) {
            initLineDirectData(bundle);
            getPrice();
            costDetailView.setTotalPrice(totalPrice);
            costDetailView.setLinePrice(line_price + "元");
            // The check compares text, so only the exact string "0" counts as free; "0.0" would
            // still be shown as a priced row.
            if (pick_price.equals("0")) {
                costDetailView.setPickPrice("免费");
                costDetailView.hidePickPrice();
            } else {
                costDetailView.setPickPrice(pick_price + "元");
                costDetailView.showPickPrice();
            }
            // protectCost stays null when getPrice failed before setting it, so this branch shows
            // 0 and hides the row.
            if (protectCost != null) {
                costDetailView.setProtectPrice(protectCost + "元");
                if (protectCost.equals("0")) {
                    costDetailView.hideProtectPrice();
                } else {
                    costDetailView.showProtectPrice();
                }
            } else {
                costDetailView.setProtectPrice("0元");
                costDetailView.hideProtectPrice();
            }
            if(send_price != null){
                costDetailView.setSendPrice(send_price + "元");
                if(send_price.equals("0")){
                    costDetailView.hideSendPrice();
                }else{
                    costDetailView.showSendPrice();
                }
            }else {
                costDetailView.setSendPrice("0元");
                costDetailView.hideSendPrice();
            }
        } else {
            // The same-town path hides the line-fee row and sets the total inside
            // initSameTownData.
            costDetailView.hideLine();
            initSameTownData(bundle);
        }
    }


    /**
     * Stored as text because it goes straight into the request map, e.g. 2 becomes "2".
     */
    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod + "";
    }

    /**
     * Chooses the request shape from fromWhere, so parserBundle must have run first.
     */
    public void publishGood(String zcrTel, String authcode) {
        if (fromWhere == LineDirectPresenter.FROM_LINE_DIRECT) {
            publishLineDirect(zcrTel, authcode);
        } else {
            publishSameTown(zcrTel, authcode);
        }
    }


    /**
     * Shows progress, registers a listener for transport failures, then asks the server for the
     * user; every outcome ends in a dialog or a handler message that dismisses the progress
     * dialog.
     */
    public void login(final String userName, final String passWord) {
        costDetailView.showProgressDialog();
        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                // The listener may be called off the UI thread, so the dialog work is posted to
                // mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        costDetailView.dismissProgressDialog();
                        costDetailView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                costDetailView.dismissDialog();
                            }
                        });
                    }
                });

            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        costDetailView.dismissProgressDialog();
                        costDetailView.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                costDetailView.dismissDialog();
                            }
                        });
                    }
                });

            }

            @Override
            public void timeOut() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        costDetailView.dismissProgressDialog();
                        costDetailView.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                costDetailView.dismissDialog();
                            }
                        });
                    }
                });

            }
        });
        wtUserModule.getUserFromServer(userName, passWord, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser wtUser) {
                // The typed password is put back on the returned user so that the copy written to
                // preferences contains it.
                wtUser.setUserPwd(passWord);
                Message msg = new Message();
                // Only user type 2 is accepted here; any other type becomes LOGIN_FAILED carrying
                // the type as text, which the handler maps to dialogs for "1", "3" and "4".
                if (wtUser.getUserType() != 2) {
                    msg.what = LOGIN_FAILED;
                    msg.obj = String.valueOf(wtUser.getUserType());
                } else {
                    // The accepted user is saved with the auto-login choice, made the current
                    // user, and its id is stored under the "pushService" preference.
                    wtUser.setAuto_login(costDetailView.getAutoLogin());
                    wtUserModule.writeToShare(wtUser);

                    WTUserManager.INSTANCE.setCurrentUser(wtUser);
                    msg.what = LOGIN_SUCCESS;
                    PreferenceUtils.setPrefInt(context, "pushService", "userId", wtUser.getUserId());
                }
                mHandler.sendMessage(msg);
            }

            @Override
            public void onGetUserInfoFailed(String response) {
                Message msg = new Message();
                msg.what = LOGIN_FAILED;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * Builds the dedicated-line order from the fields set by initLineDirectData and getPrice, and
     * submits it with publishGoodSourceByCompany.
     */
    private void publishLineDirect(String zcrTel, String authcode) {
        if (payMethod == null) {
            costDetailView.showShortString("请选择付款方式");
            return;
        }
        if (payMethod.equals("")) {
            costDetailView.showShortString("请选择付款方式");
            return;
        }
        // Read once for the logged-in branch below; the guest check further down reads the manager
        // again.
        WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        //对商品（汇款物品）来一次序列化。
        ArrayList<AllGoods> list = new ArrayList<>();
        list.add(allGoods);
        AllGoodsParam allGoodsParam = new AllGoodsParam();
        allGoodsParam.setAllGoodsList(list);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(allGoodsParam);

        HashMap params = new HashMap<>();
        params.put("Receipt_Num", count + "");
        params.put("AllGoods", jsonStr);
        params.put("detailFromArea", linkManFrom.getAddress());
        // With no destination contact, the coordinates and area are sent as "0" and the text
        // fields as empty strings, here and further down.
        if (linkManTo != null)
            params.put("tlat", linkManTo.getLat());
        else
            params.put("tlat", "0");
        // 物流商户的id
        params.put("CY_Custs_id", selectMerchant.getMerchantId());
        params.put("shuliang", allGoods.getCount());
        // 货的种类 其他wtString的id
        params.put("goods_type", allGoods.getGoodsType());
        // 物流id
        params.put("ChengYun_id", selectMerchant.getSplineId());

        // The collection amount and bank fields are sent only when an instead_rate was passed in;
        // otherwise these keys are left out.
        if (insteadPriceRate != null) {
            params.put("daiJia", insteadPriceRate);
            params.put("daishou_Money", insteadPrice);
            params.put("Daishou_MinNum", signAccount);
            params.put("Daishou_Bank", bankName);
            params.put("Daishou_CardNum", bankNo);
            params.put("Daishou_Name", receivePersonName);
        }

        params.put("tiji", allGoods.getOneVol());

        params.put("flat", linkManFrom.getLat());
        params.put("ChengYunType", "1");
        params.put("price", totalPrice);// 总价格
        if (linkManTo != null) {
            params.put("to_area", linkManTo.getArea());
            params.put("tlng", linkManTo.getLng());
        } else {
            params.put("to_area", "0");
            params.put("tlng", "0");
        }
        // An empty or null rate is sent as "0".
        if (TextUtils.isEmpty(protectPriceRate))
            params.put("baoJia", "0");
        else
            params.put("baoJia", protectPriceRate);
        params.put("payType", payMethod);
        params.put("shangmenPrice", pick_price);

        // A guest order uses member id 0, user type 2 and the phone and code typed on screen; a
        // logged-in order uses the stored user's type, id and name.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            params.put("huiyuan_id", "0");
            params.put("huiyuan_name", "");
            params.put("UserType", "2");
            params.put("authcode", authcode + "");
            params.put("zcrtel", zcrTel + "");

        } else {
            params.put("UserType", currentUser.getUserType() + "");
            params.put("huiyuan_id", currentUser.userId + "");
            params.put("huiyuan_name", currentUser.userName);
        }
        // 物流保价
        params.put("baoxianJia", "0");
        params.put("weight", allGoods.getOneWeight());
        params.put("flng", linkManFrom.getLng());
        // 回单费用
        params.put("Cost_Receipt", huidanPrice + "");
        if (linkManTo != null)
            params.put("huo_contact_to", TextUtilsWT.getString(linkManTo.getName()));
        else
            params.put("huo_contact_to", "");

        // 回单类型
        params.put("Receipt_Type", method + "");
        params.put("goods_name", allGoods.getName());
        params.put("Cost_Type", Cost_Type);
        params.put("huounit", allGoods.getWeightUnit());
        // 送货费用(上门送货费用)
        params.put("songJia", send_price);
        if (TextUtils.isEmpty(protectPrice))
            params.put("huoprice", "0");
        else
            params.put("huoprice", protectPrice);
        params.put("huo_phone", linkManFrom.getPhone());
        params.put("huo_contact", linkManFrom.getName());
        // 出发的区县
        params.put("from_area", linkManFrom.getArea());
        if (linkManTo != null) {
            params.put("detailToArea", TextUtilsWT.getString(linkManTo.getAddress()));
            params.put("huo_phone_to", TextUtilsWT.getString(linkManTo.getPhone()));
        } else {
            params.put("detailToArea", "");
            params.put("huo_phone_to", "");
        }
        // 备注 和回单要求
        params.put("Receipt_Remark", require);
        // 专线费用
        params.put("linePrice", line_price);
        // The pickup fee is sent twice, under shangmenPrice and under jieJia.
        params.put("jieJia", pick_price);

        // Dismissed by mHandler on either result.
        costDetailView.showProgressDialog();
        goodsSourceModule.publishGoodSourceByCompany(params, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String response) {
                Message message = new Message();
                message.what = PUBLISH_SUCCESS;
                message.obj = response;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String response) {
                // The failure text is not forwarded; the handler shows a fixed retry dialog.
                Message message = new Message();
                message.what = PUBLISH_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same-town order: the price, distance and disprice come from the Bundle, and there are no
     * receipt, collection or insured-value fields.
     */
    private void publishSameTown(String zcrTel, String authcode) {
        if (payMethod == null) {
            costDetailView.showShortString("请选择付款方式");
            return;
        }
        if (payMethod.equals("")) {
            costDetailView.showShortString("请选择付款方式");
            return;
        }

        WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        ArrayList<AllGoods> list = new ArrayList<>();
        list.add(allGoods);
        AllGoodsParam allGoodsParam = new AllGoodsParam();
        allGoodsParam.setAllGoodsList(list);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(allGoodsParam);

        HashMap map = new HashMap<>();
        map.put("AllGoods", jsonStr);
        map.put("weight", allGoods.getOneWeight());
        map.put("android", "android");
        map.put("flng", linkManFrom.getLng());
        if (linkManTo != null) {
            map.put("huo_contact_to", TextUtilsWT.getString(linkManTo.getName()));
            // Here the latitude passes through TextUtilsWT.getString, while the longitude and
            // address further down are sent as they are.
            map.put("tlat", TextUtilsWT.getString(linkManTo.getLat()));
        } else {
            map.put("huo_contact_to", "");
            map.put("tlat", "0");

        }
        map.put("goods_name", allGoods.getName());
        // 发货详细地址
        map.put("detailFromArea", linkManFrom.getAddress());
        // 货物单位
        map.put("huounit", allGoods.getWeightUnit());
        // 货物数量
        map.put("shuliang", allGoods.getCount());
        // 距离
        map.put("distance", distance);
        map.put("goods_type", allGoods.getGoodsType());

        // Same guest and member split as the dedicated-line request.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            map.put("huiyuan_id", "0");
            map.put("huiyuan_name", "");
            map.put("UserType", "2");
            map.put("authcode", authcode + "");
            map.put("zcrtel", zcrTel + "");
        } else {
            map.put("UserType", currentUser.getUserType() + "");
            map.put("huiyuan_id", currentUser.userId + "");
            map.put("huiyuan_name", currentUser.userName);
        }

        map.put("huo_phone", linkManFrom.getPhone());
        map.put("tiji", allGoods.getOneVol());
        map.put("huo_contact", linkManFrom.getName());
        map.put("from_area", linkManFrom.getArea());
        map.put("flat", linkManFrom.getLat());
        map.put("disprice", disprice);


        if (linkManTo != null) {
            map.put("detailToArea", linkManTo.getAddress());
            map.put("huo_phone_to", linkManTo.getPhone());
            map.put("to_area", linkManTo.getArea());
            map.put("tlng", linkManTo.getLng());
        } else {
            map.put("detailToArea", "");
            map.put("huo_phone_to", "");
            map.put("to_area", "0");
            map.put("tlng", "0");
        }

        // price is the value passed in, while the screen showed disprice.
        map.put("price", price);
        map.put("payType", payMethod);

        costDetailView.showProgressDialog();
        goodsSourceModule.publishGoodSourceSameTown(map, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String response) {
                Message message = new Message();
                message.what = PUBLISH_SUCCESS;
                message.obj = response;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String response) {
                Message message = new Message();
                message.what = PUBLISH_FAILED;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Gson returns null for a missing JSON string, so an absent contact leaves linkManTo null,
     * which the request builders handle; linkManFrom, allGoods and selectMerchant are read without
     * null checks.
     */
    private void initLineDirectData(Bundle bundle) {
        Gson gson = new Gson();
        linkManFrom = gson.fromJson(bundle.getString("linkman_from"), FrequentLinkMan.class);
        linkManTo = gson.fromJson(bundle.getString("linkman_to"), FrequentLinkMan.class);
        allGoods = gson.fromJson(bundle.getString("allGoods"), AllGoods.class);
        selectMerchant = gson.fromJson(bundle.getString("merchant"), RecommendedMerchant.class);
        protectPriceRate = bundle.getString("protect_rate");
        protectPrice = bundle.getString("protect_price");
        insteadPriceRate = bundle.getString("instead_rate");
        insteadPrice = bundle.getString("instead_price");
        bankName = bundle.getString("bank_name");
        bankNo = bundle.getString("bank_no");
        signAccount = bundle.getString("sign_account");
        receivePersonName = bundle.getString("receive_name");
        // Integer.valueOf throws NumberFormatException when return_count or return_type is missing
        // or not a whole number, which stops parserBundle.
        count = Integer.valueOf(bundle.getString("return_count"));
        require = bundle.getString("return_require");
        method = Integer.valueOf(bundle.getString("return_type"));
        returnOrderRate = bundle.getString("return_cost");
        // These three fees fall back to "0" when the key is missing or holds null, so getPrice can
        // parse them.
        send_price = bundle.getString("send_price", "0");
        pick_price = bundle.getString("pick_price", "0");
        line_price = bundle.getString("line_price", "0");
        Cost_Type = bundle.getString("Cost_Type");
    }

    /**
     * totalPrice = line + pickup + insured-value fee + delivery, added as BigDecimal to avoid
     * float error, e.g. 100 + 20 + 5 + 0 gives "125". The receipt fee goes into huidanPrice but is
     * not part of the total.
     */
    private void getPrice() {
        // If any fee is not a number, the exception is printed and the fields that come after the
        // failing step keep their earlier values.
        try {
            BigDecimal line = new BigDecimal(line_price);
            BigDecimal pickprice = new BigDecimal(pick_price);
            if (returnOrderRate == null) {
                huidanPrice = new BigDecimal("0");
            } else {
                huidanPrice = new BigDecimal(returnOrderRate);
            }

            BigDecimal sendprice = new BigDecimal(send_price);

            // baojiaPrice is evaluated twice; it reads only fields, so both calls return the same
            // text.
            if ("0".equals(baojiaPrice())) {
                protectCost = "0";
            } else {
                protectCost = baojiaPrice();
            }

            BigDecimal protectPrice = new BigDecimal(protectCost);

            totalPrice = line.add(pickprice).add(protectPrice).add(sendprice).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 计算保价费用
    private String baojiaPrice() {
        // Stays "0" when no rate was given or when any step throws, for example when protectPrice
        // is null.
        String value = "0";

        if (protectPriceRate != null && !protectPriceRate.equals("")) {
            try {
                BigDecimal b1 = new BigDecimal(protectPrice);// 货物总价
                BigDecimal b2 = new BigDecimal(protectPriceRate);
                BigDecimal zero = new BigDecimal("0");
                BigDecimal one = new BigDecimal("1");

                // The zero and below-one checks use the exact rate per thousand; dividing by 1000
                // always terminates, so no rounding is applied here.
                if (b1.multiply(b2.divide(new BigDecimal("1000"))).compareTo(zero) == 0) {
                    // Example: goods value 200 at rate 3 gives 0.6, so the fee is raised to 1.
                    value = "0";
                } else if (b1.multiply(b2.divide(new BigDecimal("1000"))).compareTo(one) == -1) {
                    value = "1";
                } else {
                    // Example: 1234 × 3 / 1000 = 3.702, which becomes 3.70 with half-down rounding
                    // at two places.
                    value = b1.multiply(b2).divide(new BigDecimal("1000"), 2,
                            BigDecimal.ROUND_HALF_DOWN)
                            .toString();
                }

                // The text goes through a double and half-up rounding at two places, then
                // formatString removes trailing zeros, e.g. "15.00" becomes "15" and "3.70"
                // becomes "3.7".
                value = formatString(new BigDecimal(Double.valueOf(value)).setScale(
                        2, BigDecimal.ROUND_HALF_UP).doubleValue()
                        + "");


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;

    }

    /**
     * Removes zeros after the decimal point and then a dangling point, e.g. "12.50" gives "12.5"
     * and "100.0" gives "100". Text with no point, or with the point first such as ".5", is
     * returned unchanged, so whole numbers keep their zeros.
     */
    public static String formatString(String value) {
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }

    /**
     * The goods key here is "allGood", not the "allGoods" used by the dedicated-line path.
     */
    private void initSameTownData(Bundle bundle) {
        if (bundle == null)
            return;
        Gson gson = new Gson();
        linkManFrom = gson.fromJson(bundle.getString("linkman_from"), FrequentLinkMan.class);
        linkManTo = gson.fromJson(bundle.getString("linkman_to"), FrequentLinkMan.class);
        allGoods = gson.fromJson(bundle.getString("allGood"), AllGoods.class);
        price = bundle.getString("price");
        distance = bundle.getString("distance");
        disprice = bundle.getString("disprice");

        // A disprice of "0" is shown as "面议" (to be negotiated); a null disprice leaves the total
        // untouched.
        if (disprice != null) {
            if (disprice.equals("0")) {
                costDetailView.setTotalPrice("面议");
            } else {
                costDetailView.setTotalPrice(disprice);
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * the view is updated there even when module callbacks arrive on other threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PUBLISH_SUCCESS:
                    // Each successful publish counts one publishGood event, and dedicated-line
                    // orders also count a checkSpeLine event.
                    StatService.onEvent(context, "publishGood", "发货成功", 1);
                    if (fromWhere == LineDirectPresenter.FROM_LINE_DIRECT) {
                        StatService.onEvent(context, "checkSpeLine", "专线发货", 1);
                    }
                    costDetailView.dismissProgressDialog();
                    // Opens the goods manager with type 0 and the server response as "loginmsg",
                    // using request code 1.
                    Intent intent = new Intent(context, GoodSourceManagerActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("loginmsg", msg.obj + "");
                    costDetailView.toManagerGood(intent, 1);
                    break;
                case PUBLISH_FAILED:
                    costDetailView.dismissProgressDialog();
                    // The positive button only closes the dialog and leaves the screen open so the
                    // user can publish again; the negative button also closes the screen.
                    costDetailView.showDialog("发布失败", "发布失败，是否重发?", 1, "否", "是", new SampleDialog
                            .OnClickListener() {
                        @Override
                        public void onPositive() {
                            costDetailView.dismissDialog();
                        }

                        @Override
                        public void onNegative() {
                            costDetailView.dismissDialog();
                            costDetailView.finishThis();
                        }
                    });
                    break;
                case LOGIN_FAILED:
                    costDetailView.dismissProgressDialog();
                    // Holds either the user type as text (from a wrong-type account) or the
                    // server's failure message.
                    String status = (String) msg.obj;
                    costDetailView.dismissProgressDialog();
                    // "0" means a wrong name or password, so the entered name is cleared.
                    if (status.equals("0")) {
                        costDetailView.showSingleButtonDialog("提示", "用户名或密码错误", "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                costDetailView.dismissDialog();
                                costDetailView.clearUserName();
                            }
                        });
                    } else if (status.equals("1")) {
                        // Types 1, 3 and 4 mean the number belongs to another edition of the app;
                        // toLogin passes that same type to lunchApp and onChange clears the name.
                        costDetailView.showDialogNew("您已注册车主版\n同一手机号只能注册一个身份", "登录车主版", new SampleNewDialog.OnClickListener
                                () {
                            @Override
                            public void toLogin() {
                                costDetailView.lunchApp(1);
                            }

                            @Override
                            public void onChange() {
                                costDetailView.dismissDialog();
                                costDetailView.clearUserName();
                            }
                        });
                    } else if (status.equals("3")) {
                        costDetailView.showDialogNew("您已注册物流公司版\n同一手机号只能注册一个身份", "登录物流公司版", new SampleNewDialog.OnClickListener
                                () {
                            @Override
                            public void toLogin() {
                                costDetailView.lunchApp(3);
                            }

                            @Override
                            public void onChange() {
                                costDetailView.dismissDialog();
                                costDetailView.clearUserName();
                            }
                        });
                    } else if (status.equals("4")) {
                        costDetailView.showDialogNew("您已注册配货经纪人版\n同一手机号只能注册一个身份", "登录配货经纪人版", new SampleNewDialog.OnClickListener() {
                            @Override
                            public void toLogin() {
                                costDetailView.lunchApp(4);
                            }

                            @Override
                            public void onChange() {
                                costDetailView.dismissDialog();
                                costDetailView.clearUserName();
                            }
                        });
                    } else if (status.equals("账号不能为空!") || status.equals("密码不能为空!")) {
                        costDetailView.showSingleButtonDialog("提示", status, "确定", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                costDetailView.dismissDialog();
                            }
                        });
                    } else {
                        // Any other text is shown as it is with a retry button.
                        costDetailView.showSingleButtonDialog("提示", status, "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                costDetailView.dismissDialog();
                            }
                        });
                    }
                    break;
                // Marks a successful login on the view through isFast.
                case LOGIN_SUCCESS:
                    costDetailView.dismissProgressDialog();
                    if (costDetailView != null)
                        costDetailView.isFast();
                    break;

            }
        }
    };
}
