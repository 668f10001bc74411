package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Line row of the line search (LogisticsLine.ashx action=list, and the web line list), read with Gson;
 * keys are the field names. from/to hold the start and end areas.
 */
public class SeachLineResponse {

    private String lineID;
    private String custID;
    private String companyName;
    private String companyType;
    private String contact;
    private String phone;
    private String heavyPrice;
    private String lightPrice;
    private String tranTime;
    private String px;
    private FromDTO from;
    private ToDTO to;

    public String getLineID() {
        return lineID;
    }

    public String getCustID() {
        return custID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeavyPrice() {
        return heavyPrice;
    }

    public String getLightPrice() {
        return lightPrice;
    }

    public String getTranTime() {
        return tranTime;
    }

    public String getPx() {
        return px;
    }

    public FromDTO getFrom() {
        return from;
    }

    public ToDTO getTo() {
        return to;
    }

    public static class FromDTO {

        private String province;
        private String city;
        private String area;
        private String town;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getTown() {
            return town;
        }
    }

    public static class ToDTO {

        private String province;
        private String city;
        private String area;
        private String town;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getTown() {
            return town;
        }
    }
}
