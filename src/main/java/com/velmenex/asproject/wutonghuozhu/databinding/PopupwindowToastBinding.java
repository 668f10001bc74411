package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for popupwindow_toast, the hint shown while fewer than four tools are chosen. The layout
 * has no ids and no variables.
 */
public abstract class PopupwindowToastBinding extends ViewDataBinding {
  protected PopupwindowToastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
