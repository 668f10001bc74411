package com.velmenex.asproject.wutonghuozhu.autoview.trueautoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择器：按显示的文字选择，值从 0 开始对应 displayedValues 的下标。
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    @Override
    public void setDisplayedValues(String[] displayedValues) {
        setDisplayedValuesAndPickedIndex(displayedValues, 0, true);
    }

    /** 换一组显示文字（同 refreshByNewDisplayedValues），needRefresh 为 true 时重绘。 */
    public void setDisplayedValues(String[] displayedValues, boolean needRefresh) {
        int index = Math.min(getValue() - getMinValue(), displayedValues.length - 1);
        setDisplayedValuesAndPickedIndex(displayedValues, Math.max(index, 0), needRefresh);
    }

    /** 换一组显示文字，当前下标超出新的范围时落到最后一项。 */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        int index = Math.min(getValue() - getMinValue(), displayedValues.length - 1);
        setDisplayedValuesAndPickedIndex(displayedValues, Math.max(index, 0), true);
    }

    public void setDisplayedValuesAndPickedIndex(String[] displayedValues, int pickedIndex, boolean needRefresh) {
        // NumberPicker checks the values against the range, so the range is reset around the swap.
        super.setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(displayedValues.length - 1);
        super.setDisplayedValues(displayedValues);
        setValue(pickedIndex);
        if (needRefresh) {
            invalidate();
        }
    }

    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        return values == null ? String.valueOf(getValue()) : values[getValue() - getMinValue()];
    }
}
