/*
 * Asks the current user to re-enter their password before continuing. On OK the trimmed input is
 * MD5-hashed and compared with the current user's userPwd; a match saves the typed password
 * through PreferenceUtils under "pushService" with the user id as key, notifies onOKClicked and
 * closes, while a mismatch shows a toast and keeps the dialog open. Cancel notifies
 * onCancelClicked and closes.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

public class ConfirmPasswordDialog extends Dialog implements View.OnClickListener {

	private LinearLayout llParent;

	private EditText etPassword;

	private Button btnOK;

	private Button btnCancel;

	private OnOKClickedListener onOKClickedListener;
	private Context context;

	public void setOnOKClickedListener(OnOKClickedListener onOKClickedListener) {
		this.onOKClickedListener = onOKClickedListener;
	}

	/**
	 * The generic cast lets callers assign found views without an explicit cast; a wrong target
	 * type fails with ClassCastException at the assignment.
	 */
	private <T extends View> T getView(int id) {
		return (T) findViewById(id);
	}

	public ConfirmPasswordDialog(Context context) {
		super(context, R.style.base_dialog);
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
				// Trimming means leading and trailing spaces the user typed are not part of the
				// hashed password.
				String   passWord= etPassword.getText().toString().trim();
			//判断密码是否正确
			if (MD5Utils.MD5(passWord).equals(WTUserManager.INSTANCE.getCurrentUser().userPwd)){

				PreferenceUtils.setPrefString(context,"pushService", WTUserManager.INSTANCE.getCurrentUser().userId+"",passWord);

				if (onOKClickedListener != null) {
					onOKClickedListener.onOKClicked();
				}
				dismiss();

			}else {
				ToastUtils.shortStringToast(context,"您输入的密码不正确，请重新输入");

			}

			break;
		case R.id.btn_cancel:
			if (onOKClickedListener != null) {
				onOKClickedListener.onCancelClicked();
			}
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_dialog_identification);

		findViews();
		setListeners();
		initData();
	}

	private void findViews() {
		llParent = getView(R.id.ll_parent);
		etPassword = getView(R.id.et_confirm_password);
		btnOK = getView(R.id.btn_ok);
		btnCancel = getView(R.id.btn_cancel);
	}

	private void setListeners() {
		btnOK.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	private void initData() {
		dialogStyle(llParent);
	}

	protected void dialogStyle(LinearLayout llParent) {

		// This cast requires ll_parent's parent in the layout to be a LinearLayout, and the
		// Activity cast below requires the dialog's context to be an Activity. The window takes
		// the height given to ll_parent in the layout and 90% of the display width, e.g. 1080
		// pixels becomes 972.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llParent.getLayoutParams();

		Window dialogWindow = getWindow();
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.height = lp.height;
		params.width = (int) (display.getWidth() * 0.9);
		dialogWindow.setAttributes(params);

	}

	public interface OnOKClickedListener {
		void onOKClicked();

		void onCancelClicked();
	}
}
