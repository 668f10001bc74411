/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

public class Area3LSelectionDialogMarker0 {
}
