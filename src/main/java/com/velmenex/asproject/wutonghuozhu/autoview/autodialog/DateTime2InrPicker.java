/*
 * Shows a dialog with two wheels: one picks a day among the next 15, and the other picks a time
 * slot, which is either the whole day or one of four six-hour blocks. When the day changes, its
 * listener rebuilds the slot wheel through getTimes. For today, getTimes lists only the blocks
 * from the current one on; for any other day it returns a cached full list. mTimes always holds
 * what the slot wheel shows. Both listeners record the choice in mSelectedDate and mSelectedTime,
 * and confirm turns these into a string like "MM-dd 下午(12:00–18:00)" for the listener.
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class DateTime2InrPicker extends DialogFragment {
    /**
     * Day labels are month, day, then the weekday, so their first six characters are always
     * "MM月dd日"; getDates and the confirm handler both cut at that point.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日EEE", Locale.CHINA);
    private SimpleDateFormat mDate2Format = new SimpleDateFormat("yyyyMM月dd日", Locale.CHINA);
    /**
     * The trailing space separates the day from the slot label that is appended on confirm.
     */
    private SimpleDateFormat mDate3Format = new SimpleDateFormat("MM-dd ", Locale.CHINA);
    private String mSelectedDate;
    private String mSelectedTime = "全天";

    /**
     * A block's index is hour / 6, so hour 14 gives 2, "下午", and hour 23 gives 3, "晚上".
     */
    private static String[] timeSequence = new String[]{
            "凌晨(00:00–06:00)",
            "上午(06:00–12:00)",
            "下午(12:00–18:00)",
            "晚上(18:00–24:00)",
    };
    /**
     * The day listener looks up the previous slot in this array, so it must match the wheel's
     * current list.
     */
    private String[] mTimes;  // 缓存待显示的时间区间
    private String[] mFullTimes;  // 缓存的完整时间

    /**
     * The title goes into the arguments, which the framework restores when it recreates the
     * fragment; the listener is kept only in a field.
     */
    public static DateTime2InrPicker newInstance(String title, OnConfirmListener listener) {
        DateTime2InrPicker fragment = new DateTime2InrPicker();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setOnConfirmListener(listener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.picker_date_time_2inr,
                null);
        NumberPickerView pickerDate = rootView.findViewById(R.id.picker_date);
        NumberPickerView pickerTime = rootView.findViewById(R.id.picker_hour);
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
                Calendar calendar = Calendar.getInstance();
                try {
                    // Only month and day survive the cut. The current year is put in front so
                    // that the day is valid in that year; the output is formatted without it. If
                    // parsing fails, the calendar keeps the current date.
                    calendar.setTime(mDate2Format.parse(calendar.get(Calendar.YEAR) + mSelectedDate.substring(0, 6)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // With no listener set, confirm only closes the dialog.
                if (mOnConfirmListener != null)
                    mOnConfirmListener.onConfirmed(mDate3Format.format(calendar.getTime()) + mSelectedTime);
            }
        });

        // 日期选择器
        String[] dates = getDates();
        pickerDate.refreshByNewDisplayedValues(dates);
        pickerTime.setWrapSelectorWheel(false);
        // Value 0 is today, so only today gets the trimmed slot list. getTimes must run before
        // indexOf because it replaces mTimes. For example, at 14:00 with "上午" chosen for tomorrow,
        // switching back to today gives 全天, 下午, 晚上; "上午" is missing, so the wheel and
        // mSelectedTime fall back to index 0, "全天".
        pickerDate.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                pickerTime.refreshByNewDisplayedValues(getTimes(picker.getValue() == 0));
                int index = Arrays.asList(mTimes).indexOf(mSelectedTime);
                pickerTime.setValue(index < 0 ? 0 : index);
                if (index < 0) mSelectedTime = mTimes[0];
                mSelectedDate = picker.getContentByCurrValue();
            }
        });

        // 时间选择器
        String[] times = getTimes(true);
        // Starts from today's trimmed list to match the day wheel's first entry.
        pickerTime.refreshByNewDisplayedValues(times);
        pickerTime.setWrapSelectorWheel(false);
        pickerTime.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                mSelectedTime = picker.getContentByCurrValue();
            }
        });

        builder.setView(rootView);
        // The initial selection mirrors both wheels' first entries; mTimes was set by
        // getTimes(true) above, and its first entry is always "全天".
        mSelectedDate = dates[0];
        mSelectedTime = mTimes[0];
        return builder.create();
    }

    /**
     * Builds 15 consecutive days starting today; Calendar.add carries over month and year ends.
     */
    private String[] getDates() {
        String[] dates = new String[15];
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < dates.length; i++) {
            dates[i] = mDateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        // Keeps the six-character "MM月dd日" and replaces the weekday with 今天 or 明天.
        dates[0] = dates[0].substring(0, 6) + "今天";
        dates[1] = dates[1].substring(0, 6) + "明天";
        return dates;
    }

    /**
     * With fromNow at 14:37, the minutes are zeroed, idx is 2, the hour is set to 12 and count is
     * 3, giving "全天", "下午", "晚上"; at 23:xx the result is only "全天", "晚上". With fromNow false, the
     * hour starts at 0 and all five entries are built.
     */
    private String[] getTimes(boolean fromNow) {
        String[] times;
        int count = 5;
        // Rebuilds when asked for today, when nothing is cached yet, or when the cache does not
        // have the five entries a full list has.
        if (fromNow || mFullTimes == null || mFullTimes.length != count) {
            // 构造可用于显示的时间段
            Calendar now = Calendar.getInstance();
            int hour, idx;
            now.set(Calendar.MINUTE, 0);
            if (fromNow) {
                hour = now.get(Calendar.HOUR_OF_DAY);
                idx = hour / 6;
                // Rounds down to the start of the six-hour block the current hour falls in.
                now.set(Calendar.HOUR_OF_DAY, hour - hour % 6);  // 当前时间取整
                count -= idx;
            } else {
                now.set(Calendar.HOUR_OF_DAY, 0);
            }

            times = new String[count];
            times[0] = "全天";
            for (int i = 1; i < times.length; i++) {
                idx = now.get(Calendar.HOUR_OF_DAY) / 6;
                times[i] = timeSequence[idx];
                // The last step can roll into the next day, but the hour is not read again.
                now.add(Calendar.HOUR_OF_DAY, 6);
            }
            mTimes = times;

            // 缓存完整的时间段
            if (!fromNow) mFullTimes = times;
        } else times = mFullTimes;
        // When the cache is used, mTimes now points to it, keeping the day listener's lookup in
        // step with the wheel.
        mTimes = times;

        return times;
    }

    private OnConfirmListener mOnConfirmListener;

    /**
     * Receives "MM-dd " followed by the slot label, for example "MM-dd 全天".
     */
    public interface OnConfirmListener {
        void onConfirmed(String dateTime);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }
}
