package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.ImageShowImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IImageShowModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 看图列表: the company pictures of the user (the displayed ones, then the others) from
 * displayImages, first page, in a grid with their names.
 */
public class ImageNewShowActivity extends BaseActivity {

    private final List<CompanyAllImagesBean.DataBean.DisplayImgsBean> images = new ArrayList<>();
    private ImageAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_new_show);
        initView();
        loadImages();
    }

    private void initView() {
        ImageButton imBack = getView(R.id.im_back);
        TextView tvTitle = getView(R.id.tv_title);
        GridView gvImages = getView(R.id.gv_image_new_show);
        tvEmpty = getView(R.id.tv_image_new_show_empty);
        tvTitle.setText("看图列表");
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ImageAdapter();
        gvImages.setAdapter(adapter);
        gvImages.setEmptyView(tvEmpty);
    }

    private void loadImages() {
        if (WTUserManager.INSTANCE.getCurrentUser() == null) {
            tvEmpty.setText("请先登录");
            return;
        }
        tvEmpty.setText("正在加载...");
        new ImageShowImpl().getNewAllPic(1, new IImageShowModule.ImagesRequestResult() {
            @Override
            public void onSuccess(final CompanyAllImagesBean.DataBean infoList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        images.clear();
                        if (infoList != null) {
                            if (infoList.getDisplayImgs() != null) {
                                images.addAll(infoList.getDisplayImgs());
                            }
                            if (infoList.getMoreImgs() != null) {
                                images.addAll(infoList.getMoreImgs());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setText("暂无图片");
                    }
                });
            }

            @Override
            public void onFailed(final String msg) {
                showEmpty("暂无图片");
            }

            @Override
            public void onNetError(final String msg) {
                showEmpty(msg);
            }
        });
    }

    private void showEmpty(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                images.clear();
                adapter.notifyDataSetChanged();
                tvEmpty.setText(text);
            }
        });
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public CompanyAllImagesBean.DataBean.DisplayImgsBean getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageNewShowActivity.this).inflate(R.layout.item_image_new_show, parent, false);
            }
            CompanyAllImagesBean.DataBean.DisplayImgsBean image = getItem(position);
            ImageView ivImage = convertView.findViewById(R.id.iv_item_image_new_show);
            TextView tvName = convertView.findViewById(R.id.tv_item_image_new_show_name);
            tvName.setText(image.getImgName());
            Glide.with(ImageNewShowActivity.this).load(image.getImgUrl()).into(ivImage);
            return convertView;
        }
    }
}
