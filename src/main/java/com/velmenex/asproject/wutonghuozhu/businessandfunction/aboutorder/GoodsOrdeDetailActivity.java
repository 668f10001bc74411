/*
 * Shows one goods order in detail and lets the user rob it, confirm it with a code, throw it with
 * a reason, or phone about it. GoodsOrdeDetailPresenter does the work and reports back through the
 * GoodsOrderDetailView methods. onCreate builds the views and the presenter, then checkOrigin
 * reads the intent extras. A push origin shows only the rob button and asks the presenter to load
 * the goods; a MyGoosOrder origin parses the goods JSON and fills the page at once through
 * initData. Calls go through a permission check, and dataCall records whether a granted request
 * should end in callOut or in call().
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutorder;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.EtDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutorder.presenter.GoodsOrdeDetailPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutorder.view.GoodsOrderDetailView;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MyNotification;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.Map;

public class GoodsOrdeDetailActivity extends BaseActivity implements View.OnClickListener, GoodsOrderDetailView {
    private static final String ORIGIN_PUSH_SERIVER = "origin_push_seriver";
    /**
     * Request code sent with the CALL_PHONE permission request; onRequestPermissionsResult only
     * acts on results that carry this code.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;
    TextView tvOrderDetailContact;
    TextView tvOrderDetailPhone;
    TextView txtFromArea;
    TextView txtToArea;
    TextView tvOrderDetailGoodsName;
    TextView tvOrderDetailPrice;
    TextView tvOrderDetailWeight;
    TextView tvOrderDetailBulk;
    TextView tvOrderDetailValidityTime;
    TextView tvOrderDetailTransType;
    TextView tvOrderDetailGoodsType;
    TextView tvOrderDetailAttention;
    TextView tvOrderDetailRemark;
    Button btnConfimOrder;
    Button btnConfirmOrder;
    /**
     * btnThrowOrrder and btnThrowOrder are both looked up by R.id.btn_throw_order, so they hold
     * the same view: clicks are wired through the first and enabled state is changed through the
     * second.
     */
    Button btnThrowOrrder;
    Button btnThrowOrder;
    ImageButton imBack;
    /**
     * Row holding the confirm and throw buttons; it is visible for an order the user already
     * holds, and hidden in favour of btnRob for a pushed goods source.
     */
    LinearLayout llButnNom;
    Button btnRob;
    ImageView ivOrderDetailCall;
    TextView tvOrderCallTime;
    TextView tvTitle;
    ImageView imageView1;
    ImageView imageView2;
    /**
     * Rebuilt on every showDialogConfirmOrder call, so etDialogCode always points at the code
     * field of the dialog currently built.
     */
    private EtDialog confirmOrderDialog;
    private View dialogConfirmOrderView;
    private EditText etDialogCode;
    /**
     * Drawables that checkedReason puts on the right of the reason buttons to mark the chosen one;
     * both are loaded in initThrowDialog.
     */
    private Drawable singleChecked;
    private Drawable singleNormal;
    /**
     * view of call dialog
     */
    private View callDialogView;
    /**
     * dialog of throw order
     */
    private View throwDoalogView;
    /**
     * dialog of call
     */
    private AlertDialog callDialog;
    /**
     * dialog of throw order reason
     */
    private AlertDialog throwReasonDialog;
    /**
     * the goods source bean be used for transmit to presenr
     * it is receive by {{@link GoodsOrdeDetailActivity#checkOrigin}}
     */
    private GoodsSource goodsSource;
    /**
     * bean be used for call view
     */
    private GoodsSource dataCall;

    /**
     * mnager of http request
     */
    private HttpRequest httpRequest;
    /**
     * data use for post
     * params of goods source
     */
    private Map<String, String> params;
    private int pagePosition;
    /**
     * extras of intent.
     * use for receive data
     */
    private Bundle extras;

    /**
     * throw order reason;
     */
    private int throwReasonType;
    /**
     * presenter of this page;
     */
    private GoodsOrdeDetailPresenter goodsOrdeDetailPresenter;
    /**
     * rob success view;
     */
    private View robOrderSuccessView;
    /**
     * dialog of rob success;
     */
    private Dialog robSuccessDialog;
    /**
     * show order detail;
     */
    private Button btnShowOrderDetail;
    /**
     * call out
     */
    private Button btnFreeCall;
    /**
     * phone of the current user
     */
    private TextView tvCustPhone;
    /**
     * throw reason to order
     */
    private RadioGroup rgDialogOrderThrow;
    private RadioButton rbDialogThrowReason1;
    private RadioButton rbDialogThrowReason2;
    private RadioButton rbDialogThrowReason3;
    private RadioButton rbDialogThrowReason4;
    private RadioButton rbDialogThrowReason5;
    /**
     * Built while the five fields above are still null, so every slot starts null and receives its
     * button only in initThrowDialog; checkedReason must not run before that. Slot i stands for
     * reason type i + 1.
     */
    RadioButton[] radioButtons = {rbDialogThrowReason1,rbDialogThrowReason2,rbDialogThrowReason3,rbDialogThrowReason4,rbDialogThrowReason5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must exist before checkOrigin touches them, and the presenter must exist before
        // checkOrigin hands it the goods or the notification. The throw and rob dialogs are built
        // only after checkOrigin, so nothing on checkOrigin's direct path may use them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_order_detail);
        initView();
        goodsOrdeDetailPresenter = new GoodsOrdeDetailPresenter(this);
        goodsOrdeDetailPresenter.initialize();
        extras = getIntent().getExtras();
        checkOrigin();
        initThrowDialog();
        initRobDialog();
    }


    /**
     * Takes the extras of an intent delivered to this existing instance and reruns checkOrigin, so
     * the page switches mode; the dialogs built in onCreate are kept as they are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        extras = intent.getExtras();
        checkOrigin();
    }

    /**
     * Looks up the page views and sends clicks on back, rob, throw, confirm and the call icon to
     * onClick.
     */
    private void initView() {
        btnConfimOrder = getView(R.id.btn_confirm_order);
        btnThrowOrrder = getView(R.id.btn_throw_order);
        ivOrderDetailCall = getView(R.id.iv_order_detail_call);
        tvOrderDetailContact = getView(R.id.tv_order_detail_contact);
        tvOrderDetailPhone = getView(R.id.tv_order_detail_phone);
        txtFromArea = getView(R.id.txt_from_area);
        txtToArea = getView(R.id.txt_to_area);
        tvOrderDetailGoodsName = getView(R.id.tv_order_detail_goods_name);
        tvOrderDetailPrice = getView(R.id.tv_order_detail_price);
        tvOrderDetailWeight = getView(R.id.tv_order_detail_weight);
        tvOrderDetailBulk = getView(R.id.tv_order_detail_bulk);
        tvOrderDetailGoodsType = getView(R.id.tv_order_detail_goods_type);
        tvOrderDetailTransType = getView(R.id.tv_order_detail_trans_type);
        tvOrderDetailAttention = getView(R.id.tv_order_detail_attention);
        tvOrderDetailRemark = getView(R.id.tv_order_detail_remark);
        tvOrderDetailValidityTime = getView(R.id.tv_order_detail_validity_time);
        tvOrderCallTime = getView(R.id.tv_order_call_time);
        btnConfimOrder = getView(R.id.btn_confirm_order);
        // Same id as btnThrowOrrder above; initData disables the throw button through this field.
        btnThrowOrder = getView(R.id.btn_throw_order);
        imBack = getView(R.id.im_back);
        llButnNom = getView(R.id.ll_goods_nom);
        btnRob = getView(R.id.btn_goods_rob);
        btnRob.setOnClickListener(this);
        imBack.setOnClickListener(this);
        btnThrowOrrder.setOnClickListener(this);
        btnConfimOrder.setOnClickListener(this);
        ivOrderDetailCall.setOnClickListener(this);
    }

    @Override
    public void initData(GoodsSource goodsSource) {
        this.goodsSource = goodsSource;
        httpRequest = HttpRequest.instance();
        if (this.goodsSource != null) {
            if (this.goodsSource.getHuo_contact() != null)
                tvOrderDetailContact.setText(this.goodsSource.getHuo_contact());
            if (this.goodsSource.getHuo_phone() != null)
                tvOrderDetailPhone.setText(this.goodsSource.getHuo_phone());

            // The from line is written only when from_sheng, from_shi and from_xian are all
            // non-null, joined by the space_1 string; the to line below follows the same rule.
            if (this.goodsSource.getFrom_sheng() != null && this.goodsSource.getFrom_shi() != null && this.goodsSource.getFrom_xian() != null)
                txtFromArea.setText(this.goodsSource.getFrom_sheng() + getResources().getString(R.string.space_1)
                        + this.goodsSource.getFrom_shi() + getResources().getString(R.string.space_1)
                        + this.goodsSource.getFrom_xian());

            if (this.goodsSource.getTo_sheng() != null && this.goodsSource.getTo_shi() != null && this.goodsSource.getTo_xian() != null)
                txtToArea.setText(this.goodsSource.getTo_sheng() + getResources().getString(R.string.space_1)
                        + this.goodsSource.getTo_shi() + getResources().getString(R.string.space_1)
                        + this.goodsSource.getTo_xian());
            // A null or empty price clears the field rather than showing a bare 元 suffix.
            if (this.goodsSource.getYunJia() != null && !TextUtils.isEmpty(this.goodsSource.getYunJia()))
                tvOrderDetailPrice.setText(this.goodsSource.getYunJia() + "元");
            else
                tvOrderDetailPrice.setText("");

            tvOrderDetailWeight.setText(StringUtils.getWeightStr(goodsSource));

            if (this.goodsSource.getTiji() != null)
                tvOrderDetailBulk.setText(this.goodsSource.getTiji() + "立方米");

            // The validity time is skipped both for null and for the literal text null arriving as
            // a string.
            String dqTime = this.goodsSource.getDaoqi_time();
            if (dqTime != null && !dqTime.equals("null")) {
                tvOrderDetailValidityTime.setText(dqTime);
            }
            if (this.goodsSource.getTrans_mode_str() != null)
                tvOrderDetailTransType.setText(this.goodsSource.getTrans_mode_str());
            if (this.goodsSource.getGoods_type_str() != null)
                tvOrderDetailGoodsType.setText(this.goodsSource.getGoods_type_str());
            if (this.goodsSource.getGoods_name() != null)
                tvOrderDetailGoodsName.setText(this.goodsSource.getGoods_name());
            String attention = "";
            // getItslong1 through getItslong4 must return non-null here, because equals is called
            // on each result.
            if (this.goodsSource.getItslong1().equals("1")) {
                attention += getResources().getString(R.string.islong1) + "、";
            }
            if (this.goodsSource.getItslong2().equals("1")) {
                attention += getResources().getString(R.string.islong2) + "、";
            }
            if (this.goodsSource.getItslong3().equals("1")) {
                attention += getResources().getString(R.string.islong3) + "、";
            }
            // Only the fourth item is appended without a separator, so the trailing 、 is trimmed
            // only when that item is absent. Example: flags 1,0,1,0 build islong1、islong3、 and the
            // trim leaves islong1、islong3; flags 0,0,0,1 give islong4 alone; all zeros leave the
            // empty string.
            if (this.goodsSource.getItslong4().equals("1")) {
                attention += getResources().getString(R.string.islong4);
            } else {
                //跑到这说明最后一个不是特殊是要求，所有要把最后面得，号去掉
                if (attention.length() > 0) {
                    attention = attention.substring(0, attention.length() - 1);
                }
            }
            tvOrderDetailAttention.setText(attention);
            if (this.goodsSource.getShuo_ming() != null)
                tvOrderDetailRemark.setText(this.goodsSource.getShuo_ming());

            // ddState 0 disables throw and 2 disables confirm; any other value changes neither
            // button. Neither branch re-enables a button, so a button disabled for one order stays
            // disabled if the page is refilled for another.
            if ("0".equals(this.goodsSource.getDdState())) {
                btnThrowOrder.setEnabled(false);
            } else if ("2".equals(this.goodsSource.getDdState())) {
                btnConfimOrder.setEnabled(false);
            }
        }
    }


    /**
     * use for check origin;
     */
    private void checkOrigin() {
        // With null extras or an origin that matches neither case, nothing on the page changes.
        if (extras != null) {
            String origin = extras.getString("origin");
            // For a push, the notification JSON is parsed and the presenter fetches the goods by
            // it, so the page fills later through initData. Until then only the rob button shows,
            // the call icon is grey and disabled, and goodsSource keeps whatever value it had,
            // which is what the rob button sends.
            if ("pushServive".equals(origin)) {
                String notifycation = extras.getString("notification");
                Gson gson = new Gson();
                MyNotification myNotification = gson.fromJson(notifycation, MyNotification.class);
                showProgressDialog();
                llButnNom.setVisibility(View.GONE);
                btnRob.setVisibility(View.VISIBLE);
                goodsOrdeDetailPresenter.getNewGoodFromServiceAccordId(myNotification);
                ivOrderDetailCall.setImageResource(R.drawable.icon_call_gray);
                ivOrderDetailCall.setEnabled(false);
            } else if ("MyGoosOrder".equals(origin)) {
                // For an order from the user's own list, the goods arrive as JSON under data. The
                // parsed source goes to both this activity and the presenter before the page is
                // filled, with the confirm and throw row shown and the call icon enabled.
                String data = extras.getString("data");
                Gson gson = new Gson();
                GoodsSource goodsSource = gson.fromJson(data, GoodsSource.class);
                this.goodsSource = goodsSource;
                goodsOrdeDetailPresenter.setGoodsSource(goodsSource);
                llButnNom.setVisibility(View.VISIBLE);
                btnRob.setVisibility(View.GONE);
                ivOrderDetailCall.setImageResource(R.drawable.icon_call_circle_green);
                ivOrderDetailCall.setEnabled(true);
                initData(goodsSource);
            }
        }
    }


    /**
     * Keeps the part before the first space and turns slashes into dashes, e.g. 12/34 56 gives
     * 12-34. Without a space but with a dash, every slash becomes a dash; any other text gives the
     * empty string, and a null argument throws.
     */
    private String changeDateType(String tempDate) {
        if (tempDate.contains(" ")) {
            return tempDate.split(" ")[0].replace("/", "-");
        } else if (tempDate.contains("-")) {
            return tempDate.replace("/", "-");
        }
        return "";
    }

    public void checkedReason(int index){
        // Gives the chosen button the checked drawable on its right and every other button the
        // normal one; an index outside 0 to 4 leaves all five normal.
        for (int i = 0;i < radioButtons.length;i++){
            if (index == i) {
                 radioButtons[i].setCompoundDrawablesWithIntrinsicBounds(null, null, singleChecked, null);
            }else
                radioButtons[i].setCompoundDrawablesWithIntrinsicBounds(null, null, singleNormal, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                iFinish();
                break;
            case R.id.btn_throw_order:
                showThrowOrderDialog();
                break;
            case R.id.btn_confirm_order:
                showDialogConfirmOrder();
                break;
            case R.id.btn_goods_rob:
                // Rob shows a progress dialog and sends the current goodsSource to the presenter.
                showProgressDialog();
                goodsOrdeDetailPresenter.robOrder(goodsSource);
                break;
            case R.id.iv_order_detail_call:
                // dataCall is cleared so that, if permission has to be asked first,
                // onRequestPermissionsResult falls back to call() rather than a callOut left over
                // from an earlier rob.
                dataCall = null;
                if (PhoneUtils.checkPermissionCall(this)) {
                    goodsOrdeDetailPresenter.call();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
                break;
            default:
                break;
        }
    }

    /**
     * show dialog of order
     */
    private void showDialogConfirmOrder() {
        // A new dialog and view are built on each tap, so no state carries over from an earlier
        // opening.
        confirmOrderDialog = new EtDialog(this);
        dialogConfirmOrderView = View.inflate(this, R.layout.dialog_order_confirm, null);
        Button btnCancelCode = (Button) dialogConfirmOrderView.findViewById(R.id.btn_dialog_cancel_code);
        Button btnConfirmCode = (Button) dialogConfirmOrderView.findViewById(R.id.btn_dialog_confirm_code);
        etDialogCode = (EditText) dialogConfirmOrderView.findViewById(R.id.et_dialog_code);
        btnCancelCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrderDialog.dismiss();
            }
        });
        btnConfirmCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty trimmed code is passed to the presenter and closes the dialog;
                // otherwise a toast reports an empty transaction code and the dialog stays open.
                String code = etDialogCode.getText().toString().trim();
                if (null != code && !"".equals(code)) {
                    goodsOrdeDetailPresenter.confirmOrder(code);
                    confirmOrderDialog.dismiss();
                } else {
                    ToastUtils.shortStringToast(GoodsOrdeDetailActivity.this, "交易码为空");
                }
            }
        });

        confirmOrderDialog.show();
        confirmOrderDialog.setContentView(dialogConfirmOrderView);
        // Clearing on dismiss empties the field however the dialog closes: by cancel, by confirm
        // or by back.
        confirmOrderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                etDialogCode.setText("");
            }
        });
    }

    /**
     * dialog of throw order
     * set listener for all the item.
     */
    private void initThrowDialog() {
        // Called once from onCreate; the same dialog and view are reused by every
        // showThrowOrderDialog call, so the last chosen reason is still selected when the dialog
        // reopens.
        singleChecked = getResources().getDrawable(R.drawable.icon_single_checked);
        singleNormal = getResources().getDrawable(R.drawable.icon_single_normal);

        throwReasonDialog = new AlertDialog.Builder(this).create();
        throwDoalogView = View.inflate(this, R.layout.dialog_order_throw, null);
        Button btnWaitCall = (Button) throwDoalogView.findViewById(R.id.btn_dialog_wait_call);
        Button btnThrowSure = (Button) throwDoalogView.findViewById(R.id.btn_dialog_throw_sure);
        radioButtons[0] = (RadioButton) throwDoalogView.findViewById(R.id.rb_dialog_throw_reason_1);
        radioButtons[1] = (RadioButton) throwDoalogView.findViewById(R.id.rb_dialog_throw_reason_2);
        radioButtons[2] = (RadioButton) throwDoalogView.findViewById(R.id.rb_dialog_throw_reason_3);
        radioButtons[3] = (RadioButton) throwDoalogView.findViewById(R.id.rb_dialog_throw_reason_4);
        radioButtons[4]  = (RadioButton) throwDoalogView.findViewById(R.id.rb_dialog_throw_reason_5);
        // Reason 1 starts checked to match throwReasonType 1, so confirming without making a
        // choice throws with reason 1.
        radioButtons[0].setChecked(true);
        checkedReason(0);
        throwReasonType = 1;

        rgDialogOrderThrow = (RadioGroup) throwDoalogView.findViewById(R.id.rg_dialog_order_throw);
        rgDialogOrderThrow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to reason type 1 to 5 and redraws the markers; the array slot
                // is the type minus 1, e.g. reason_3 gives type 3 and slot 2. Ids not in the list
                // change nothing.
                switch (checkedId) {
                    case R.id.rb_dialog_throw_reason_1:
                        throwReasonType = 1;
                        radioButtons[0].setChecked(true);
                        checkedReason(0);
                        break;
                    case R.id.rb_dialog_throw_reason_2:
                        throwReasonType = 2;
                        radioButtons[1].setChecked(true);
                        checkedReason(1);
                        break;
                    case R.id.rb_dialog_throw_reason_3:
                        throwReasonType = 3;
                        radioButtons[2].setChecked(true);
                        checkedReason(2);
                        break;
                    case R.id.rb_dialog_throw_reason_4:
                        throwReasonType = 4;
                        radioButtons[3].setChecked(true);
                        checkedReason(3);
                        break;
                    case R.id.rb_dialog_throw_reason_5:
                        throwReasonType = 5;
                        radioButtons[4].setChecked(true);
                        checkedReason(4);
                        break;
                    default:
                        break;
                }
            }
        });


        btnWaitCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                throwReasonDialog.dismiss();
            }
        });

        btnThrowSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever reason type is current, then closes; the dialog object is kept
                // for the next opening.
                goodsOrdeDetailPresenter.throwOrder(throwReasonType);
                throwReasonDialog.dismiss();
            }
        });
    }

    /**
     * show dialog of throw order
     */
    public void showThrowOrderDialog() {
        // The shared view is set as content after show on each opening, and the reason selection
        // from the last opening is kept.
        throwReasonDialog.show();
        throwReasonDialog.setContentView(throwDoalogView);
    }

    /**
     * show dialog of call.
     */
    private void showDialogCall() {
        // Builds a fresh call dialog showing the current user's link phone; getCurrentUser must be
        // non-null here, because its result is used without a check.
        callDialog = new AlertDialog.Builder(this).create();
        callDialogView = View.inflate(this, R.layout.dialog_order_detail_call, null);
        Button btnWaitCall = (Button) callDialogView.findViewById(R.id.btn_dialog_wait_call);
        Button btnFreeCall = (Button) callDialogView.findViewById(R.id.btn_dialog_free_call);
        TextView tvDialogCallOwns = (TextView) callDialogView.findViewById(R.id.tv_own_phone);
        tvDialogCallOwns.setText(WTUserManager.INSTANCE.getCurrentUser().getLinkPhone());
        btnWaitCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });

        btnFreeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the same route as the call icon: dataCall is cleared so a later permission
                // grant runs call(). The dialog then closes and the hint appears right away,
                // whether or not permission was already held.
                dataCall = null;
                if (PhoneUtils.checkPermissionCall(GoodsOrdeDetailActivity.this)) {
                    goodsOrdeDetailPresenter.call();
                } else {
                    ActivityCompat.requestPermissions(GoodsOrdeDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
                callDialog.dismiss();
                showDialogHint();
            }
        });
        callDialog.show();
        callDialog.setContentView(callDialogView);
    }

    /**
     * show a hint of dialog.
     */
    private void showDialogHint() {
        // Transparent dialog whose content is built in code: white text at 20 sp with 60 px side
        // padding and 20 px top and bottom padding, on the shape_semicircle_hint background.
        Dialog dialog = new EtDialog(this, R.style.DialogTransparentStyle);
        dialog.show();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundResource(R.drawable.shape_semicircle_hint);
        TextView textView = new TextView(this);
        textView.setText("请注意接听");
        textView.setTextSize(20);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(60, 20, 60, 20);
        linearLayout.addView(textView);
        dialog.setContentView(linearLayout);
    }

    @Override
    public void getGoodSourceFailed() {

    }


    @Override
    public void setOrderCallTimeText(String call) {
        tvOrderCallTime.setText(call);
    }

    @Override
    public void setOrderCallTimeShow(boolean isShow) {
        // INVISIBLE keeps the view's space in the layout, so hiding the call time does not shift
        // the views around it.
        if (isShow) {
            tvOrderCallTime.setVisibility(View.VISIBLE);
        } else {
            tvOrderCallTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void iFinish() {
        // Opens MasterMainViewActivity with pagePosition passed as the string 11, sets RESULT_OK
        // for any caller, then finishes this page.
        Intent intent = new Intent(this, MasterMainViewActivity.class)
                .putExtra("pagePosition", "11");
        setResult(RESULT_OK);
        startActivity(intent);
        finish();
    }

    public void initRobDialog() {
        // The success view is inflated once and its buttons cached; showRobOrderSuccess rewires
        // the buttons for each result and puts the view into a new dialog.
        robOrderSuccessView = View.inflate(this, R.layout.dialog_rob_order_success, null);
        btnShowOrderDetail = (Button) robOrderSuccessView.findViewById(R.id.btn_dialog_show_order_detail);
        btnFreeCall = (Button) robOrderSuccessView.findViewById(R.id.btn_dialog_free_call);
        tvCustPhone = (TextView) robOrderSuccessView.findViewById(R.id.tv_cust_phone);
    }

    @Override
    public void showRobOrderSuccess(final GoodsSource data) {
        // The link phone is filled in only when getCurrentUser is non-null; otherwise the field
        // keeps its previous text.
        if (WTUserManager.INSTANCE.getCurrentUser() != null) {
            tvCustPhone.setText(WTUserManager.INSTANCE.getCurrentUser().getLinkPhone());
        }

        btnShowOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this activity again in MyGoosOrder mode with the robbed goods as JSON; if
                // the intent reaches this same instance, onNewIntent rebuilds the page from it.
                Intent intent = new Intent(GoodsOrdeDetailActivity.this, GoodsOrdeDetailActivity.class);
                intent.putExtra("origin", "MyGoosOrder");
                intent.putExtra("data", new Gson().toJson(data));
                startActivity(intent);
                robSuccessDialog.dismiss();
            }
        });
        btnFreeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                robSuccessDialog.dismiss();
                // dataCall holds the robbed goods so that, when permission has to be asked first,
                // onRequestPermissionsResult can finish with callOut for them.
                dataCall = data;
                if (PhoneUtils.checkPermissionCall(GoodsOrdeDetailActivity.this)) {
                    goodsOrdeDetailPresenter.callOut(data);
                } else {
                    ActivityCompat.requestPermissions(GoodsOrdeDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });
        // Each result gets a new dialog while the content view is shared; the view is set as
        // content after show.
        robSuccessDialog = new AlertDialog.Builder(this).create();
        robSuccessDialog.show();
        robSuccessDialog.setContentView(robOrderSuccessView);
        robSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A view can have only one parent, so the shared view is detached on dismiss;
                // without this, adding it to the next dialog would throw IllegalStateException.
                final ViewParent parent = robOrderSuccessView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(robOrderSuccessView);
                }
            }
        });
    }

    @Override
    public void robSuccessState() {
        // After a successful rob the page switches to the owned-order layout: the normal row is
        // shown, the rob button is hidden, the call icon is enabled, and the detail button is
        // relabelled 稍后再打 (call later).
        btnShowOrderDetail.setText("稍后再打");
        llButnNom.setVisibility(View.VISIBLE);
        btnRob.setVisibility(View.GONE);
        ivOrderDetailCall.setImageResource(R.drawable.icon_call_circle_green);
        ivOrderDetailCall.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only when this request code comes back with every permission granted; a denial does
        // nothing. A non-null dataCall means the request came from the rob-success dialog and is
        // served with callOut; otherwise call() runs.
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            if (dataCall != null) {
                goodsOrdeDetailPresenter.callOut(dataCall);
            } else {
                goodsOrdeDetailPresenter.call();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the page first; iFinish then still opens the main view with pagePosition
        // 11 and calls finish again.
        super.onBackPressed();
        iFinish();
    }
}
