package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * A page of car sources; items holds the rows.
 */
public class CarNewSource {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private int chelineId;
        private int custId;
        private String custKind;
        private String custName;
        private String comName;

        public int getChelineId() {
            return chelineId;
        }

        public void setChelineId(int chelineId) {
            this.chelineId = chelineId;
        }

        public int getCustId() {
            return custId;
        }

        public void setCustId(int custId) {
            this.custId = custId;
        }

        public String getCustKind() {
            return custKind;
        }

        public void setCustKind(String custKind) {
            this.custKind = custKind;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }
    }
}
