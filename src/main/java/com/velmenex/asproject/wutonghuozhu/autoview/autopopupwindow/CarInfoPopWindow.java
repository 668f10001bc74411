/*
 * Builds a full-screen filter popup with three grid selectors (vehicle length, load and source
 * type), plus a reset button and a confirm button. The constructor inflates and wires everything
 * once, and show and dismiss only toggle that same SFPopupWindow. Confirm reads each adapter's
 * current selection, passes them to the OnFilterListener if one is set, and then dismisses. Reset
 * clears all three adapters but leaves the popup open. Each time the popup is dismissed, the
 * length adapter is switched back from its expanded "more" data.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.RVSelectorAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.RVSelectorMoreAdapter;

/**
*描    述：车辆信息的弹窗
*/
public class CarInfoPopWindow {

    /**
     * Created once in initPopUpWindow. show and dismiss still check it for null before using it.
     */
    private SFPopupWindow mPopupWindow;
    private Activity mContext;
    /**
     * Optional. When it is null, confirm just closes the popup without reporting a selection.
     */
    private OnFilterListener mOnFilterListener;

    public void setOnFilterListener(OnFilterListener li) {
        this.mOnFilterListener = li;
    }

    public CarInfoPopWindow(Activity context) {
        this.mContext = context;
        initPopUpWindow();
    }

    private void initPopUpWindow() {
        // No parent is given, because the view is handed straight to the popup window as its
        // content.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_car_info, null);

        //车长
        final RVSelectorAdapter lengthAdapter = initRV(
                contentView.findViewById(R.id.rv_length),
                new RVSelectorMoreAdapter(mContext, mContext.getResources().getStringArray(R.array.new_car_length), mContext.getResources().getStringArray(R.array.new_car_length_more)));

        //载重
        final RVSelectorAdapter loadingAdapter = initRV(
                contentView.findViewById(R.id.rv_loading),
                new RVSelectorAdapter(mContext, mContext.getResources().getStringArray(R.array.car_loading_without_unit_no_limit)));

        //类型
        final RVSelectorAdapter sourceAdapter = initRV(
                contentView.findViewById(R.id.rv_source),
                new RVSelectorAdapter(mContext, mContext.getResources().getStringArray(R.array.car_source_type_no_limit)));

        //重置、确定按钮
        contentView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lengthAdapter.resetSelected();
                loadingAdapter.resetSelected();
                sourceAdapter.resetSelected();
            }
        });
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFilterListener != null) {
                    // The source type is reported twice, as selected labels and as selected
                    // indexes, so the listener can use either form.
                    mOnFilterListener.onFiltered(
                            lengthAdapter.getSelectedStrings(),
                            loadingAdapter.getSelectedStrings(),
                            sourceAdapter.getSelectedStrings(),
                            sourceAdapter.getSelectedIndexesString());
                }
                // Runs whether or not a listener is set, so confirm always closes the popup.
                dismiss();
            }
        });


        //单位字体大小
        SpannableString unitSs = new SpannableString("(单位");
        // Both spans cover the whole "(单位" text, so that prefix is drawn grey at 80% of the
        // TextView's size. The unit and closing bracket appended after it keep the normal style.
        unitSs.setSpan(new ForegroundColorSpan(0xff999999), 0, unitSs.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        unitSs.setSpan(new RelativeSizeSpan(0.8f), 0, unitSs.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //车长
        TextView tvSecondRowL = contentView.findViewById(R.id.sec_length);
        // The same SpannableString is appended to both headers. For example, the length header
        // ends up as its layout text followed by "(单位米)".
        tvSecondRowL.append(unitSs);
        tvSecondRowL.append("米)");

        //载重
        TextView tvSecondRowT = contentView.findViewById(R.id.sec_loading);
        tvSecondRowT.append(unitSs);
        tvSecondRowT.append("吨)");

        // MATCH_PARENT in both directions lets the translucent black_alpha background fill the
        // area the popup occupies.
        mPopupWindow = new SFPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.black_alpha));

        // 弹窗消失还原【更多】车长布局
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // The cast holds because lengthAdapter was built as an RVSelectorMoreAdapter above.
            // switchData(false) puts it back to the short list after each close.
            @Override
            public void onDismiss() {
                ((RVSelectorMoreAdapter) lengthAdapter).switchData(false);
            }
        });
    }

    // 初始化规则列表（车长、载重、类型）
    private RVSelectorAdapter initRV(View view, RVSelectorAdapter adapter) {
        // The caller passes the view found by id. It must be a RecyclerView, or this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        // Four columns, so ten options would lay out as rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setHasFixedSize(true);
        // With no item animator, selection changes redraw without the default change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Returned so the caller can keep the adapter for the reset and confirm handlers.
        return adapter;
    }

    public void show(View anchorView) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Drops down below the anchor with a 2-pixel vertical offset. Calling show while the
            // popup is already visible does nothing.
            mPopupWindow.showAsDropDown(anchorView, 0, 2);
        }
    }

    public void dismiss() {
        // Does nothing when the popup is not showing, so repeated calls are harmless.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnFilterListener {
        /**
         * selectedSourceIndexes carries the source selection as indexes, alongside the labels in
         * selectedSource.
         */
        void onFiltered(String selectedLength, String selectedLoading, String selectedSource, String selectedSourceIndexes);
    }
}
