package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

/**
 * 图片选择
 */
public class ImageUtils {

    /**
     * Picks the advert image that fits the screen. urlList names the variants separated by ",",
     * from the smallest to the largest screen; a screen width under 480 px takes the first, 480 to
     * 720 px the second, wider screens the third (the same classes as the update check's
     * deviceKind). A list with fewer variants gives its last one for larger screens.
     */
    public static String getRightGif(int screenWidth, String urlList) {
        if (urlList == null) {
            return "";
        }
        String[] variants = urlList.split(",");
        int index;
        if (screenWidth < 480) {
            index = 0;
        } else if (screenWidth <= 720) {
            index = 1;
        } else {
            index = 2;
        }
        return variants[Math.min(index, variants.length - 1)].trim();
    }
}
