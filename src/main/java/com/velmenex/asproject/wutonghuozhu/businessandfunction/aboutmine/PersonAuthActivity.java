/*
 * Shows a shipper member's verification page with a personal tab and a company tab, filled from
 * one server query and edited in place. initData posts the user id to the registration endpoint
 * and parses the reply into both a WtUser and a PersonAuthResult. From that reply it picks the
 * verification panel, the status note, the phone numbers, the company name and the licence image.
 * Taps open EditActivity or the picture selector, and onActivityResult writes each returned value
 * into its view before posting it back with a matching type string. The isHaveImg and isPass
 * flags, set by the query, steer the company tab layout and what the verification button does.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.EditActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.popup.BasePopup;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.popup.PopupSelectImg;
import com.velmenex.asproject.wutonghuozhu.config.GlideEngine;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PersonAuthResult;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class PersonAuthActivity extends BaseMeActivity {

    private TextView tv_1, tv_2;
    private View v1, v2;
    private LinearLayout ll_11, ll_21;
    private TextView tv_11, tv_21;
    private TextView tv_gs_name;
    private FrameLayout fl_gs_name;
    private LinearLayout ll_auth1, ll_auth2, ll_auth3, ll_gs_auth;
    private LinearLayout ll_gs_zz, ll_note;
    private RoundedImageView iv_yyzz;
    private TextView tv_note, tv_up_gs;

    /**
     * True once the server returns a non-empty licence image or the user picks one; showExchange2
     * uses it to choose between the upload prompt and the licence and company name rows.
     */
    private boolean isHaveImg;
    /**
     * Last parsed server reply; stays null until the first query succeeds.
     */
    private PersonAuthResult result;
    private TextView tv_fzr_name, tv_id_num;
    private RoundedImageView iv_11, iv_12;
    private WtUser wtUser;
    /**
     * True only when the reply's identify field is "1"; decides whether a tap on the verification
     * entry dials customer service or opens the verification screen.
     */
    private boolean isPass;

    @Override
    protected void onResume() {
        super.onResume();
        // The update flag lives in the ActivityUtils singleton and is set by the verification
        // button before it leaves this screen. Clearing it before reloading gives exactly one
        // reload per return.
        if (ActivityUtils.getInstance().isUpdate()) {
            ActivityUtils.getInstance().setUpdate(false);
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_auth);
        // Must be set before initData, which reads its user id for the request.
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        // Views are bound before the first query because its callback writes straight into them.
        init();
        initData();

    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("huiyuan_id", String.valueOf(wtUser.getUserId()));
        map.put("type", "huozhuinfo");
        showProgressDialog();
        // The callback dismisses the progress dialog before parsing, so the dialog is gone even if
        // parsing the reply throws.
        HttpUtils.loadUrl("https://android.freight-app.example/Reg_do.ashx", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) throws Exception {
                dismissProgressDialog();
                // The server copy replaces the locally cached user, and later posts take their
                // user id from it.
                wtUser = WtUserImpl.userParse(new org.json.JSONObject(s));
                result = JSON.parseObject(s, PersonAuthResult.class);
                // Any identify value other than "1", including null, counts as not passed.
                isPass = "1".equals(result.getIdentify());
                flushNote(result.getState(), result.getReason());

                // ll_auth2 is hidden in both branches. A passed user sees the name and ID number
                // panel, and anyone else sees the first panel.
                if (isPass) {
                    ll_auth1.setVisibility(View.GONE);
                    tv_fzr_name.setText(result.getCard_Name());
                    tv_id_num.setText(result.getCard_Number());
                    ll_auth3.setVisibility(View.VISIBLE);
                    ll_auth2.setVisibility(View.GONE);
                } else {
                    ll_auth1.setVisibility(View.VISIBLE);
                    ll_auth2.setVisibility(View.GONE);
                    ll_auth3.setVisibility(View.GONE);
                }

                // The same phone value fills both the personal and the company tab.
                tv_11.setText(result.getPhone());
                tv_21.setText(result.getPhone());
                tv_gs_name.setText(result.getCompany_person_name());
                isHaveImg = !TextUtils.isEmpty(result.getImg_yyzz());
                if (isHaveImg) {
                    ImgUtils.loadGlidePlace(result.getImg_yyzz(), iv_yyzz);
                }
                // After every load the page returns to the personal tab.
                showExchange2(true);
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Maps a state code from "0" to "5" to a status label. A null or empty state is read as "0",
     * and an unknown code keeps the default label. For example, state "4" with reason "x" gives
     * the note "会员状态：认证不通过" followed by a line "原因：x".
     */
    private void flushNote(String state, String reason) {
        String s = TextUtils.isEmpty(state) ? "0" : state;
        String s1 = "未完善资料";
        switch (s) {
            case "0":
                s1 = "未完善资料";
                break;
            case "1":
                s1 = "等待初审";
                break;
            case "2":
                s1 = "初审不通过";
                break;
            case "3":
                s1 = "初审通过";
                break;
            case "4":
                s1 = "认证不通过";
                break;
            case "5":
                s1 = "认证通过";
                break;
        }

        // The reason is appended only for states "2" and "4", and only when it is non-empty. State
        // "3" with a reason shows the label alone.
        tv_note.setText("会员状态：" + s1 + ((TextUtils.isEmpty(reason) || !("2".equals(state) || "4".equals(state))) ? ""
                : "\n原因：" + reason));
        // The note is hidden only for state "5". This check uses the raw state, so a null state
        // still shows the note.
        ll_note.setVisibility("5".equals(state) ? View.GONE : View.VISIBLE);
    }

    private void init() {
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        ll_11 = findViewById(R.id.ll_11);
        ll_21 = findViewById(R.id.ll_21);
        tv_11 = findViewById(R.id.tv_11);
        tv_21 = findViewById(R.id.tv_21);
        tv_gs_name = findViewById(R.id.tv_gs_name);
        fl_gs_name = findViewById(R.id.fl_gs_name);
        ll_gs_auth = findViewById(R.id.ll_gs_auth);
        ll_auth1 = findViewById(R.id.ll_auth1);
        ll_auth2 = findViewById(R.id.ll_auth2);
        ll_auth3 = findViewById(R.id.ll_auth3);
        tv_up_gs = findViewById(R.id.tv_up_gs);
        ll_gs_zz = findViewById(R.id.ll_gs_zz);
        ll_note = findViewById(R.id.ll_note);
        iv_yyzz = findViewById(R.id.iv_yyzz);
        tv_note = findViewById(R.id.tv_note);
        tv_fzr_name = findViewById(R.id.tv_fzr_name);
        tv_id_num = findViewById(R.id.tv_id_num);
        iv_11 = findViewById(R.id.iv_11);
        iv_12 = findViewById(R.id.iv_12);
    }

    @Override
    public void onClick(View v) {
        // Handles taps by view id, which covers the tab headers, the verification entry, the edit
        // rows and the licence upload.
        switch (v.getId()) {
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.ll_1:
                showExchange2(true);
                break;
            case R.id.ll_2:
                showExchange2(false);
                break;
            case R.id.ll_auth2:
            case R.id.tv_auth:
                // A passed user changes details only by phoning customer service. Otherwise the
                // update flag is set first, so onResume reloads this page on return.
                if (isPass) {
                    showTelDialog();
                } else {
                    ActivityUtils.getInstance().init(PersonAuthActivity.this).setUpdate(true).startPersonAuth();
                }
                break;
            case R.id.ll_kf:
                PhoneUtils.callPhone(this, "4000000000");
                break;
            case R.id.iv_close:
                // Hides the note only until the next flushNote call, which sets its visibility
                // again.
                findViewById(R.id.ll_note).setVisibility(View.GONE);
                break;
            case R.id.ll_gs_zz:
            case R.id.tv_up_gs:
                // Camera and gallery both finish with PictureConfig.CHOOSE_REQUEST, so onActivityResult
                // handles them in one branch.
                PopupSelectImg.getInstance().setCallBack(new BasePopup.CallBack() {
                    @Override
                    public void clickListener(View v1) {
                        if (v1.getId() == R.id.tv_camera) {
                            initPictureSelectorWithoutCameraCrop();
                        } else if (v1.getId() == R.id.tv_xc) {
                            initPictureSelectorWithoutCrop();
                        }
                    }
                }).create(this).show();
                break;
            case R.id.fl_gs_name:
                // Request codes 1001, 1002 and 1003 stand for the personal phone, the company
                // phone and the company name in onActivityResult. The current text is passed as
                // EDIT_MSG so the editor starts from it.
                startActivityForResult(new Intent(PersonAuthActivity.this, EditActivity.class)
                        .putExtra("EDIT_TITLE", "填写公司名称")
                        .putExtra("EDIT_MSG", tv_gs_name.getText().toString())
                        .putExtra("EDIT_HINT", "请填写公司名称"), 1003);
                break;
            case R.id.ll_gr_tel:
                startActivityForResult(new Intent(PersonAuthActivity.this, EditActivity.class)
                        .putExtra("EDIT_TITLE", "填写手机号")
                        .putExtra("EDIT_MSG", tv_11.getText().toString())
                        .putExtra("EDIT_HINT", "请填写联系手机号"), 1001);
                break;
            case R.id.ll_gs_tel:
                startActivityForResult(new Intent(PersonAuthActivity.this, EditActivity.class)
                        .putExtra("EDIT_TITLE", "填写手机号")
                        .putExtra("EDIT_MSG", tv_21.getText().toString())
                        .putExtra("EDIT_HINT", "请填写联系手机号"), 1002);
                break;
            default:
                break;
        }
    }

    private void showTelDialog() {
        DialogUtils.showDialog(this, "", getResources().getString(R.string.info_update), "立即拨打",
                "暂不拨打", true, new DialogUtils.CallBack() {
                    @Override
                    public void onClickListener(boolean b) {
                        // The number is dialled only when the callback reports true, which is the
                        // answer for the "立即拨打" choice.
                        if (b) {
                            PhoneUtils.callPhone(PersonAuthActivity.this, "4000000000");
                        }
                    }
                });
    }

    /**
     * Opens the gallery for exactly one image with no crop and no compression; onActivityResult
     * compresses the picked file itself through FileUtils before upload.
     */
    private void initPictureSelectorWithoutCrop() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .withAspectRatio(4, 3)
                .freeStyleCropEnabled(true)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the camera for a single image, also without crop or compression, returning through the
     * same request code as the gallery.
     */
    private void initPictureSelectorWithoutCameraCrop() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false)
                .compress(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * A true flag shows the personal tab and a false flag shows the company tab, swapping header
     * colours, underline, content block and company verification block.
     */
    private void showExchange2(boolean flag) {
        (flag ? tv_1 : tv_2).setTextColor(getResources().getColor(R.color.blue0d79ff));
        (flag ? tv_2 : tv_1).setTextColor(getResources().getColor(R.color.grayA1A1A1));
        (flag ? v1 : v2).setVisibility(View.VISIBLE);
        (flag ? v2 : v1).setVisibility(View.GONE);
        (flag ? ll_11 : ll_21).setVisibility(View.VISIBLE);
        (flag ? ll_21 : ll_11).setVisibility(View.GONE);
        ll_gs_auth.setVisibility(flag ? View.GONE : View.VISIBLE);
        // On the company tab without a licence, the upload prompt is shown and both the licence
        // row and the company name row stay hidden. With flag false and isHaveImg false, the
        // company name therefore cannot be edited until a licence image exists.
        if (flag) {
            fl_gs_name.setVisibility(View.GONE);
        } else if (!isHaveImg) {
            ll_gs_zz.setVisibility(View.GONE);
            tv_up_gs.setVisibility(View.VISIBLE);
            fl_gs_name.setVisibility(View.GONE);
        } else {
            tv_up_gs.setVisibility(View.GONE);
            ll_gs_zz.setVisibility(View.VISIBLE);
            fl_gs_name.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Cancelled results or results without data are ignored.
            if (resultCode == RESULT_OK && data != null) {
                // Each edit result updates its view before the post is sent, so if the post fails
                // the view still shows the new value.
                if (requestCode == 1001) {
                    String result = data.getStringExtra("RESULT");
                    tv_11.setText(result);
                    postTel(result);
                } else if (requestCode == 1002) {
                    String result = data.getStringExtra("RESULT");
                    tv_21.setText(result);
                    postTel(result);
                } else if (requestCode == 1003) {
                    String result = data.getStringExtra("RESULT");
                    tv_gs_name.setText(result);
                    postGsName(result);
                } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // An empty selection leaves the page unchanged.
                    if (list == null || list.size() < 1) return;
                    // The real path is preferred, with getPath as a fallback when it is empty.
                    String path = list.get(0).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = list.get(0).getPath();
                    }
                    // The preview loads the original path, while the compressed result is what
                    // gets uploaded.
                    String comPassImg = FileUtils.compressImage(path);
                    ImgUtils.loadGlide(path, iv_yyzz);
                    tv_up_gs.setVisibility(View.GONE);
                    ll_gs_zz.setVisibility(View.VISIBLE);
                    fl_gs_name.setVisibility(View.VISIBLE);
                    // Set here so later tab switches keep the licence layout without a reload.
                    isHaveImg = true;
                    postYyzz(comPassImg);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and reported with a toast, and views already changed above
            // stay as they are.
            e.printStackTrace();
            ToastUtils.showToast("保存失败");
        }
    }

    /**
     * Saves the edited company name. On failure the dialog is only dismissed, with no message, and
     * the view keeps the edited name.
     */
    private void postGsName(String str) {
        HashMap<String, String> map = new HashMap<>();
        map.put("comname", str);
        map.put("huiyuan_id", String.valueOf(wtUser.getUserId()));
        map.put("type", "changecomname");
        showProgressDialog();

        // The same endpoint serves every action here; the "type" entry selects which field the
        // server changes.
        HttpUtils.loadUrl("https://android.freight-app.example/Reg_do.ashx", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                ToastUtils.showToast("公司名称保存成功");
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Uploads the licence by sending the compressed-image string as the "yyzz" value.
     */
    private void postYyzz(String comPassImg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("yyzz", comPassImg);
        map.put("huiyuan_id", String.valueOf(wtUser.getUserId()));
        map.put("type", "changezhizhao");
        showProgressDialog();

        HttpUtils.loadUrl("https://android.freight-app.example/Reg_do.ashx", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                ToastUtils.showToast("营业执照保存成功");
                // Shows the company name row again after a successful upload.
                fl_gs_name.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Both the personal and the company phone edits send this same "changemobile" request, so the
     * tab the edit came from is not passed to the server.
     */
    private void postTel(String str) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", str);
        map.put("huiyuan_id", String.valueOf(wtUser.getUserId()));
        map.put("type", "changemobile");
        showProgressDialog();

        HttpUtils.loadUrl("https://android.freight-app.example/Reg_do.ashx", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                ToastUtils.showToast("手机号保存成功");
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }
}
