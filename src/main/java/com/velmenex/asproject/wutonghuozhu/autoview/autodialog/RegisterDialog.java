/*
 * A dialog fragment tells the user that a phone number is already registered and offers three
 * actions: log in, reset the password, or change the number. The caller must supply a "phoneStr"
 * argument and set the listener before the view is created. onCreateView builds the message from
 * the argument, and each of the three links forwards its click to the matching listener method.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

public class RegisterDialog extends DialogFragment {

    /**
     * Read when the view is created, so setting it after onCreateView has no effect on the links.
     */
    OnClickListener onClickListener;
    View view;
    TextView tvMsg;

    String phoneStr;

    public interface OnClickListener {
        void Login();

        void Forget();

        void Change();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called while the view is being built, before the fragment attaches it to the dialog
        // window, which a feature request requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //窗体填充到dialog
        view = inflater.inflate(R.layout.dialog_layout_register, container, false);

        //处理参数
        phoneStr = getArguments().getString("phoneStr");

        //消息显示
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        tvMsg.setText("手机号" + phoneStr + "已被注册\n请确认该手机号是否为你本人所有");

        //事件监听
        if (onClickListener != null) {
            TextView tvLogin = (TextView) view.findViewById(R.id.tv_login);
            TextView tvForget = (TextView) view.findViewById(R.id.tv_forget);
            TextView tvChange = (TextView) view.findViewById(R.id.tv_change);

            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.Login();
                }
            });

            tvForget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.Forget();
                }
            });

            tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.Change();
                }
            });
        } else {
            LogUtils.LogEInfo("RegisterDialog", "OnClickListener is null!");
        }
        return view;
    }

}
