/*
 * Shows a full-width popup of freight-rate options and reports the label of the option tapped. The
 * constructor picks one of two label sets by transType: 1 gives 整箱/拼箱/散杂, any other value gives
 * 公路/铁路. It also sets the starting highlight from selectedType and binds an OnClick instance into
 * the layout. Layout taps reach OnClick.onClick with a tag from 1 to 3. That updates the shared
 * chosed value, sends the matching label to the listener and closes the window. setOnClickListener
 * has to be called before the first tap, because OnClick calls the listener directly.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.databinding.PopupwindowInterSeaBinding;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

//运价筛选：整箱/拼箱/散杂 或 公路/铁路
public class InterSeaPopupWindow extends PopupWindow {
    private Activity context;
    private PopupwindowInterSeaBinding binding;
    private onClickListener onClickListener;
    /**
     * Starts at 1, so when selectedType is empty or matches no case below, the first option stays
     * selected. The layout observes this value through setChosed, so later set() calls update the
     * highlight.
     */
    private ObservableInt chosed = new ObservableInt(1);
    /**
     * Kept after construction so OnClick can map a tag to the right label set. Only the value 1
     * selects the container labels, so 2, 0 or 5 all give road/rail.
     */
    private int tranType=1;//1整箱/拼箱/散杂 其他公路/铁路

    public InterSeaPopupWindow(Activity context,int transType,String selectedType) {
        super(context);
        this.context = context;
        //绑定布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout's root size is not used; the setWidth and
        // setHeight calls below decide the window size.
        binding = DataBindingUtil.inflate(inflater, R.layout.popupwindow_inter_sea, null, false);
        binding.setChosed(chosed);//默认选择
        this.tranType=transType;
        if (transType==1){

            // A selectedType that matches no case leaves the selection at its default of 1.
            if (!TextUtilsWT.isEmpty(selectedType)){
                switch (selectedType){
                    case "整箱":
                        chosed.set(1);
                        break;
                    case "拼箱":
                        chosed.set(2);
                        break;
                    case "散杂":
                        chosed.set(3);
                        break;
                }
            }
            binding.setFirstStr("整箱运价");
            binding.setSecondStr("拼箱运价");
            // The layout gets its own ObservableInt of 1 here and 2 in the other branch, whatever
            // transType was passed. For example, transType 7 still binds 2.
            binding.setTransType(new ObservableInt(1));
        }else {
            if (!TextUtilsWT.isEmpty(selectedType)){
                switch (selectedType){
                    case "公路":
                        chosed.set(1);
                        break;
                    case "铁路":
                        chosed.set(2);
                        break;
                }
            }
            binding.setFirstStr("公路运价");
            binding.setSecondStr("铁路运价");
            // Two labels only; if the layout still sends tag 3 in this mode, OnClick reports 散杂.
            binding.setTransType(new ObservableInt(2));
        }
        binding.setOnClick(new OnClick());

        //配置信息
        setContentView(binding.getRoot());
        //设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input, so the back key closes it; with outside touch also
        // enabled, tapping outside closes it too.
        setFocusable(true);//可获取焦点
        setOutsideTouchable(true);//设置允许在外点击消失
        //设置背景
        setBackgroundDrawable(context.getResources().getDrawable(R.color.white));

    }


    /**
     * Bound to the layout, which calls onClick with a tag. Tags other than 1, 2 and 3 change
     * nothing and leave the popup open. In each handled case the highlight is set first, then the
     * listener is called while the window is still showing, then the window is dismissed.
     */
    public class OnClick {
        public void onClick(int tag) {
            switch (tag) {
                case 1:
                    chosed.set(1);
                    if (tranType==1){
                        onClickListener.onClick("整箱");
                    }else {
                        onClickListener.onClick("公路");
                    }
                    dismiss();
                    break;
                case 2:
                    chosed.set(2);
                    if (tranType==1){
                        onClickListener.onClick("拼箱");
                    }else {
                        onClickListener.onClick("铁路");
                    }
                    dismiss();
                    break;
                // Always reports 散杂, whatever tranType is.
                case 3:
                    chosed.set(3);
                    onClickListener.onClick("散杂");
                    dismiss();
                    break;
            }
        }
    }

    public void setOnClickListener(InterSeaPopupWindow.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClick(String type);
    }
}
