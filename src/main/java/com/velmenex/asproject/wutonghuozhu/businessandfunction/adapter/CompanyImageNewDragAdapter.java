/*
 * Shows a company's images in a draggable grid built on BaseItemDraggableAdapter, where each cell
 * has a square image and a single-line name. convert binds one item using three adapter-wide
 * settings: cell size, name visibility and delete-button visibility. Each setter stores its value
 * and calls notifyDataSetChanged so that every visible cell rebinds. Clicks on the image and
 * delete views are registered as child clicks, so they reach the child-click listener that the
 * owning screen sets on the adapter.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.List;

public class CompanyImageNewDragAdapter extends BaseItemDraggableAdapter<CompanyAllImagesBean.DataBean.DisplayImgsBean, BaseViewHolder> {

    /**
     * Pixel size used for both the width and the height of every image, and also as the name's
     * maximum width.
     */
    private int imageSize = 200;//图片宽高--刚加载默认为200
    private boolean isShowImgName = true;//图片名字的显示隐藏--刚加载默认名字显示
    private boolean enableDelete = false;//图片的删除--刚加载的时默认不可编辑
    private boolean enableAdd = false;//图片不出现添加图

    public CompanyImageNewDragAdapter(int layout, List<CompanyAllImagesBean.DataBean.DisplayImgsBean> datas) {
        super(layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyAllImagesBean.DataBean.DisplayImgsBean item) {
        if (item == null)return;
        //显示名字
        helper.setText(R.id.tv_image_name, item.getImgName() );
        //添加隐藏
        helper.getView(R.id.img_add).setVisibility(View.GONE);
        //删除隐藏
        helper.getView(R.id.img_delete).setVisibility(View.GONE);
        //item的图片
        ImageView img = helper.getView(R.id.img_compant);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        layoutParams.width = layoutParams.height = imageSize;
        img.setLayoutParams(layoutParams);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //图片地址与标签不同时才重新加载
        if (!item.getImgUrl().equals(img.getTag())) {
            img.setTag(null);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.icon_image_show_placeholder)
                    .placeholder(R.drawable.icon_image_show_placeholder);
            // The same placeholder drawable is shown while loading and on error.
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .apply(options)
                    .into(img);
            img.setTag(item.getImgUrl());
        }
        //删除
        helper.addOnClickListener(R.id.img_delete);
        //图片点击
        helper.addOnClickListener(R.id.img_compant);

        // The name is capped at the image width and ends with an ellipsis when it is too long.
        TextView tv = helper.getView(R.id.tv_image_name);
        tv.setMaxWidth(imageSize);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        if (isShowImgName) {
            ((TextView) helper.getView(R.id.tv_image_name)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) helper.getView(R.id.tv_image_name)).setVisibility(View.GONE);
        }
        // This runs after the earlier GONE on img_delete, so this flag decides its final
        // visibility.
        if (enableDelete) {   //删除可以显示
            ((ImageView) helper.getView(R.id.img_delete)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) helper.getView(R.id.img_delete)).setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片的宽和高
     *
     * @param imageSize
     */
    public void setImageSize(int imageSize) {
        // Returns early when the size is unchanged, avoiding a full rebind.
        if (imageSize == this.imageSize) return;
        LogUtils.LogEInfo("hudadage", "imgSize----" + imageSize);
        this.imageSize = imageSize;
        notifyDataSetChanged();
    }

    /**
     * 设置图片的名字显示隐藏
     *
     * @param showImgName
     */
    public void setShowImgName(boolean showImgName) {
        isShowImgName = showImgName;
        notifyDataSetChanged();
    }

    /**
     * 设置是否可以编辑
     */

    public void setEnableDelete(boolean enableDelete) {
        this.enableDelete = enableDelete;
        notifyDataSetChanged();
    }

    /**
     * 外界获取图片宽和高
     */
    public int getImageSize() {
        return imageSize;
    }

    public void setEnableAdd(boolean enableAdd) {
        this.enableAdd = enableAdd;

    }
}
