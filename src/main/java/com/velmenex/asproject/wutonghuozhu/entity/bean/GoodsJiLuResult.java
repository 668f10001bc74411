package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Call records of a goods source: list holds one row per company that called.
 */
public class GoodsJiLuResult {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public static class ListDTO {

        private String comName;
        private int logCount;
        private String time;
        private String contact;

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public int getLogCount() {
            return logCount;
        }

        public void setLogCount(int logCount) {
            this.logCount = logCount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
