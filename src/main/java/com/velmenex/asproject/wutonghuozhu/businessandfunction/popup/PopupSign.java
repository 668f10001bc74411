/*
 * Plays a full-screen reward popup: tapping the picture runs a chain of scale animations, frame
 * animations and a coin sound, and the popup closes itself five seconds after the chain ends.
 * create() must run before show() and setPx(), because it inflates the views and builds the window
 * they use. Animation listeners link the steps: anim1 ends into anim2 and anim4, anim2 ends into
 * anim3, and anim3 ends by starting the timer, whose finish calls dismiss(). The callback fires
 * with the tapped view when the chain starts and with null when the window closes.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.SoundUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.Tools;

public class PopupSign extends BasePopup {

    private Activity mContext;
    private CallBack cb;
    private RelativeLayout layout_pic, layout_wlb;
    private TextView tv_wlb, tv_songni;
    private ImageView iv_light, iv_pic, iv_jinbi, iv_suisui;
    private Animation anim1, anim2, anim4, anim3;
    private static PopupSign instance;
    /**
     * Set on the first picture tap so further taps cannot restart the chain; only create() clears
     * it.
     */
    private boolean isStart;

    public static PopupSign getInstance() {
        if (instance == null) {
            instance = new PopupSign();
        }
        return instance;
    }

    public PopupSign setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    /**
     * Has effect only after create(), since tv_wlb is null before then; before that the text is
     * dropped.
     */
    public PopupSign setPx(String px) {
        if (tv_wlb != null) {
            tv_wlb.setText(px);
        }
        return this;
    }

    public PopupSign create(final Activity context) {
        isStart = false;
        dismiss();
        mContext = context;
        View view = View.inflate(Tools.getConfigurationContext(context), R.layout.item_pop_sign, null);
        layout_pic = view.findViewById(R.id.layout_pic);
        layout_wlb = view.findViewById(R.id.layout_wlb);
        tv_wlb = view.findViewById(R.id.tv_wlb);
        tv_songni = view.findViewById(R.id.tv_songni);
        iv_light = view.findViewById(R.id.iv_light);
        iv_pic = view.findViewById(R.id.iv_pic);
        iv_jinbi = view.findViewById(R.id.iv_jinbi);
        iv_suisui = view.findViewById(R.id.iv_suisui);
        iv_pic.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);


        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches do not close this window; the close button and the timer are the paths
        // in this code that do.
        w.setFocusable(false);
        w.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.hui8000)));
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(false);

        // Runs when the window closes, reporting null to the callback; cancelling the timer here
        // stops a pending countdown, so a popup closed early is not dismissed again five seconds
        // later.
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (cb != null) {
                    cb.clickListener(null);
                }
                timer.cancel();
            }
        });


        anim1 = AnimationUtils.loadAnimation(context, R.anim.sign_scale1);
        anim2 = AnimationUtils.loadAnimation(context, R.anim.sign_scale2);
        anim3 = AnimationUtils.loadAnimation(context, R.anim.sign_scale3);
        anim4 = AnimationUtils.loadAnimation(context, R.anim.sign_scale4);

        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Swaps the picture to img_red_content and reveals the text and hidden layers
                // before the next stage starts, so they appear as anim2 and anim4 begin.
                layout_pic.clearAnimation();
                iv_pic.setImageResource(R.drawable.img_red_content);
                tv_songni.setVisibility(View.VISIBLE);
                layout_wlb.setVisibility(View.VISIBLE);
                layout_pic.startAnimation(anim2);
                iv_light.setVisibility(View.VISIBLE);
                iv_light.startAnimation(anim4);
                // The iv_suisui image must be an AnimationDrawable in the layout, or the cast on
                // the next line throws.
                iv_suisui.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_suisui.getDrawable()).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_pic.startAnimation(anim3);
                // Like iv_suisui, iv_jinbi must carry an AnimationDrawable for the cast; the coin
                // sound starts together with its frames.
                iv_jinbi.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_jinbi.getDrawable()).start();
                SoundUtils.getInstance().createPlayer(R.raw.music_coin).playRaw();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the countdown here makes the five seconds count from the end of the
                // last animation, not from the tap.
                timer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        return this;

    }

    // Closes the popup five seconds after the last animation has finished
    private final CountDownTimer timer = new CountDownTimer(5000, 1000) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            dismiss();
        }
    };

    public void show() {
        try {
            // Posting defers showAtLocation to the decor view's queue, so it runs after this call
            // returns; the inner try is needed because the posted run() executes later, outside
            // the outer try.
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

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();

        } else if (i == R.id.iv_pic) {
            // Later taps return here; the first tap starts anim1 on the picture layout and reports
            // the tapped view to the callback.
            if (isStart) {
                return;
            }
            isStart = true;
            layout_pic.startAnimation(anim1);
            if (cb != null) {
                cb.clickListener(v);

            }

        }
    }
}
