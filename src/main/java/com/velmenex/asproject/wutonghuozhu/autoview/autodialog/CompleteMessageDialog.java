/*
 * Asks whether an order waiting to be submitted has all its data uploaded, offering a complete
 * image and a delete image that call toComplete and toWait on the listener. The dialog cannot be
 * closed by touching outside it and does not dismiss itself on either tap, so the listener decides
 * when to close it. setOnClickListener must be called before the user taps, since neither handler
 * checks for a null listener.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 待提交的订单提醒是否上传完全的弹框
 */
public class CompleteMessageDialog extends Dialog {


    private ImageView btComplete;
    private ImageView btDelete;
    private CompleteMessageDialog.OnClickListener onClickListener;

    public CompleteMessageDialog(Context context) {
        super(context);
    }

    public CompleteMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CompleteMessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complete_message);
        // Touching outside is disabled so the user has to pick one of the two images; the back key
        // still cancels unless the dialog was built as not cancelable.
        setCanceledOnTouchOutside(false);
        //使弹窗背景边角变的比较圆滑
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        btComplete = findViewById(R.id.img_com);
        btDelete = findViewById(R.id.img_delete);
        btComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.toComplete();
            }
        });
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.toWait();
            }
        });
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void toComplete();
        void toWait();
    }
}
