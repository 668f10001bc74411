package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 选择照片底部弹窗：拍照 / 从相册选择 / 取消. Each choice closes the dialog and is passed on to the
 * PhotoListener.
 */
public class PhotoDialog extends BottomDialog {

    private PhotoListener photoListener;

    public PhotoDialog(Context context, PhotoListener photoListener) {
        this(context, LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select_photo, null), photoListener);
    }

    private PhotoDialog(Context context, View view, PhotoListener listener) {
        super(context, view);
        this.photoListener = listener;
        view.findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (photoListener != null) {
                    photoListener.takePhoto();
                }
            }
        });
        view.findViewById(R.id.pick_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (photoListener != null) {
                    photoListener.chosePicture();
                }
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface PhotoListener {
        /** 拍照 */
        void takePhoto();

        /** 从相册选择 */
        void chosePicture();
    }
}
