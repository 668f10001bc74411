/*
 * Declares an empty final class with no fields or methods.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

public final class Area3LSelectionDialog$$ExternalSyntheticBackport0 {
}
