package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Glide 加载图片 (a local path or a web address) into an ImageView.
 */
public class ImgUtils {

    public static void loadGlide(String path, ImageView imageView) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    /**
     * As loadGlide, with a plain placeholder while loading and on failure.
     */
    public static void loadGlidePlace(String path, ImageView imageView) {
        ColorDrawable placeholder = new ColorDrawable(
                ContextCompat.getColor(imageView.getContext(), R.color.utils_img_placeholder));
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
