/*
 * Shows a dialog with the px count. On the first tap of the sign-in area it calls
 * OnDoPresentListener, reveals the content and a gift image, plays the gift frame animation with a
 * coin sound, and dismisses itself when the sound ends. onCreate builds the views and the
 * MediaPlayer. onStop releases the player, and onStart recreates it with the stored completion
 * listener.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.trueautoview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

import java.io.IOException;

public class PresentView extends Dialog {

    private Context context;
    private LinearLayout llSignIn;
    private LinearLayout llContent;
    private int px = 10;
    private ImageView imgGift;
    private boolean isFirst = true;
    private AnimationDrawable anim;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener onCompletion;

    public PresentView(Context context) {
        super(context);
        this.context = context;
    }

    public PresentView(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private OnDoPresentListener onDoPresentListener;

    public interface OnDoPresentListener {
        void onDoPresent();
    }

    public void setOnDoPresentListener(OnDoPresentListener onDoPresentListener) {
        this.onDoPresentListener = onDoPresentListener;
    }

    /**
     * px is read only in onCreate, so set it before the dialog is first shown.
     */
    public void setPx(int px) {
        this.px = px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_present_dialog);
        llContent = (LinearLayout)findViewById(R.id.ll_neirong);
        llSignIn = (LinearLayout)findViewById(R.id.ll_signin);
        ((TextView)findViewById(R.id.signin_number)).setText(""+px);
        // The click uses imgGift, anim and mediaPlayer, which are assigned below; this works
        // because a click can only arrive after onCreate returns. setClickable(false) keeps the
        // sequence from running twice.
        llSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isFirst){
                    if (onDoPresentListener != null) {
                        onDoPresentListener.onDoPresent();
                    }
                    llSignIn.setBackgroundResource(R.drawable.loginreward);
                    llContent.setVisibility(View.VISIBLE);
                    imgGift.setVisibility(View.VISIBLE);
                    llSignIn.setClickable(false);
                    anim.start();
                    mediaPlayer.start();
                }
            }
        });
        imgGift = (ImageView)findViewById(R.id.img_gift);
        imgGift.setBackgroundResource(R.drawable.down);
        imgGift.setVisibility(View.INVISIBLE);
        // The cast requires R.drawable.down to be an AnimationDrawable.
        anim = (AnimationDrawable)imgGift.getBackground();
        mediaPlayer = MediaPlayer.create(context,R.raw.coindown);
        // Errors from prepare() are printed and do not stop the dialog setup.
        try {
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listener is kept in onCompletion so that onStart can attach the same handling to a
        // recreated player.
        mediaPlayer.setOnCompletionListener(onCompletion = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                mediaPlayer.release();
                anim.stop();
                imgGift.setVisibility(View.INVISIBLE);
                dismiss();
            }
        });
        isFirst = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context,R.raw.coindown);
            mediaPlayer.setOnCompletionListener(onCompletion);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here frees the player while the dialog is not visible. Setting it to null
        // makes onStart build a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
