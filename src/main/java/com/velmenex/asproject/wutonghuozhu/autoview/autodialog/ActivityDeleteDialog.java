/*
 * Asks the user to confirm deleting an item in a dialog centered on screen, with delete and cancel
 * views whose taps go to the DeleteListener passed to the constructor. The window is resized in
 * onCreate after the content view is set, and each tap notifies the listener before closing the
 * dialog.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 删除动态对话框
 */
public class ActivityDeleteDialog extends Dialog{

    TextView tvDelete;
    TextView tvCancle;

    private Context mContext;
    private DeleteListener listener;

    public ActivityDeleteDialog(Context context, DeleteListener listener) {
        // The context is kept because initWindowParams reads the screen metrics from it.
        super(context, R.style.Dialog);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_tip);
        tvDelete = findViewById(R.id.tv_delete);
        tvCancle = findViewById(R.id.tv_cancel);
        initWindowParams();
        initData();
    }

    private void initWindowParams(){
        Window dialogWindow = getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float density = dm.density;
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The width is 85% of the screen width in pixels, e.g. a 720-pixel screen gives (int)(720
        // * 0.85) = 612; the height stays as the window already has it.
        params.width = (int)(width * 0.85);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(params);
    }

    private void initData(){
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.delete();
                dismiss();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.cancel();
                dismiss();
            }
        });
    }

    public  interface  DeleteListener {
        public void delete();
        public void cancel();
    }
}
