/*
 * Builds and shows a two-button message dialog from the item_pop_msg layout and reports which
 * button was tapped through CallBack. The form with a boolean canDismiss does all the work. The
 * form with an int type swaps its button texts into yes/no order and delegates with dismissal
 * enabled. Any exception while building or showing the dialog is printed, and no dialog appears.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

public class DialogUtils {
    /**
     * Receives true for the tv_yes button and false for tv_no. Each button dismisses the dialog
     * before this is called.
     */
    public interface CallBack {
        void onClickListener(boolean isYes);
    }


    /**
     * The form the goods-management pages call: the button texts in screen order, left then right
     * (isYes is true for the right one), and a dialog type that this dialog does not vary by; it
     * closes on back or an outside touch.
     */
    public static void showDialog(Activity activity, String title, String msg, String leftTxt, String rightTxt, int type, final CallBack cb) {
        showDialog(activity, title, msg, rightTxt, leftTxt, true, cb);
    }

    /**
     * canDismiss controls both cancelling with the back key and cancelling by touching outside.
     * Cancelling either way calls no CallBack method.
     */
    public static void showDialog(Activity activity, String title, String msg, String yesTxt, String noTxt, boolean canDismiss, final CallBack cb) {

        try {
            View view = View.inflate(activity, R.layout.item_pop_msg, null);
            final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
            dialog.setCancelable(canDismiss);
            dialog.setCanceledOnTouchOutside(canDismiss);
            View tv_yes = view.findViewById(R.id.tv_yes);
            View tv_no = view.findViewById(R.id.tv_no);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_msg = view.findViewById(R.id.tv_msg);
            // An empty or null text hides that button. The divider shows only when both texts are
            // present, so passing one text gives a one-button dialog without a divider.
            tv_yes.setVisibility(TextUtils.isEmpty(yesTxt) ? View.GONE : View.VISIBLE);
            tv_no.setVisibility(TextUtils.isEmpty(noTxt) ? View.GONE : View.VISIBLE);
            View vLine = view.findViewById(R.id.v_line);
            vLine.setVisibility(TextUtils.isEmpty(yesTxt) || TextUtils.isEmpty(noTxt) ? View.GONE : View.VISIBLE);
            // An empty title hides the title view. The message is always set, even when empty.
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
            }
            tv_msg.setText(msg);
            ((TextView) tv_yes).setText(yesTxt);
            ((TextView) tv_no).setText(noTxt);
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // cb may be null, in which case the buttons only dismiss the dialog.
                    if (cb != null) {
                        cb.onClickListener(true);
                    }
                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cb != null) {
                        cb.onClickListener(false);
                    }
                }
            });

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(null); // 去掉窗口背景
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
