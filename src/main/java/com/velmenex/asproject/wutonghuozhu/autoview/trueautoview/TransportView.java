/*
 * Inflates a layout with two labels and two input fields for a weight and a unit price, and wraps
 * access to them. The getters return the trimmed input, or null when it is blank. The setters
 * leave a field untouched when given null or empty text. setUnit writes the unit into both labels,
 * and setEmpty clears both inputs.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.trueautoview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

public class TransportView extends FrameLayout {

    private TextView tvWeight;
    private TextView tvPriceUnit;
    private EditText etWeight;
    private EditText etPriceUnit;

    public TransportView(Context context) {
        // Delegates so that both constructors run initView exactly once.
        this(context, null);
    }

    public TransportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated views to this FrameLayout, so the lookups
        // search its children.
        View view = View.inflate(context, R.layout.transport_view, this);
        tvWeight = (TextView) view.findViewById(R.id.tv_transport_view_weight);
        tvPriceUnit = (TextView) view.findViewById(R.id.tv_transport_view_price_unit);
        etWeight = (EditText) view.findViewById(R.id.et_transport_view_weight);
        etPriceUnit = (EditText) view.findViewById(R.id.et_transport_view_price);
    }

    public String getETWeight() {
        String weight = etWeight.getText().toString().trim();
        // Trimming first means input of only whitespace also yields null.
        if (!TextUtils.isEmpty(weight)) {
            return weight;
        } else {
            return null;
        }
    }

    public String getETPrice() {
        String price = etPriceUnit.getText().toString().trim();
        if (!TextUtils.isEmpty(price)) {
            return price;
        } else {
            return null;
        }
    }

    public void setEtWeight(String weight) {
        // Blank input never clears the field; setEmpty() does that.
        if (!TextUtils.isEmpty(weight)) {
            etWeight.setText(weight);
        }
    }

    public void setEtPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            etPriceUnit.setText(price);
        }
    }

    public void setUnit(String unit) {
        // The same unit feeds both labels, once before a suffix and once after a prefix.
        String weight = unit + "以上";
        tvWeight.setText(weight);
        String priceUnit = "元/" + unit;
        tvPriceUnit.setText(priceUnit);
    }

    public void setEmpty() {
        etWeight.setText("");
        etPriceUnit.setText("");
    }
}
