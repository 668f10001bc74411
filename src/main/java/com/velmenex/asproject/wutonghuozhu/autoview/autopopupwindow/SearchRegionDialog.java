/*
 * Shows a full-screen search over areas and hands the picked one to a listener. Every edit of the
 * search field sends the whole text to AreaImpl.selectByAreaInput and rebuilds one shared list of
 * SearchRegionBean rows. Each row holds a hyphen-joined province-city-county label (with the town
 * added when present), the area id as text and the typed key; an empty field clears the rows
 * instead. Tapping a row's child view looks the Area up again by that id and passes it on. The
 * keyboard opens shortly after the view is built, and dismiss() hides it.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import static java.util.Objects.isNull;
import static java.util.Objects.requireNonNull;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.android.adapter.SearchRegionAdapter;
import com.velmenex.android.view.SearchRegionPopupWindow;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchRegionBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchRegionDialog extends DialogFragment {

    private final Activity mContext;
    private ImageView imgDelete, imgEmpty;
    private SearchRegionAdapter mAdapter;
    private TextView tvClose;
    private EditText etSearch;
    /**
     * parentView is this dialog's own inflated root, set in onCreateView.
     */
    private View parentView, vTop;

    private RelativeLayout rlSearchParent;
    private final AreaImpl mAreaImpl;
    /**
     * One list instance shared with the adapter: it is cleared and refilled in place, then passed
     * back through setNewData.
     */
    private final ArrayList<SearchRegionBean> data = new ArrayList<>();

    private SearchRegionPopupWindow.SelectAreaListener mSelectAreaListener;
    /**
     * 0 keeps only areas without a town; any other value keeps every match.
     */
    private final int type;

    /**
     * Only for the fragment manager, which re-creates a shown dialog after a restart; such a copy
     * has no activity or listener and closes at once (see onCreate).
     */
    public SearchRegionDialog() {
        this(null, 0);
    }

    /**
     * 区域查询，type 为 0 时不显示乡镇
     *
     * @param activity activity
     * @param type     type
     */
    public SearchRegionDialog(@NonNull Activity activity, int type) {
        mContext = activity;
        this.type = type;
        mAreaImpl = new AreaImpl();
    }

    /**
     * prepares the dialog for displaying.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = requireNonNull(dialog.getWindow());
        //使window 背景色透明,重要
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_PopupOverlay);
        if (isNull(mContext)) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.search_region_popup_window, null);
        initView();
        initViewListener();
        return parentView;
    }

    private void initView() {
        mAdapter = new SearchRegionAdapter(R.layout.item_search_region, data);
        RecyclerView rvSearch = parentView.findViewById(R.id.rv_search_area);
        imgDelete = parentView.findViewById(R.id.img_delete);
        imgEmpty = parentView.findViewById(R.id.img_empty);
        tvClose = parentView.findViewById(R.id.tv_close);
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
        rvSearch.setAdapter(mAdapter);
        // Any touch on the results hides the keyboard. Returning false leaves scrolling and row
        // taps to the list, and ACTION_UP is still reported through performClick.
        rvSearch.setOnTouchListener((v, event) -> {
            KeyboardUtils.hide(mContext);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return false;
        });
        rlSearchParent = parentView.findViewById(R.id.rl_search_view);
        etSearch = parentView.findViewById(R.id.et_search);
        etSearch.postDelayed(() -> KeyboardUtils.show(etSearch), 100);
        vTop = parentView.findViewById(R.id.v_top);
    }

    private void initViewListener() {
        // The id goes through text and back: String.valueOf in setNewData, Integer.parseInt here.
        // Without a listener nothing happens. With one, clearing the text also empties the results
        // through afterTextChanged; this handler does not close the dialog itself.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchRegionBean item;
            if (isNull(item = mAdapter.getItem(position))) {
                return;
            }
            if (Objects.nonNull(mSelectAreaListener)) {
                mSelectAreaListener.choseArea(mAreaImpl.getAreaById(Integer.parseInt(item.getAreaId())));
                etSearch.setText("");
            }
        });
        // Clears the query but keeps the dialog and keyboard open.
        imgDelete.setOnClickListener(v -> {
            etSearch.setText("");
            KeyboardUtils.show(etSearch);
        });
        // The empty-result icon clears the query, hides the keyboard and closes the dialog.
        imgEmpty.setOnClickListener(v -> {
            etSearch.setText("");
            KeyboardUtils.hide(mContext);
            dismiss();
        });
        tvClose.setOnClickListener(v -> {
            KeyboardUtils.hide(mContext);
            dismiss();
        });
        // Tapping the top strip closes the dialog, the same as the close text.
        vTop.setOnClickListener(v -> {
            KeyboardUtils.hide(mContext);
            dismiss();
        });
        rlSearchParent.setOnClickListener(v -> KeyboardUtils.show(etSearch));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is the query, so each keystroke runs a fresh lookup.
                String key = s.toString();
                if (TextUtils.isEmpty(key)) {
                    data.clear();
                    mAdapter.setNewData(data);
                    // With no text both icons are hidden; otherwise only setNewData changes the
                    // empty-result icon.
                    imgDelete.setVisibility(View.GONE);
                    imgEmpty.setVisibility(View.GONE);
                } else {
                    setNewData(mAreaImpl.selectByAreaInput(key), key);
                    imgDelete.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Example with type 0: a key matching three areas, two of which have a town, yields one row
     * and keeps the empty icon hidden. A key matching only town-level areas yields no rows and
     * shows the icon.
     */
    private void setNewData(List<Area> areas, String key) {
        data.clear();
        for (Area area : areas) {
            SearchRegionBean bean = new SearchRegionBean();
            if (TextUtils.isEmpty(area.getTown())) {
                bean.setRegionDetail(area.getSheng() + "-" + area.getShi() + "-" + area.getXian());
            } else {
                bean.setRegionDetail(area.getSheng() + "-" + area.getShi() + "-" + area.getXian() + "-" + area.getTown());
            }
            bean.setAreaId(String.valueOf(area.getId()));
            bean.setHeightString(key);
            if (type == 0) {
                if (TextUtils.isEmpty(area.getTown())) {
                    data.add(bean);
                }
            } else {
                data.add(bean);
            }
        }
        mAdapter.setNewData(data);
        imgEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        int[] pointer = new int[2];
        // Here parentView is this dialog's own inflated root, not an outside anchor. Its screen
        // position before it is first laid out sets where the window is placed.
        if (Objects.nonNull(parentView) && parentView.getHeight() == 0) {
            parentView.getLocationOnScreen(pointer);
        }

        Dialog dialog = requireNonNull(getDialog());
        Window window = requireNonNull(dialog.getWindow());
        //使window 背景色透明,重要
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // If the root has already been laid out, pointer stays at 0,0 and the window fills the
        // whole screen from the top-left; otherwise the height is the display height minus the
        // root's y.
        layoutParams.x = pointer[0];
        layoutParams.y = pointer[1];
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - layoutParams.y;
        getDialog().getWindow().setAttributes(layoutParams);

    }

    /**
     * The activity given at construction must be an AppCompatActivity for this cast; the fragment
     * tag is the class's simple name.
     */
    public void show() {
        show(((AppCompatActivity) mContext).getSupportFragmentManager(), SearchRegionDialog.class.getSimpleName());
    }

    /**
     * Hides the keyboard after the close request, which covers each close that goes through this
     * method, including the one from Area3LSelectionDialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        KeyboardUtils.hide(mContext);
    }

    /**
     * Returns false until the dialog has been created.
     */
    public boolean isShow() {
        if (isNull(getDialog())) {
            return false;
        }
        return requireNonNull(getDialog()).isShowing();
    }

    public void setSelectAreaListener(SearchRegionPopupWindow.SelectAreaListener selectAreaListener) {
        mSelectAreaListener = selectAreaListener;
    }
}
