/*
 * Shows a popup anchored to the top of the screen with introductory content, and closes it when
 * its exit image is tapped. The static show helper builds the dialog, sets top gravity on its
 * window, shows it and returns it. On first show, onCreate inflates the layout and sets the window
 * width to nine tenths of the default display width.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velmenex.asproject.wutonghuozhu.R;

public class ReleaseGoodIntroduceDialog extends Dialog {
    private ImageView igExit;
    private Context mContext;
    public ReleaseGoodIntroduceDialog(Context context) {
        super(context, R.style.dialog_no_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_good_introduce);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer math multiplies before dividing so no precision is lost early: a 1080-pixel
        // display gives 1080*9=9720, then 9720/10=972 pixels.
        lp.width = display.getWidth() * 9 / 10;
        getWindow().setAttributes(lp);

        igExit = (ImageView) findViewById(R.id.release_good_introduce_exit);
        igExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static ReleaseGoodIntroduceDialog show(Context context) {
        ReleaseGoodIntroduceDialog dialog = new ReleaseGoodIntroduceDialog(context);
        // Gravity is set before show so the window is placed at the top from its first layout.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.show();
        return dialog;
    }
    }
