package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import java.util.List;

/**
 * 投诉提交的请求内容:投诉所附的图片。Each picked image is one ImageFile (file name, its local path
 * in basecode until it is encoded, and its kind).
 */
public class SaveCustomerRQ {

    private List<ImageFile> img;

    public void setImg(List<ImageFile> img) {
        this.img = img;
    }

    public static class ImageFile {
        private String filename;
        private String basecode;
        private String type;

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setBasecode(String basecode) {
            this.basecode = basecode;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ImageFile{filename='" + filename + "', type='" + type + "'}";
        }
    }
}
