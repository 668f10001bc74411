/*
 * Call popup for contacting a carrier, kept as one shared instance and used in the order create,
 * then setMsg and setZsDianHua, then show. show first fetches the bound numbers behind a progress
 * dialog and puts the virtual or real number into the view, chosen by the stored call setting.
 * Only after that does it dim the activity and display the window. Tools.isXuNiCall decides which
 * of two sections is visible. One section calls through ActivityUtils.callTel with the goods id,
 * customer id and bound number; the other dials the number given to setZsDianHua directly.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.BindTelActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BindTelResult;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.BindTelSpUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.Tools;

public class PopupCall extends BasePopup {
    private static PopupCall instance;
    private BaseActivity mContext;
    private String goodsId;
    private String custId;
    private TextView tv_bind_tel,tv_cys,tv_cys2, tv_lxr,tv_lxr2;
    private String zsDianHua;

    public static PopupCall getInstance() {
        if (instance == null) {
            instance = new PopupCall();
        }
        return instance;
    }

    /**
     * Does nothing before create, when the view is still null, or when the result is null; in
     * those cases the old number stays on screen.
     */
    public void setBindTelResult(BindTelResult bindTelResult) {
        if (tv_bind_tel != null) {
            if (bindTelResult != null) {
                tv_bind_tel.setText(bindTelResult.getPhone());
            }
        }
    }

    /**
     * Must follow create, since the text views are only found there. Ids are kept as strings, so
     * 12 becomes "12", and the carrier and contact views of both sections get the same text.
     */
    public PopupCall setMsg(int goodsId1, int custId1, String cys, String lxr) {
        goodsId = String.valueOf(goodsId1);
        custId = String.valueOf(custId1);
        if (tv_cys != null) {
            tv_cys.setText("承运商：" + cys);
        }
        if (tv_cys2 != null) {
            tv_cys2.setText("承运商：" + cys);
        }
        if (tv_lxr != null) {
            tv_lxr.setText("联系人：" + lxr);
        }
        if (tv_lxr2 != null) {
            tv_lxr2.setText("联系人：" + lxr);
        }
        return this;
    }

    public PopupCall setZsDianHua(String zsDianHua) {
        this.zsDianHua = zsDianHua;
        return this;
    }

    public PopupCall create(BaseActivity mContext) {
        dismiss();
        this.mContext = mContext;
        View rootView = View.inflate(mContext, R.layout.item_pop_call, null);
        tv_bind_tel = rootView.findViewById(R.id.tv_bind_tel);
        tv_cys = rootView.findViewById(R.id.tv_cys);
        tv_cys2 = rootView.findViewById(R.id.tv_cys2);
        tv_lxr = rootView.findViewById(R.id.tv_lxr);
        tv_lxr2 = rootView.findViewById(R.id.tv_lxr2);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.ll_edit_tel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_call).setOnClickListener(this);
        rootView.findViewById(R.id.tv_call2).setOnClickListener(this);

        // The two sections are exclusive: when isXuNiCall is true ll_xn shows and ll_zs is gone,
        // otherwise the reverse.
        rootView.findViewById(R.id.ll_xn).setVisibility(Tools.isXuNiCall() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.ll_zs).setVisibility(Tools.isXuNiCall() ? View.GONE : View.VISIBLE);

        // Width is four fifths of the display width, e.g. 1080 px gives 864; height wraps the
        // content.
        w = new PopupWindow(rootView,
                DensityUtil.getDisplayWidth() * 4 / 5,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1.0f);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            // Both callback branches close the progress dialog; on failure the popup is not shown
            // and the background keeps its alpha.
            mContext.showProgressDialog();
            ActivityUtils.getBindTel(false, new ActivityUtils.CallBack() {
                @Override
                public void onSuccess(BindTelResult xuNiTel, BindTelResult realTel) {
                    mContext.dismissProgressDialog();
                    // A stored call setting of 0 selects the virtual number, any other value the
                    // real one.
                    setBindTelResult(BindTelSpUtils.getCallNum() == 0 ? xuNiTel : realTel);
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
                }

                @Override
                public void onFail() {
                    mContext.dismissProgressDialog();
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
            case R.id.ll_edit_tel:
                // The popup stays open while the bind screen runs. Request code 0x9988 is 39304 in
                // decimal, and setBindTelResult can later put a new number into the view.
                mContext.startActivityForResult(new Intent(mContext, BindTelActivity.class), 0x9988);
                break;
            case R.id.tv_call:
                dismiss();
                // Dials with whatever number the view shows, which is the layout's own text if no
                // result was ever set.
                ActivityUtils.callTel(mContext, goodsId, custId, tv_bind_tel.getText().toString());
                break;
            
            case R.id.tv_call2:
                dismiss();
                // zsDianHua stays null unless setZsDianHua ran before the tap.
                PhoneUtils.callPhone(mContext,zsDianHua);
                break;
        }
    }
}
