/*
 * A confirmation dialog with an optional title, a message, an optional cancel action and a confirm
 * action. The texts come from the six-argument constructor; the other constructors leave them as
 * empty strings. onCreate requests no title, inflates the layout, lets initView apply texts and
 * click handlers, and then sets the window width to 80 percent of the display width. Both actions
 * only call the listener from setClickListener. Neither one dismisses the dialog, so the listener
 * decides whether to close it.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

public class UserLogoutDialog extends Dialog {

    private UserLogoutDialog.OnClickListener clickListener;
    private String title = "";
    private String content = "";
    private String cancelStr = "";
    private String sureStr = "";

    public UserLogoutDialog(Context context) {
        super(context);
    }

    public UserLogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserLogoutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UserLogoutDialog(Context context, int themeResId, String iTitle, String iContent, String iCancelStr, String iSureStr) {
        // Delegating to the two-argument constructor applies the theme first; the four fields then
        // replace their empty-string defaults.
        this(context, themeResId);
        title = iTitle;
        content = iContent;
        cancelStr = iCancelStr;
        sureStr = iSureStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_logout_sure);
        initView();
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 80 percent, truncated by the cast: a 1080-pixel display gives 864 pixels, and a
        // 1366-pixel one gives 1092.8, so 1092.
        int width = (int) (display.getWidth() * 0.8);
        p.width = width;
        dialogWindow.setAttributes(p);
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_delete_car_title);
        TextView tvTip = findViewById(R.id.tv_delete_car_tip);
        TextView tvCancel = findViewById(R.id.tv_delete_car_cancel);
        View verticalView = findViewById(R.id.view_delete_car_vertical);
        TextView tvSure = findViewById(R.id.tv_delete_car_sure);
        // An empty title hides the title view completely instead of leaving a blank line.
        if (TextUtilsWT.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        tvTip.setText(content);
        // The vertical divider is hidden together with the cancel text, so a lone confirm button
        // has no separator beside it.
        if (TextUtilsWT.isEmpty(cancelStr)) {
            tvCancel.setVisibility(View.GONE);
            verticalView.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            verticalView.setVisibility(View.VISIBLE);
            tvCancel.setText(cancelStr);
        }
        tvSure.setText(sureStr);
        // The lambdas read clickListener when tapped, so setClickListener must be called before
        // the user can tap either action.
        tvCancel.setOnClickListener(view -> clickListener.cancel());
        tvSure.setOnClickListener(view -> clickListener.sure());
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void cancel();
        void sure();
    }
}
