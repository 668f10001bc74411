/*
 * Lets a shipper pick an identity from two radio buttons and reports the choice through
 * WorkLinstener. onCreate inflates the layout, wires the buttons and the cancel text in initView,
 * sets a fixed window width in initDiaglog, and then pre-checks a button based on the position
 * passed to the constructor. Tapping either radio button calls Identify with a label and a code
 * and dismisses the dialog; cancel only dismisses.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;

/**
 * 货主选择身份Dialog
 */
public class SelectIdentifyDialog extends Dialog implements View.OnClickListener {

    protected RadioButton rbA,rbB;
    public Context context;
    protected TextView tvCancle;
    protected RadioGroup rgp;
    private int position;
    private WorkLinstener listener;
    public SelectIdentifyDialog(Context context,WorkLinstener listener,int position) {
        super(context, R.style.Dialog);
        this.context = context;
        this.listener=listener;
        this.position=position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selection_identify);
        initView();
        initDiaglog();
        // Position uses the same codes that onClick sends back: 1 checks rbA, 2 checks rbB, and
        // any other value leaves both unchecked. setChecked does not fire the click listener, so
        // preselection never calls Identify.
        switch (position){
            case 1:
                rbA.setChecked(true);
                break;
            case 2:
                rbB.setChecked(true);
                break;
        }
    }


    /**
     * 初始化dialog
     */

    private void initDiaglog() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is a fixed 300 dp run through DensityUtil.dp2px, not a share of the screen
        // width as in the sibling dialogs.
        lp.width = DensityUtil.dp2px(context, 300);
        window.setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        // Identify runs before dismiss, while the dialog is still showing. The listener comes from
        // the constructor and is used without a null check, so callers must pass a non-null one.
        switch (v.getId()) {
            case R.id.rb_A:
                listener.Identify("发货个人",1);
                dismiss();
                break;
            case R.id.rb_B:
                listener.Identify("发货企业",2);
                dismiss();
                break;
        }
    }

       /**
     * 初始化控件，取消按钮关闭dialog
     */
        private void initView() {
            rbA = (RadioButton) findViewById(R.id.rb_A);
            rbA.setOnClickListener(this);
            rbB = (RadioButton) findViewById(R.id.rb_B);
            rbB.setOnClickListener(this);
            rgp = (RadioGroup) findViewById(R.id.rgp);
            tvCancle = (TextView) findViewById(R.id.tv_cancle);
            // Cancel closes the dialog without calling the listener, so the caller gets no
            // callback in that case.
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
     }

    /**
     * 选择身份后的回调
     */

    public interface WorkLinstener {
         /**
          * Receives the chosen label with its code: 1 for rb_A, 2 for rb_B.
          */
         void Identify(String label,int code);

    }
   }
