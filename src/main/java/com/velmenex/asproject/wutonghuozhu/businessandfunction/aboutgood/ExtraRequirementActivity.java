/*
 * Lets the user pick extra shipping requirements with five check boxes and a free-text remark,
 * then returns them to the calling activity as JSON. If the launching intent carries a JSON string
 * under "extraRequirement", it is parsed into an ExtraRequirement that prefills the boxes and
 * remark. The complete button writes the current view state back into that object and returns it
 * under the same key with RESULT_OK. The microphone icon fills the remark from speech, requesting
 * RECORD_AUDIO first when it is not held; the permission callback starts recognition on a grant.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

public class ExtraRequirementActivity extends BaseActivity {

    /**
     * Each box maps one-to-one onto a boolean of ExtraRequirement, and the mapping is written out
     * by hand in both directions (the complete handler and the prefill block), so a new box needs
     * both places updated.
     */
    CheckBox cbFollow,cbPick,cbReturnOrder,cbFlatcar,cbDismantle;
    EditText etRemark;
    Button btn;
    /**
     * The value being edited: the parsed input when the intent had extras, otherwise created on
     * the first tap of the complete button.
     */
    ExtraRequirement extraRequirement;
    private ImageView imgVoice;// 定义语音图标
    /**
     * Ties the RECORD_AUDIO request in doVoice to the check in onRequestPermissionsResult.
     */
    private final static int REQUEST_RECORD_AUDIO = 65;
    private Iat iat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_requirement);
        TextView tvTitle= (TextView) getView(R.id.tv_title);
        tvTitle.setText("额外需求");
        ImageView imBack= (ImageView) getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cbFollow= (CheckBox) getView(R.id.cb_follow);
        cbPick= (CheckBox) getView(R.id.cb_pick);
        cbReturnOrder= (CheckBox) getView(R.id.cb_return_order);
        cbFlatcar= (CheckBox) getView(R.id.cb_flatcar);
        cbDismantle= (CheckBox) getView(R.id.cb_dismantle);
        etRemark= (EditText) getView(R.id.et_remark);
        btn= (Button) getView(R.id.btn_complete);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A prefilled object is reused, and every field is overwritten below, so nothing
                // from the input survives unchanged.
                if(extraRequirement ==null)
                    extraRequirement =new ExtraRequirement();
                // Refuses to return when no box is checked and the remark is exactly empty; the
                // text is not trimmed, so a remark of only spaces counts as a requirement.
                if (!cbFollow.isChecked()&&!cbPick.isChecked()&&!cbReturnOrder.isChecked()&&!cbFlatcar.isChecked()&&!cbDismantle.isChecked()&&etRemark.getText().toString().equals("")){
                    showShortString("您还没有选择额外需求");
                }else{
                    extraRequirement.setFollow(cbFollow.isChecked());
                    extraRequirement.setPick(cbPick.isChecked());
                    extraRequirement.setReturnOrder(cbReturnOrder.isChecked());
                    extraRequirement.setFlatcar(cbFlatcar.isChecked());
                    extraRequirement.setDismantle(cbDismantle.isChecked());
                    extraRequirement.setRemark(etRemark.getText().toString());

                    Intent intent=new Intent();
                    Bundle b=new Bundle();
                    Gson gson=new Gson();
                    // Gson uses the field names as JSON keys; the caller gets the string under
                    // "extraRequirement", the same key this activity reads on launch, so a
                    // previous result can be passed back in to prefill the screen.
                    String s=gson.toJson(extraRequirement);
                    b.putString("extraRequirement",s);
                    intent.putExtras(b);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

        // Prefill happens only when the intent has extras; a fresh launch leaves every box
        // unchecked and the remark empty.
        Intent dataIntent = getIntent();
        Bundle b = dataIntent.getExtras();
        if(b!=null){
             extraRequirement = new Gson().fromJson(b.getString("extraRequirement"), ExtraRequirement.class);
            cbFollow.setChecked(extraRequirement.follow);
            cbPick.setChecked(extraRequirement.pick);
            cbReturnOrder.setChecked(extraRequirement.returnOrder);
            cbFlatcar.setChecked(extraRequirement.flatcar);
            cbDismantle.setChecked(extraRequirement.dismantle);
            etRemark.setText(extraRequirement.getRemark());
        }

        imgVoice = (ImageView) getView(R.id.img_voice);
        imgVoice.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                doVoice();
            }
        });

    }

    /**
     * Starts recognition at once when RECORD_AUDIO is held; otherwise it only requests the
     * permission, and onRequestPermissionsResult starts recognition after a grant.
     */
    public void doVoice() {
        boolean hasPermission = PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO);
        if(hasPermission) {
            getVoice();
        } else {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice() {
        // A new Iat is built for each tap; recognized text replaces the whole remark rather than
        // appending, and a failure message is shown as a long toast.
        iat = new Iat(ExtraRequirementActivity.this);
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String content) {
                etRemark.setText(content);
            }

            @Override
            public void failed(String str) {
                Toast.makeText(ExtraRequirementActivity.this, str, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == REQUEST_RECORD_AUDIO) {
            // The request always asks for exactly one permission, so any other array length means
            // it was interrupted or cancelled and voice input is not started.
            if(permissions.length != 1 || grantResults.length != 1) {
                return;
            }

            // A denial only shows a short toast and leaves the remark untouched.
            if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(ExtraRequirementActivity.this, "暂无录音权限", Toast.LENGTH_SHORT).show();
            } else {
                getVoice();
            }
        }
    }

    /**
     * Value carried between this screen and its caller as JSON; its defaults (all false, empty
     * remark) are exactly the state in which the complete button refuses to return.
     */
    public class ExtraRequirement{
        /**
         * Package-private so the prefill code reads the booleans directly; because Gson keys the
         * JSON by these names, renaming one stops values produced under the old name from being
         * read.
         */
        boolean follow=false;
        boolean pick=false;
        boolean returnOrder=false;
        boolean flatcar=false;
        boolean dismantle=false;
        String remark="";



        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public boolean isPick() {
            return pick;
        }

        public void setPick(boolean pick) {
            this.pick = pick;
        }

        public boolean isReturnOrder() {
            return returnOrder;
        }

        public void setReturnOrder(boolean returnOrder) {
            this.returnOrder = returnOrder;
        }

        public boolean isFlatcar() {
            return flatcar;
        }

        public void setFlatcar(boolean flatcar) {
            this.flatcar = flatcar;
        }

        public boolean isDismantle() {
            return dismantle;
        }

        public void setDismantle(boolean dismantle) {
            this.dismantle = dismantle;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
