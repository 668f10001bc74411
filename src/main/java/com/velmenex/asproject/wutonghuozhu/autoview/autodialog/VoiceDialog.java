/*
 * A voice-input prompt dialog with three visual states: an idle hint set by initView, a listening
 * state set by onListener, and a failed state set by onFailed. Each state rewrites the title and
 * area texts, their size, color and weight, and the microphone image and padding. The views are
 * bound by ButterKnife in onCreate, and show calls initView after super.show, so the public state
 * methods and setVoiceText need the dialog to have been shown first. Tapping the microphone in the
 * failed state resets to the idle hint and asks the listener to restart.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

public class VoiceDialog extends Dialog {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    /**
     * The two public constructors cast the context to Activity, so they require an Activity; the
     * state methods read colors through it and Glide binds to it.
     */
    private Activity context;
    private onClickListener onClickListener;
    /**
     * An empty type, which is the default, selects the first example route in the hints; any
     * non-empty value selects the second.
     */
    private String type="";


    public VoiceDialog(Context context) {
        super(context);
        this.context = (Activity) context;
    }

    public VoiceDialog(Context context, String type,int themeResId) {
        super(context,themeResId);
        this.type=type;
        this.context = (Activity) context;
    }

    protected VoiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    private RecognizerDialogListener recognizerDialogListener;
    private InitListener initListener;
    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }
    public void setRecognizerDialogListener(RecognizerDialogListener recognizerDialogListener) {
        this.recognizerDialogListener = recognizerDialogListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice);
        // Binding must come after setContentView so the annotated fields resolve against the
        // inflated layout.
        ButterKnife.bind(this);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title text acts as the state flag: only the exact prompt written by onFailed
                // passes, so taps while idle or listening do nothing. Changing that prompt means
                // changing both strings together.
                if(tvTitle.getText().toString().equals("请点击麦克风重试")){
                    initView();
                    if (onClickListener!=null){
                        onClickListener.reStart();
                    }
                }
            }
        });

    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener=onClickListener;
    }


    @Override
    public void show() {
        // On first show, super.show runs onCreate, which binds the views before initView styles
        // them; swapping the two lines would reach unbound fields.
        super.show();
        initView();
    }

    /**
     * Replaces only the area text and leaves its size, color and weight as the current state set
     * them.
     */
    public void setVoiceText(String voiceText){
        tvArea.setText(voiceText);
    }
    private void initView() {
        // The sizes are in dip, so they scale with density: 15 dip is 45 pixels on a 3x screen.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        tvTitle.setTextColor(context.getResources().getColor(R.color.gray7E7E88));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTitle.setText("试试这么说：");
        tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        tvArea.setTextColor(context.getResources().getColor(R.color.home_333848));
        tvArea.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (TextUtilsWT.isEmpty(type)){
            tvArea.setText("北京到上海");
        }else {
            tvArea.setText("上海到曼谷");
        }
        // The padding is in raw pixels, not dip. The failed state uses 220,46,220,32, and initView
        // and onListener restore 120,90,120,60.
        imgVoice.setPadding(120,90,120,60);
        imgVoice.setImageResource(R.drawable.icon_voice_gif);
    }
    public void onListener() {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        tvTitle.setTextColor(context.getResources().getColor(R.color.gray7E7E88));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTitle.setText("请说，我在聆听...");
        tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        tvArea.setTextColor(context.getResources().getColor(R.color.home_333848));
        tvArea.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The area is cleared so recognized text from setVoiceText starts from empty.
        tvArea.setText("");
        imgVoice.setPadding(120,90,120,60);
        // In this state the animated drawable is loaded through Glide tied to the activity, while
        // initView sets the same resource directly on the image.
        if (context!=null)
        Glide.with(context).load(R.drawable.icon_voice_gif).into(imgVoice);
    }
    public void onFailed() {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        tvTitle.setTextColor(context.getResources().getColor(R.color.blue0d79ff));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTitle.setText("请点击麦克风重试");
        tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        tvArea.setTextColor(context.getResources().getColor(R.color.home_333848));
        tvArea.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The failed-state hint repeats the example route after the same lead-in text that the
        // idle state shows as its title.
        if (TextUtilsWT.isEmpty(type)){
            tvArea.setText("试试这么说：北京到上海");
        }else {
            tvArea.setText("试试这么说：上海到曼谷");
        }
        imgVoice.setPadding(220,46,220,32);
        imgVoice.setImageResource(R.drawable.icon_voice_failed);
    }

    /**
     * reStart fires only from a microphone tap in the failed state, after initView has already
     * restored the idle hint.
     */
    public interface onClickListener {
        void reStart();
    }
}
