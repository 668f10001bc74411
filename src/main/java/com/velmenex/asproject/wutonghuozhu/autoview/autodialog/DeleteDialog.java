package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 删除确认对话框: "删除" reports onDelete, "取消" onCancel; either closes the dialog.
 */
public class DeleteDialog extends DialogFragment {

    OnClickListener onClickListener;
    View view;

    public interface OnClickListener {
        void onDelete();

        void onCancel();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_delete_tip, container, false);

        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onDelete();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
            }
        });
        return view;
    }
}
