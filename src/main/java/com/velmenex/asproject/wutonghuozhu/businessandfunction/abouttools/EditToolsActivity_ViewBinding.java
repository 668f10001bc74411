package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonghuozhu.R;

public class EditToolsActivity_ViewBinding implements Unbinder {
  private EditToolsActivity target;

  public EditToolsActivity_ViewBinding(EditToolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditToolsActivity_ViewBinding(EditToolsActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.imgFirst = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'imgFirst'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.llFirstTool = Utils.findRequiredViewAsType(source, R.id.ll_first_tool, "field 'llFirstTool'", LinearLayout.class);
    target.imgSecond = Utils.findRequiredViewAsType(source, R.id.img_second, "field 'imgSecond'", ImageView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llSecondTool = Utils.findRequiredViewAsType(source, R.id.ll_second_tool, "field 'llSecondTool'", LinearLayout.class);
    target.imgThird = Utils.findRequiredViewAsType(source, R.id.img_third, "field 'imgThird'", ImageView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.llThirdTool = Utils.findRequiredViewAsType(source, R.id.ll_third_tool, "field 'llThirdTool'", LinearLayout.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.llFourTool = Utils.findRequiredViewAsType(source, R.id.ll_four_tool, "field 'llFourTool'", LinearLayout.class);
    target.recTop = Utils.findRequiredViewAsType(source, R.id.rec_tool_top, "field 'recTop'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvLongPressMove = Utils.findRequiredViewAsType(source, R.id.tv_tools_long_press_to_move, "field 'tvLongPressMove'", TextView.class);
    target.recBottom = Utils.findRequiredViewAsType(source, R.id.rec_tool_bottom, "field 'recBottom'", RecyclerView.class);
    target.tvClickToAdd = Utils.findRequiredViewAsType(source, R.id.tv_tools_click_to_add, "field 'tvClickToAdd'", TextView.class);
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_tools_status_bar, "field 'tvStatusBar'", TextView.class);
  }

  @Override
  public void unbind() {
    EditToolsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvEdit = null;
    target.imgFirst = null;
    target.tvFirst = null;
    target.llFirstTool = null;
    target.imgSecond = null;
    target.tvSecond = null;
    target.llSecondTool = null;
    target.imgThird = null;
    target.tvThird = null;
    target.llThirdTool = null;
    target.imgFour = null;
    target.tvFour = null;
    target.llFourTool = null;
    target.recTop = null;
    target.llTop = null;
    target.tvLongPressMove = null;
    target.recBottom = null;
    target.tvClickToAdd = null;
    target.tvStatusBar = null;
  }
}
