package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Company pictures: data holds the pictures on show and the further ones.
 */
public class CompanyAllImagesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<DisplayImgsBean> displayImgs;
        private List<DisplayImgsBean> moreImgs;

        public List<DisplayImgsBean> getDisplayImgs() {
            return displayImgs;
        }

        public void setDisplayImgs(List<DisplayImgsBean> displayImgs) {
            this.displayImgs = displayImgs;
        }

        public List<DisplayImgsBean> getMoreImgs() {
            return moreImgs;
        }

        public void setMoreImgs(List<DisplayImgsBean> moreImgs) {
            this.moreImgs = moreImgs;
        }

        public static class DisplayImgsBean {

            private int id;
            private String imgName;
            private String imgUrl;
            private boolean selected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgName() {
                return imgName;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
