/*
 * An edit dialog for an online print order's weight, volume, count, charge standard and minimum
 * agreed price. The caller passes the record with setGoods and a listener, then shows it. onCreate
 * inflates the layout, wires listeners and fills the fields, sizes the window, and builds a popup
 * menu for choosing the charge standard. All clicks, from both the dialog and the popup items, go
 * to one onClick that switches on the view id. OK writes the field text back into the same record
 * and hands it to the listener. The minus and plus buttons step the minimum price by one, and
 * minus is bounded below by minPrice.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Print56OnlineGoods;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;

public class ModifyPrintOrderDialog extends Dialog implements View.OnClickListener {
    public interface OnButtonClickListener {
        void onClick(View viewClicked, Print56OnlineGoods orderEdit);
    }

    private Context context = null;
    private EditText editWeight = null;
    private TextView textWeightUnit = null;
    private EditText editVolume = null;
    private EditText editGoodsCount = null;
    private Button btnChargeStandard = null;
    private EditText editMinPrice = null;
    private Button btnOK = null;
    private Button btnCancel = null;
    private LinearLayout linearDialog = null;
    private LinearLayout linearMinPrice = null;
    private TextView textByWeight = null;
    private TextView textByVolume = null;
    private TextView textByCount = null;
    private ImageButton btnMinus = null;
    private ImageButton btnPlus = null;

    /**
     * Acts as a flag and lower bound at once: it stays 0 when the record has an empty minimum
     * price, which disables the minus button's effect, and becomes 1 otherwise, so the price
     * cannot be stepped below 1.
     */
    private int minPrice = 0;

    private Print56OnlineGoods goods = null;
    private OnButtonClickListener onClickListener = null;

    /**
     * Created in initData during onCreate, so the click cases that use it only run after the
     * dialog has been created.
     */
    private PopupWindow popMenu = null;

    public ModifyPrintOrderDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
    }

    public Print56OnlineGoods getGoods() {
        return goods;
    }

    /**
     * Must be set before the first show, since onCreate reads it once to fill the fields and pick
     * the minimum-price flag.
     */
    public void setGoods(Print56OnlineGoods goods) {
        this.goods = goods;
    }

    public void setOnButtonClickListener(OnButtonClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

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

    public void findViews() {
        editWeight = getView(R.id.editWeight);
        textWeightUnit = getView(R.id.textWeightUnit);
        editVolume = getView(R.id.editVolume);
        editGoodsCount = getView(R.id.editGoodsCount);
        btnChargeStandard = getView(R.id.btnChargeStandar);
        editMinPrice = getView(R.id.editMinPrice);
        btnOK = getView(R.id.btnOK);
        btnCancel = getView(R.id.btnCancel);
        linearDialog = getView(R.id.linearDialog);
        linearMinPrice = getView(R.id.linearMinPrice);
        btnMinus = getView(R.id.btnMinus);
        btnPlus = getView(R.id.btnPlus);
    }

    public void setListeners() {
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnChargeStandard.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
    }

    /**
     * initContent runs before the popup is built; it touches only dialog views, so it does not
     * depend on the popup.
     */
    public void initData() {
        initContent(getGoods());
        dialogStyle(linearDialog);

        // 收费标准主下拉框
        View view = LayoutInflater.from(context).inflate(R.layout.layout_modify_print_order_spinner, null);
        // The popup is 150 dp wide, converted to pixels for the current density, and as tall as
        // its content.
        popMenu = new PopupWindow(view, DensityUtil.dp2px(context, 150f), ViewGroup.LayoutParams.WRAP_CONTENT);

        textByWeight = (TextView) view.findViewById(R.id.textByWeight);
        textByWeight.setOnClickListener(this);
        textByVolume = (TextView) view.findViewById(R.id.textByVolume);
        textByVolume.setOnClickListener(this);
        textByCount = (TextView) view.findViewById(R.id.textByCount);
        textByCount.setOnClickListener(this);
        TextView textByMinPrice = (TextView) view.findViewById(R.id.textByMinPrice);
        // This item gets the listener, but onClick has no case for its id, so clicking it falls to
        // default and does nothing.
        textByMinPrice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                // The dialog is not dismissed here; the listener decides whether to close it after
                // taking the edited record.
                if (null != onClickListener && null != goods) {
                    onClickListener.onClick(btnOK, editGoods(goods));
                }
                break;
            case R.id.btnCancel:
                dismiss();
                // The popup is a separate window, so it is dismissed as well so that it does not
                // stay on screen after the dialog closes.
                if (popMenu.isShowing()) {
                    popMenu.dismiss();
                }
                break;
            case R.id.btnChargeStandar:
                if (!popMenu.isShowing()) {
                    // The button toggles the popup, which opens anchored below the charge standard
                    // button.
                    popMenu.showAsDropDown(btnChargeStandard);
                } else {
                    popMenu.dismiss();
                }
                break;
            case R.id.btnMinus:
                // Example with minPrice 1: text "5" becomes "4"; at "1" the press disables the
                // minus button instead of going lower; empty text changes nothing.
                if (minPrice == 0) {
                    // 不减
                } else if (!"".equals(editMinPrice.getText().toString().trim())
                        && Integer.valueOf(editMinPrice.getText().toString().trim()) == minPrice) {
                    btnMinus.setEnabled(false);
                } else if (!"".equals(editMinPrice.getText().toString().trim())
                        && Integer.valueOf(editMinPrice.getText().toString().trim()) > minPrice) {
                    String price = Integer.valueOf(editMinPrice.getText().toString().trim()) - 1 + "";
                    editMinPrice.setText(price);
                }
                break;
            case R.id.btnPlus:
                if (!"".equals(editMinPrice.getText().toString().trim())) {
                    // Plus has no upper bound; it also re-enables minus, which a press at the
                    // floor may have disabled.
                    String price = Integer.valueOf(editMinPrice.getText().toString().trim()) + 1 + "";
                    editMinPrice.setText(price);
                    btnMinus.setEnabled(true);
                }
                break;
            case R.id.textByWeight:
                btnChargeStandard.setText(textByWeight.getText().toString());
                // The minimum price row is shown only for the by-count standard; choosing weight
                // or volume hides it, but its text is still saved by editGoods.
                linearMinPrice.setVisibility(View.GONE);
                popMenu.dismiss();
                // The chosen item's label becomes the button text, and editGoods later stores that
                // text as the pay standard.
                break;
            case R.id.textByVolume:
                btnChargeStandard.setText(textByVolume.getText().toString());
                linearMinPrice.setVisibility(View.GONE);
                popMenu.dismiss();
                break;
            case R.id.textByCount:
                btnChargeStandard.setText(textByCount.getText().toString());
                linearMinPrice.setVisibility(View.VISIBLE);
                popMenu.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Same sizing as the city dialog: the context must be an Activity, the height follows the root
     * layout's param and the width is 90% of the screen, such as 972 px on a 1080 px screen.
     */
    protected void dialogStyle(LinearLayout linearLayout) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();

        Window dialogWindow = getWindow();
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        //设置根据item内容设置linearLayout的高度，不设置，不会根据item个数改变linearLayout的高度，而是始终相同，显然不是想要的效果
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        p.height = lp.height;//高度
        p.width = (int) (dm.widthPixels * 0.9); 	//宽度为屏幕的90%
        dialogWindow.setAttributes(p);     		//设置生效
    }

    private void initContent(Print56OnlineGoods goods) {
        if (null != goods) {
            // A null minimum price also sets the flag, since "".equals(null) is false.
            if (!"".equals(goods.getMinAgreePrice()))
                minPrice = 1;
            // The row starts visible only when the stored standard is the per-count string, the
            // same rule the popup applies when the count item is picked.
            if ("按件数".equals(goods.getPayStandar())) {
                linearMinPrice.setVisibility(View.VISIBLE);
            }

            editWeight.setText(goods.getGoodsWeght());
            String unit = "（" + goods.getWeightUnit() + "）";
            textWeightUnit.setText(unit);
            editVolume.setText(goods.getGoodsVolume());
            editGoodsCount.setText(goods.getGoodsCount());
            btnChargeStandard.setText(goods.getPayStandar());
            editMinPrice.setText(goods.getMinAgreePrice());
        }
    }

    private Print56OnlineGoods editGoods(Print56OnlineGoods goods) {
        goods.setGoodsWeght(editWeight.getText().toString().trim());
        // The unit is written back unchanged because the dialog has no field for editing it.
        goods.setWeightUnit(goods.getWeightUnit());
        goods.setGoodsVolume(editVolume.getText().toString().trim());
        goods.setGoodsCount(editGoodsCount.getText().toString().trim());
        goods.setPayStandar(btnChargeStandard.getText().toString().trim());
        // All values are trimmed field text; empty fields are stored as empty strings, not null.
        goods.setMinAgreePrice(editMinPrice.getText().toString().trim());
        return goods;
    }

}
