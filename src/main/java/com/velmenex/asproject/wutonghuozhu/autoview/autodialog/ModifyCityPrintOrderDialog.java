/*
 * An edit dialog for a goods record's weight and volume. The caller creates it, passes the record
 * with setGoods and a listener, then shows it. onCreate inflates the shared order layout, wires
 * the buttons, fills the fields from the record, sizes the window and hides the charge standard
 * and count rows, which this variant does not use. OK writes the trimmed field text back into the
 * same record and passes it to the listener. Cancel just dismisses.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

public class ModifyCityPrintOrderDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives the OK button and the edited record, which is the same object given to setGoods,
     * changed in place.
     */
    public interface OnButtonClickListener {
        void onClick(View viewClicked, GoodsSource orderEdit);
    }

    private Context context = null;
    private LinearLayout linearDialog = null;
    private LinearLayout linearChargeStandar = null;
    private LinearLayout linearGoodsCount = null;
    private TextView textWeightUnit = null;
    private EditText editWeight = null;
    private EditText editVolume = null;
    private Button btnOK = null;
    private Button btnCancel = null;

    private GoodsSource goods = null;
    private OnButtonClickListener onClickListener = null;

    public ModifyCityPrintOrderDialog(Context context) {
        // The loading_dialog style supplies the window look; the layout and size are set later in
        // onCreate.
        super(context, R.style.loading_dialog);
        this.context = context;
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads the record once to
     * fill the fields; a later call changes what OK edits but not what is displayed.
     */
    public void setGoods(GoodsSource goods) {
        this.goods = goods;
    }

    public GoodsSource getGoods() {
        return goods;
    }

    public void setOnButtonClickListener(OnButtonClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Casts to whatever type the caller assigns, so a wrong assignment fails with
     * ClassCastException at that point rather than inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) super.findViewById(viewId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_order_dialog);

        findViews();

        setListeners();

        initData();
    }

    private void findViews() {
        linearDialog = getView(R.id.linearDialog);
        linearChargeStandar = getView(R.id.linearChargeStandar);
        linearGoodsCount = getView(R.id.linearGoodsCount);
        textWeightUnit = getView(R.id.textWeightUnit);
        editWeight = getView(R.id.editWeight);
        editVolume = getView(R.id.editVolume);
        btnOK = getView(R.id.btnOK);
        btnCancel = getView(R.id.btnCancel);
    }

    private void setListeners() {
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void initData() {
        initContent(getGoods());
        dialogStyle(linearDialog);
        // This layout is also used by ModifyPrintOrderDialog; hiding these rows is what limits
        // this dialog to weight and volume.
        linearChargeStandar.setVisibility(View.GONE);
        linearGoodsCount.setVisibility(View.GONE);
    }

    private void initContent(GoodsSource goods) {
        // With no record the fields keep their layout defaults and the unit label is not set.
        if (null != goods) {
            editWeight.setText(goods.getZaizhong());
            // The unit is shown in full-width brackets, so a unit of "吨" reads as "（吨）".
            String unit = "（" + goods.getHuounit() + "）";
            textWeightUnit.setText(unit);
            editVolume.setText(goods.getTiji());
        }
    }

    protected void dialogStyle(LinearLayout linearLayout) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();

        Window dialogWindow = getWindow();
        // The context must be an Activity; any other Context fails this cast when the dialog is
        // created.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        //设置根据item内容设置linearLayout的高度，不设置，不会根据item个数改变linearLayout的高度，而是始终相同，显然不是想要的效果
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        // The window height copies the root layout's height param, which may be MATCH_PARENT or
        // WRAP_CONTENT rather than a pixel count.
        p.height = lp.height;//高度
        // Example: on a screen 1080 px wide the dialog becomes (int)(1080 * 0.9) = 972 px wide.
        p.width = (int) (dm.widthPixels * 0.9); 	//宽度为屏幕的90%
        dialogWindow.setAttributes(p);     		//设置生效
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                // Without both a listener and a record, OK does nothing; even with them the dialog
                // stays open, so closing it is left to the listener.
                if (null != onClickListener && null != goods) {
                    onClickListener.onClick(btnOK, editGoods(goods));
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Only weight and volume are copied back; the unit and all other fields of the record keep
     * their values.
     */
    private GoodsSource editGoods(GoodsSource goods) {
        goods.setZaizhong(editWeight.getText().toString().trim());
        goods.setTiji(editVolume.getText().toString().trim());
        return goods;
    }

}
