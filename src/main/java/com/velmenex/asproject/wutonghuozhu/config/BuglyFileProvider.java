/*
 * Adds nothing to androidx FileProvider; it differs only in class name.
 */
package com.velmenex.asproject.wutonghuozhu.config;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
