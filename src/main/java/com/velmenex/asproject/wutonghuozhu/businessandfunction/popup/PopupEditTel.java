/*
 * Phone number entry popup held as one shared instance. create builds the window and finds the
 * input and title, setTel prefills the input and picks the title, and show dims the activity and
 * displays the window. Confirming checks that the input is filled and passes
 * REUtils.isMobilePhoneNum, then closes the popup and hands the number to the optional callback. A
 * failed check shows a toast and leaves the popup open.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

public class PopupEditTel extends BasePopup {
    private static PopupEditTel instance;
    private Activity mContext;
    private CallBack2 cb;
    private EditText et_tel;
    private TextView tv_title;

    public static PopupEditTel getInstance(){
        if (instance == null) {
            instance = new PopupEditTel();
        }
        return instance;
    }

    public PopupEditTel setCallBack(CallBack2 cb) {
        this.cb = cb;
        return this;
    }

    /**
     * Must follow create, since et_tel and tv_title are used without a null check. A non-empty
     * number fills the input and sets the title to changing the number; null or empty leaves the
     * input as it is and sets the title to adding a number.
     */
    public PopupEditTel setTel(String str){
        if (!TextUtils.isEmpty(str)){
            et_tel.setText(str);
            tv_title.setText("修改手机号");
        }else{
            tv_title.setText("添加手机号");
        }
        return this;
    }

    public PopupEditTel create(Activity mContext){
        dismiss();
        this.mContext = mContext;
        View rootView = View.inflate(mContext, R.layout.item_pop_edit_tel, null);
        et_tel = rootView.findViewById(R.id.et_tel);
        tv_title = rootView.findViewById(R.id.tv_title);
        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        // Width is four fifths of the display width, e.g. 1080 px gives 864; height wraps the
        // content.
        w = new PopupWindow(rootView, DensityUtil.getDisplayWidth() * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity, undoing the 0.5 set in show.
                backgroundAlpha(mContext, 1.0f);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            mContext.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // Each return exits before dismiss, so the user can correct the number in place.
                if (TextUtils.isEmpty(et_tel.getText().toString())){
                    ToastUtils.showToast("请填写手机号");
                    return;
                }
                if (!REUtils.isMobilePhoneNum(et_tel.getText().toString())){
                    ToastUtils.showToast("手机号格式错误");
                    return;
                }
                dismiss();
                // The text is read again after dismiss, so the callback gets the same string that
                // passed both checks.
                if (cb != null) {
                    cb.clickListener(et_tel.getText().toString());
                }
                break;
        }
    }
}
