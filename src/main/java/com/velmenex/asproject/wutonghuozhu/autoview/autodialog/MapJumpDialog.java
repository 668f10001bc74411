/*
 * A menu dialog with a close icon and three entries, each of which opens an activity and then
 * closes the dialog. The first entry opens the car source screen with no extras. The other two
 * open the same search screen and tell it what to show through an int extra under "show_what". All
 * four clickable views share one onClick, and the switch on the view id picks the action.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceInfoNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SearchFactoryActivity;

public class MapJumpDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * Reused by each jump case; it only holds the Intent most recently built, so nothing depends
     * on its value after onClick returns.
     */
    Intent intent;

    /**
     * These values travel to SearchFactoryActivity under the "show_what" key, so they must match
     * whatever that screen switches on.
     */
    private static final int SHOW_COMPANY = 13;//物流往来
    private static final int SHOW_ALLOT = 15;//调货


    public MapJumpDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initView() {
        View convertView = View.inflate(context, R.layout.dialog_map_jump, null);
        ImageView ivExit = (ImageView) convertView.findViewById(R.id.iv_exit);
        TextView tvJump1 = (TextView) convertView.findViewById(R.id.tv_jump_1);
        TextView tvJump2 = (TextView) convertView.findViewById(R.id.tv_jump_2);
        TextView tvJump3 = (TextView) convertView.findViewById(R.id.tv_jump_3);
        setContentView(convertView);
        //窗口背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        //响应事件
        ivExit.setOnClickListener(this);
        tvJump1.setOnClickListener(this);
        tvJump2.setOnClickListener(this);
        tvJump3.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_exit:
                dismiss();
                break;
            case R.id.tv_jump_1:
                // startActivity is called on the context given to the constructor, so that context
                // must be able to start activities.
                intent = new Intent(context, CarSourceInfoNewActivity.class);
                context.startActivity(intent);
                // Dismissing after startActivity closes the menu while the new screen opens over
                // it.
                dismiss();
                break;
            case R.id.tv_jump_2:
                intent = new Intent(context, SearchFactoryActivity.class);
                // Entries two and three differ only in the show_what value, 13 versus 15.
                Bundle bundle = new Bundle();
                bundle.putInt("show_what", SHOW_COMPANY);
                intent.putExtras(bundle);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_jump_3:
                intent = new Intent(context, SearchFactoryActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("show_what", SHOW_ALLOT);
                intent.putExtras(bundle2);
                context.startActivity(intent);
                dismiss();
                break;

            default:
                break;
        }
    }
}
