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

    public static class DataBean {

        private List<DisplayImgsBean> displayImgs;
        private List<DisplayImgsBean> moreImgs;

        public List<DisplayImgsBean> getDisplayImgs() {
            return displayImgs;
        }

        public List<DisplayImgsBean> getMoreImgs() {
            return moreImgs;
        }

        public static class DisplayImgsBean {

            private int id;
            private String imgName;
            private String imgUrl;
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getImgName() {
                return imgName;
            }

            public String getImgUrl() {
                return imgUrl;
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
