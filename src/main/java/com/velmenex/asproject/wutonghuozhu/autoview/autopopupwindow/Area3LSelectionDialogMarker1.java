/*
 * Declares an empty public class with no members, so it holds no state or behavior.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

public class Area3LSelectionDialogMarker1 {
}
