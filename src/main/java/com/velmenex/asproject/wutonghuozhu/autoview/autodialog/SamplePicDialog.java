/*
 * A titleless dialog with a picture and left and right buttons, sized to 84.6 percent of the
 * screen width. A left click calls onNegative and a right click calls onPositive on the listener
 * given to setOnClickListener. The type passed to the constructor picks an init step at the end of
 * onCreate: 0 and 1 each go to their own method, and any other value goes to neither.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Description: 有图左右点击的
 */
public class SamplePicDialog extends Dialog {
    private Button btnLeft, btnRight;
    private int type;
    private OnClickListener onClickListener;

    public SamplePicDialog(Context context, int type) {
        super(context);
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_pic);
        btnLeft = (Button) findViewById(R.id.btn_dialog_left_pic);
        btnRight = (Button) findViewById(R.id.btn_dialog_right_pic);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // For a 720-pixel width, 0.846 gives 609.12, which the cast truncates to 609.
        int width = (int) (outMetrics.widthPixels * 0.846);
        p.width = width;
        dialogWindow.setAttributes(p);

        // Handlers read onClickListener when tapped, so a listener set after show still takes
        // effect.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onNegative();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onPositive();
                }
            }
        });
        switch (type) {
            case 0:
                initNoTitleDialog();
                break;
            case 1:
                initTitleDialog();
                break;
        }
    }

    private void initNoTitleDialog() {
    }

    private void initTitleDialog() {

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Uses the button fields assigned in onCreate, so call this only after the dialog has been
     * created, normally after show.
     */
    public void setButtonText(String left, String right) {
        btnLeft.setText(left);
        btnRight.setText(right);
    }

    /**
     * The right button maps to onPositive and the left to onNegative; clicks are ignored while no
     * listener is set.
     */
    public interface OnClickListener {
        void onPositive();

        void onNegative();
    }
}
