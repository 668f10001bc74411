/*
 * Binds ImageEditActivity's annotated view fields to views found by id under a root view, and
 * clears them again on unbind. Utils.findRequiredViewAsType fails with the field name in its
 * message when a view is missing or has the wrong type.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonghuozhu.R;

public class ImageEditActivity_ViewBinding implements Unbinder {
  private ImageEditActivity target;

  public ImageEditActivity_ViewBinding(ImageEditActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ImageEditActivity_ViewBinding(ImageEditActivity target, View source) {
    this.target = target;

    target.editRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_edit, "field 'editRecyclerView'", RecyclerView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvDeleteImgs = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDeleteImgs'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imgBack'", ImageButton.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_menu_title_menu, "field 'tvBack'", TextView.class);
    target.tvNoMoreImg = Utils.findRequiredViewAsType(source, R.id.tv_no_more_img, "field 'tvNoMoreImg'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageEditActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity.
    this.target = null;

    target.editRecyclerView = null;
    target.tvSelectAll = null;
    target.tvDeleteImgs = null;
    target.imgBack = null;
    target.tvBack = null;
    target.tvNoMoreImg = null;
  }
}
