/*
 * Shows company display images as cards, each with a name, a picture loaded by Glide, an add icon
 * and a selection checkbox. Three view options (enableAdd, deleteImg, imgSizes) are set through
 * setters, and each setter rebinds every row. Selection is stored on the items themselves.
 * changeListState and changePosition flip that stored state, and checkItemCheckedState sums it up.
 * Taps on the add icon, name, checkbox and image are registered with BaseQuickAdapter, so they
 * reach the host's child-click listener.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.List;

public class CompanyImageNewManagerAdapter extends BaseQuickAdapter<CompanyAllImagesBean.DataBean.DisplayImgsBean, BaseViewHolder> {

    /**
     * Working alias for getData(). Each bulk method reassigns it before use, so it holds no state
     * of its own between calls.
     */
    List<CompanyAllImagesBean.DataBean.DisplayImgsBean> listBean;
    private boolean enableAdd = false;
    private boolean deleteImg = false;
    /**
     * Pixel edge length for the square image. The starting value -1, or any value of zero or less,
     * keeps the size from the layout.
     */
    private int imgSizes = -1;


    public CompanyImageNewManagerAdapter(int layoutResId, List<CompanyAllImagesBean.DataBean.DisplayImgsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyAllImagesBean.DataBean.DisplayImgsBean item) {
        // A null item leaves the recycled view exactly as it was last bound.
        if (item == null)
            return;
        helper.setText(R.id.tv_image_name, item.getImgName());
        // The same drawable is shown while the image loads and when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.icon_image_show_placeholder).placeholder(R.drawable.icon_image_show_placeholder);
        Glide.with(mContext)
                .load(item.getImgUrl())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.img_compant));
        // img_delete is hidden on every bind. img_add is hidden here and shown again further down
        // only when enableAdd is set.
        helper.getView(R.id.img_add).setVisibility(View.GONE);
        helper.getView(R.id.img_delete).setVisibility(View.GONE);

        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.tv_image_name);
        helper.addOnClickListener(R.id.cb_company_img);
        helper.addOnClickListener(R.id.img_compant);
        // The listener is installed before the setChecked call below. The setChecked call then
        // reports to this item's listener and writes back its own value, instead of firing a
        // recycled row's old listener and changing the previous item.
        helper.setOnCheckedChangeListener(R.id.cb_company_img, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelected(isChecked);
                LogUtils.LogEInfo("imageTag", "onCheckedChanged" + isChecked);
            }
        });

        // Views are recycled, so the checkbox is reset from the item on each bind instead of
        // keeping the last row's tick.
        final CheckBox checkBox = helper.getView(R.id.cb_company_img);
        if (item.isSelected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        if (enableAdd) {
            ((ImageView) helper.getView(R.id.img_add)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) helper.getView(R.id.img_add)).setVisibility(View.GONE);
        }
        // The checkbox is visible only in delete mode, but the selection flag is kept on the item
        // either way.
        if (deleteImg) {
            ((CheckBox) helper.getView(R.id.cb_company_img)).setVisibility(View.VISIBLE);
        } else {
            ((CheckBox) helper.getView(R.id.cb_company_img)).setVisibility(View.GONE);
        }
        // Example: imgSizes 300 makes the image 300x300 px, cropped to fill. On a screen where
        // 19dp is 38px, the name is capped at 262px.
        if (imgSizes > 0) {
            ImageView imgComp = helper.getView(R.id.img_compant);
            ViewGroup.LayoutParams para = imgComp.getLayoutParams();
            para.width = imgSizes;
            para.height = imgSizes;
            imgComp.setLayoutParams(para);
            imgComp.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TextView tvImageName = helper.getView(R.id.tv_image_name);
            tvImageName.setMaxWidth(imgSizes - DensityUtil.dp2px(mContext, 19));
        }
    }

    /**
     * Each setter rebinds every row, so the new mode shows at once.
     */
    public void setEnableAdd(boolean enableAdd) {
        this.enableAdd = enableAdd;
        notifyDataSetChanged();
    }

    public void setDeleteImg(boolean deleteImg) {
        this.deleteImg = deleteImg;
        notifyDataSetChanged();
    }

    public void setImgSizes(int imgSizes) {
        this.imgSizes = imgSizes;
        notifyDataSetChanged();
    }

    /**
     * Sets every item to the same state and rebinds the whole list, which re-ticks each checkbox
     * through convert.
     */
    public void changeListState(boolean selected) {
        listBean = this.getData();
        for (int i = 0; i < listBean.size(); i++) {
            listBean.get(i).setSelected(selected);
        }
        this.notifyDataSetChanged();

    }

    /**
     * Returns 0 when some but not all items are selected, 1 when all are, and 2 when none are.
     * Example: 3 items with 2 selected gives 0. An empty list gives 1, because j == size == 0.
     */
    public int checkItemCheckedState() {
        listBean = this.getData();
        int j = 0;
        for (int i = 0; i < listBean.size(); i++) {
            if (listBean.get(i).isSelected()) {
                j++;
            }
        }
        if (j < listBean.size() && j != 0) {
            return 0;
        }
        if (j == listBean.size()) {
            return 1;
        } else {
            return 2;

        }

    }

    //改变position
    public void changePosition(int posiotion) {
        // Toggles one item and rebinds only that row. The position must be a valid index into
        // getData().
        listBean = this.getData();
        listBean.get(posiotion).setSelected(!listBean.get(posiotion).isSelected());
        this.notifyItemChanged(posiotion);

    }


}
