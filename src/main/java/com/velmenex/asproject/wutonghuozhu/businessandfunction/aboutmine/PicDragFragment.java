package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ImageShowInfo;

/**
 * One page of the large-picture viewer: the picture of the ImageShowInfo given under
 * "show_info_pic", fitted to the screen, with its name. A tap on the picture closes the viewer.
 */
public class PicDragFragment extends BaseFragment {

    private View view;
    private ImageView ivPic;
    private TextView tvName;
    private ImageShowInfo imageShowInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pic_drag, container, false);
        initView();
        initData();
        return view;
    }

    @Override
    protected void initView() {
        ivPic = (ImageView) getChildView(view, R.id.iv_pic_drag);
        tvName = (TextView) getChildView(view, R.id.tv_pic_drag_name);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            imageShowInfo = getArguments().getParcelable("show_info_pic");
        }
        if (imageShowInfo == null) {
            return;
        }
        tvName.setText(imageShowInfo.getImgName());
        Glide.with(this).load(imageShowInfo.getImgPath()).placeholder(R.drawable.icon_image_show_placeholder).into(ivPic);
    }
}
