package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Logistics line of the home lists: the company running it, its two ends and how often it was
 * viewed.
 */
public class FindLogisBean {

    private int lineID;
    private int viewNum;
    private CompanyBean company;
    private FromBean from;
    private ToBean to;

    public int getLineID() {
        return lineID;
    }

    public int getViewNum() {
        return viewNum;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public FromBean getFrom() {
        return from;
    }

    public ToBean getTo() {
        return to;
    }

    public static class CompanyBean {

        private int custID;
        private String companyName;
        private String custKind;
        private String cellphoneNum;
        private String telephoneNum;
        private boolean realNameState;
        private boolean isVip;
        private boolean superVip;
        private int vipYear;

        public int getCustID() {
            return custID;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCustKind() {
            return custKind;
        }

        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public String getTelephoneNum() {
            return telephoneNum;
        }

        public boolean isRealNameState() {
            return realNameState;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public boolean isSuperVip() {
            return superVip;
        }

        public int getVipYear() {
            return vipYear;
        }
    }

    public static class FromBean {

        private String province;
        private String city;
        private String area;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }
    }

    public static class ToBean {

        private String province;
        private String city;
        private String area;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }
    }
}
