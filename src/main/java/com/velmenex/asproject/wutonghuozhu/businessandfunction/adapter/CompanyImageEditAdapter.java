/*
 * Shows company images in a list or grid, each cell with a name, a picture loaded by Glide, an add
 * icon and a selection checkbox. Three flags (add icon, checkboxes, cell size) are changed only
 * through their setters, and each setter redraws every row. Selection is stored on the beans
 * themselves: the checkbox listener, changePosition and changeListState write it, and
 * checkItemCheckedState reads it back as a summary.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyImagesBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.List;

public class CompanyImageEditAdapter extends BaseQuickAdapter<CompanyImagesBean, BaseViewHolder> {
    List<CompanyImagesBean> listBean;

    /**
     * Both flags start false, so a new adapter shows neither the add icon nor the checkboxes until
     * setEnableAdd or setDeleteImg is called.
     */
    private boolean enableAdd=false;
    private boolean deleteImg=false;
    /**
     * Any value of zero or below, including this default of -1, leaves the layout's own image size
     * untouched.
     */
    private int imgSizes=-1;
    public CompanyImageEditAdapter(int layoutResId, @Nullable List<CompanyImagesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull  BaseViewHolder baseVH, CompanyImagesBean item ) {
        if (item == null) {
            return;
        }
        baseVH.setText(R.id.tv_image_name,item.getImgName());
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_image_show_placeholder)
                .placeholder(R.drawable.icon_image_show_placeholder);
        Glide.with(mContext).load(item.getImgUrl()).apply(options).into((ImageView) baseVH.getView(R.id.img_compant));
        //添加的view
        baseVH.getView(R.id.img_add).setVisibility(View.GONE);
        baseVH.getView(R.id.img_delete).setVisibility(View.GONE);

        baseVH.addOnClickListener(R.id.img_add);
        baseVH.addOnClickListener(R.id.tv_image_name);
        baseVH.addOnClickListener(R.id.cb_company_img);
        baseVH.addOnClickListener(R.id.img_compant);
        // The listener is attached before setChecked below, so that call reaches this item's
        // listener and writes back the value the item already holds, not a previous item's in a
        // recycled cell.
        baseVH.setOnCheckedChangeListener(R.id.cb_company_img, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setSelected(b);
                LogUtils.LogEInfo("imgedit","onCheckedChanged"+b);
            }
        });
        CheckBox checkBox=(CheckBox)baseVH.getView(R.id.cb_company_img);
        if(item.getSelected()){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }

        if(enableAdd){
            ((ImageView)baseVH.getView(R.id.img_add)).setVisibility(View.VISIBLE);
        }else{
            ((ImageView)baseVH.getView(R.id.img_add)).setVisibility(View.GONE);
        }

        if(deleteImg){
            ((CheckBox)baseVH.getView(R.id.cb_company_img)).setVisibility(View.VISIBLE);
        }else{
            ((CheckBox)baseVH.getView(R.id.cb_company_img)).setVisibility(View.GONE);
        }

        // Makes the picture a square of imgSizes pixels and caps the name's width at imgSizes
        // minus 19dp in pixels. For example, if 19dp converts to 38px, a 300px cell gives a 262px
        // maximum width.
        if(imgSizes>0){
            ImageView img_layout=(ImageView)baseVH.getView(R.id.img_compant);
           ViewGroup.LayoutParams lp= img_layout.getLayoutParams();
            lp.height=imgSizes;
            lp.width=imgSizes;
            img_layout.setLayoutParams(lp);
            img_layout.setScaleType(ImageView.ScaleType.CENTER_CROP);

            TextView tv=(TextView)baseVH.getView(R.id.tv_image_name);
            tv.setMaxWidth(imgSizes- DensityUtil.dp2px(mContext,19));
        }
    }


    public void setEnableAdd(boolean enableAdd){
        this.enableAdd=enableAdd;
        notifyDataSetChanged();
    }
    public void setDeleteImg(boolean deleteImg){
        this.deleteImg=deleteImg;
        notifyDataSetChanged();
    }

    public void setImgSizes(int imgSizes){
        this.imgSizes=imgSizes;
        notifyDataSetChanged();
    }
    //全选或全不选
    public void changeListState(boolean state){
        listBean = getData();
        for (int i = 0; i < listBean.size(); i++) {
            listBean.get(i).setSelected(state);
        }
        notifyDataSetChanged();
    }

    //单个变化
    public void changePosition(int position){
        listBean = getData();
        listBean.get(position).setSelected(!listBean.get(position).getSelected());
        notifyItemChanged(position);
    }
    //判断是否选择完毕
    public int  checkItemCheckedState(){
        listBean = getData();
        int countNum=0;
        for (int i = 0; i < listBean.size(); i++) {
            if(listBean.get(i).getSelected()){
                countNum++;
            }
        }
        if(countNum<listBean.size()&&countNum!=0){
            //选了 未全选
            return 0;
        }else if(countNum==listBean.size()){
            //全选
            return 1;
        }else{
            //  0个沒有 全没有
            return 2;
        }
    }




}
