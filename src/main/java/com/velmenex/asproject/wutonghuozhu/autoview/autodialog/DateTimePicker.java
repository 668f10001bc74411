/*
 * Shows a one-wheel dialog of the 90 days starting today and reports the chosen day as "yyyy-MM-dd
 * " with a trailing space. The wheel's listener keeps the shown label in mSelectedDate. On
 * confirm, that label is parsed back with mDate2Format and formatted with mDate3Format. Labels
 * include the year, so days after a year end keep their own year.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.NumberPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 自定义日期选择器
 */
public class DateTimePicker extends DialogFragment {
    /**
     * A label is "yyyy年MM月dd日" followed by the weekday; that prefix is exactly 11 characters,
     * which getDates relies on.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日EEE", Locale.CHINA);
    /**
     * parse(String) reads only this prefix and ignores the trailing weekday or 今天/明天 in a label.
     */
    private SimpleDateFormat mDate2Format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    private SimpleDateFormat mDate3Format = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
    private String mSelectedDate;

    /**
     * The title goes into the arguments, which the framework restores on recreation; the listener
     * lives only in a field.
     */
    public static DateTimePicker newInstance(String title, OnConfirmListener listener) {
        DateTimePicker fragment = new DateTimePicker();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setOnConfirmListener(listener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.picker_date_time, null);
        NumberPickerView pickerDate = rootView.findViewById(R.id.picker_date);
        TextView textView = rootView.findViewById(R.id.tv_title);
        textView.setText(getArguments().getString("title"));

        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // If parsing fails, the calendar keeps the current date, so today is reported.
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(mDate2Format.parse(mSelectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // With no listener set, confirm only closes the dialog.
                if (mOnConfirmListener != null)
                    mOnConfirmListener.onConfirmed(mDate3Format.format(calendar.getTime()));
            }
        });

        // 日期选择器
        String[] dates = getDates();
        pickerDate.refreshByNewDisplayedValues(dates);
        pickerDate.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                mSelectedDate = picker.getContentByCurrValue();
            }
        });

        builder.setView(rootView);
        // The initial selection matches the wheel's first entry, today.
        mSelectedDate = dates[0];
        return builder.create();
    }

    private String[] getDates() {
        // Builds 90 consecutive days; add(DATE, 1) carries over month and year ends.
        String[] dates = new String[90];
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < dates.length; i++) {
            dates[i] = mDateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        // Keeps the 11-character date and replaces the weekday with 今天 or 明天.
        dates[0] = dates[0].substring(0, 11) + "今天";
        dates[1] = dates[1].substring(0, 11) + "明天";
        return dates;
    }

    private OnConfirmListener mOnConfirmListener;

    public interface OnConfirmListener {
        void onConfirmed(String date);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }
}
