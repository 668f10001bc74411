/*
 * Shows a list of images below a caller-supplied header view at adapter position 0, so data index
 * = adapter position − 1. setImageShowArrayList must be called first: until then the item count is
 * 0, and it builds a parallel list of selection flags, all false. doEdit and exitEdit switch edit
 * mode, which shows a checkbox on each image and hides the header's upload button. Checkbox
 * changes update the flags and tell the listener whether every image is now selected. selectAll
 * and cancelAll rewrite all flags, and getCheckedIds turns the flagged images into an id string.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ImageShowInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageShowManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    /**
     * The same view instance is handed to every header holder, and the header's click listener is
     * looked up from it directly.
     */
    View header;
    Context context;
    private List<ImageShowInfo> imageShowArrayList;
    /**
     * Flag i belongs to image i in data order, not to adapter position i. Its size equals the
     * image list's size only as of the last setImageShowArrayList call.
     */
    private ArrayList<Boolean> selectedList;


    public ImageShowManagerAdapter(Context context, View header) {
        this.header = header;
        this.context = context;
    }

    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        this.onFunctionClickListener = onFunctionClickListener;
    }

    private OnFunctionClickListener onFunctionClickListener;

    public void setImageShowArrayList(List<ImageShowInfo> imageShowArrayList) {
        this.imageShowArrayList = imageShowArrayList;
        // Replacing the list resets every selection. For example, three images give three false
        // flags.
        selectedList = new ArrayList<>();

        for (int i = 0, size = imageShowArrayList.size(); i < size; i++) {
            selectedList.add(false);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public ImageShowManagerAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header goes through the same VH constructor, which casts the root view to
        // LinearLayout, so the header's root must be a LinearLayout.
        if (viewType == ITEM_VIEW_TYPE_HEADER)
            return new ImageShowManagerAdapter.VH(header);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_image_show, parent, false);
        return new ImageShowManagerAdapter.VH(view);
    }

    private int editState = 0;//0 普通状态 1 编辑状态

    public void doEdit() {
        editState = 1;
        notifyDataSetChanged();
    }

    public void exitEdit() {
        editState = 0;
        notifyDataSetChanged();
    }

    /**
     * Only the flags and a rebind change here; the listener's selectedAll is not called. During
     * the rebind the checkbox listener is detached before setChecked, so no change callbacks fire.
     */
    public void selectAll() {
        for (int i = 0, size = imageShowArrayList.size(); i < size; i++) {
            selectedList.set(i, true);
        }

        notifyDataSetChanged();
    }

    public void cancelAll() {
        for (int i = 0, size = imageShowArrayList.size(); i < size; i++) {
            selectedList.set(i, false);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (isHeader(position)) {
            // The upload click listener is set again on every header bind, replacing the previous
            // one on the same view.
            TextView tvUploadPic = (TextView) header.findViewById(R.id.tv_upload_pic);

            tvUploadPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFunctionClickListener != null) {
                        onFunctionClickListener.clickUploadPic();
                    }
                }
            });
            if (editState == 1) {
                tvUploadPic.setVisibility(View.GONE);
            } else {
                tvUploadPic.setVisibility(View.VISIBLE);
            }

            return;
        }


        if (holder instanceof ImageShowManagerAdapter.VH) {
            final VH mHolder = (ImageShowManagerAdapter.VH) holder;
//编辑状态显示勾选框
            if (editState == 1) {
                mHolder.cbEdit.setVisibility(View.VISIBLE);
                // 先移除旧监听，避免复用的条目把勾选状态写到旧位置
                mHolder.cbEdit.setOnCheckedChangeListener(null);
                // Adapter position 1 maps to flag 0, because position 0 is the header.
                if (selectedList.get(position - 1)) {
                    mHolder.cbEdit.setChecked(true);
                } else {
                    mHolder.cbEdit.setChecked(false);
                }

                mHolder.cbEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Stores the new flag, then scans all flags. selectedAll fires only when
                        // none is false; otherwise exitSelectedAll fires.
                        selectedList.set(position - 1, b);
                        if (onFunctionClickListener != null) {
                            if (ifSelectAll(selectedList)) {
                                onFunctionClickListener.selectedAll();
                            } else {
                                onFunctionClickListener.exitSelectedAll();
                            }
                        }
                    }
                });
            } else {
                mHolder.cbEdit.setVisibility(View.GONE);
            }
            // The name, click handler and image are set for every row whether or not edit mode is
            // on.
            mHolder.tvName.setText(imageShowArrayList.get(position - 1).getImgName());
//              设置点击事件
            mHolder.imgPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFunctionClickListener != null) {
                        onFunctionClickListener.onItemClickListener(position - 1, mHolder.llParent);
                    }
                }
            });
            Glide.with(context).load(imageShowArrayList.get(position - 1).getImgPath()).placeholder(R.drawable.icon_image_show_placeholder).into(mHolder.imgPic);
        }
    }

    @Override
    public int getItemCount() {
        if (imageShowArrayList == null) {
            return 0;
        }
        // One extra row for the header: three images give four rows, and an empty list gives only
        // the header.
        return imageShowArrayList.size() + 1;
    }

    /**
     * Stops at the first false flag. An empty list returns true.
     */
    private boolean ifSelectAll(ArrayList<Boolean> selectedList) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (!selectedList.get(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Each flagged id is followed by ";", so flags on images with ids 5 and 9 give "5;9;". With no
     * flags set, the result is an empty string.
     */
    public String getCheckedIds() {
        String ids = "";

        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i)) {
                ids += imageShowArrayList.get(i).getId() + ";";
            }
        }

        return ids;
    }

    public interface OnFunctionClickListener {
        void selectedAll();

        void exitSelectedAll();

        void clickUploadPic();

        /**
         * position is the data index (adapter position − 1), and linearLayout is that row's root
         * view.
         */
        void onItemClickListener(int position, LinearLayout linearLayout);
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * llParent is the row's root view itself, cast to LinearLayout, and it is passed to the
     * item-click callback.
     */
    public class VH extends RecyclerView.ViewHolder {
        private LinearLayout llParent;
        private ImageView imgPic;
        private TextView tvName;
        private CheckBox cbEdit;

        public VH(View view) {
            super(view);
            llParent = (LinearLayout) view;
            imgPic = (ImageView) itemView.findViewById(R.id.img_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            cbEdit = (CheckBox) itemView.findViewById(R.id.cb_edit);
        }
    }
}
