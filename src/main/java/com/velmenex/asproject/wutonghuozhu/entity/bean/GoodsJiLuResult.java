package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Call records of a goods source: list holds one row per company that called.
 */
public class GoodsJiLuResult {

    private List<ListDTO> list;

    public static class ListDTO {

        private String comName;
        private int logCount;
        private String time;
        private String contact;

        public String getComName() {
            return comName;
        }

        public int getLogCount() {
            return logCount;
        }

        public String getTime() {
            return time;
        }

        public String getContact() {
            return contact;
        }
    }
}
