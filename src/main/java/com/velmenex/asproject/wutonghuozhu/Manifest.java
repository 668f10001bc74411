/*
 * Exposes one permission name string as a constant inside a nested permission class.
 */
package com.velmenex.asproject.wutonghuozhu;

public final class Manifest {
    public static final class permission {
        public static final String bridge = "com.velmenex.asproject.wutonghuozhu.andpermission.bridge";
    }
}
