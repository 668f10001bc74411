package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Line detail as answered by LogisticsLine.ashx action=detail, read with Gson; keys are the field
 * names. Ladder rates are per unit from startWeight on; a single rate of 0 means to be agreed.
 */
public class SpeLineDetailRP {

    private boolean isCollected;
    private int viewNum;
    private String webUrl;
    private int fromAreaID;
    private int toAreaID;
    private FromBean from;
    private ToBean to;
    private CompanyBean company;
    private FreightRateBean freightRate;
    private List<FromBranchesBean> fromBranches;
    private List<ToBranchesBean> toBranches;

    /**
     * Copies an arrival branch into a FromBranchesBean, so both kinds can share one list.
     */
    public static FromBranchesBean changeData(ToBranchesBean to) {
        FromBranchesBean bean = new FromBranchesBean();
        bean.setName(to.getName());
        bean.setConnects(to.getConnects());
        bean.setAddress(to.getAddress());
        bean.setCellphone(to.getCellphone());
        bean.setQq(to.getQq());
        bean.setCell(to.getCell());
        bean.setTel(to.getTel());
        bean.setLat(to.getLat());
        bean.setLng(to.getLng());
        bean.setDistance(to.getDistance());
        return bean;
    }

    public boolean isIsCollected() {
        return isCollected;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getFromAreaID() {
        return fromAreaID;
    }

    public int getToAreaID() {
        return toAreaID;
    }

    public FromBean getFrom() {
        return from;
    }

    public ToBean getTo() {
        return to;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public List<FromBranchesBean> getFromBranches() {
        return fromBranches;
    }

    public List<ToBranchesBean> getToBranches() {
        return toBranches;
    }

    public static class FromBean {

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

    public static class ToBean {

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

    public static class CompanyBean {

        private int custID;
        private String companyName;
        private String custKind;
        private boolean realNameState;
        private boolean isVip;
        private int vipYear;
        private boolean superVip;
        private String creditRating;
        private String contact;
        private String comCellphoneNum;
        private String comTelephoneNum;
        private String companySummary;
        private String address;
        private double distance;
        private double lat;
        private double lng;
        private List<BannerList> bannerList;

        public int getCustID() {
            return custID;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCustKind() {
            return custKind;
        }

        public boolean isRealNameState() {
            return realNameState;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public int getVipYear() {
            return vipYear;
        }

        public boolean isSuperVip() {
            return superVip;
        }

        public String getCreditRating() {
            return creditRating;
        }

        public String getContact() {
            return contact;
        }

        public String getComCellphoneNum() {
            return comCellphoneNum;
        }

        public String getComTelephoneNum() {
            return comTelephoneNum;
        }

        public String getCompanySummary() {
            return companySummary;
        }

        public String getAddress() {
            return address;
        }

        public double getDistance() {
            return distance;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public List<BannerList> getBannerList() {
            return bannerList;
        }
    }

    public static class BannerList {

        private String imageUrl;
        private String pageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }
    }

    public static class FreightRateBean {

        private int startingRate;
        private String time;
        private String timeUnit;
        private int frequencyNums;
        private int frequencyTimes;
        private List<HeavyGoodsLadderBean> heavyGoodsLadder;
        private List<LightGoodsLadderBean> lightGoodsLadder;

        public int getStartingRate() {
            return startingRate;
        }

        public String getTime() {
            return time;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public int getFrequencyNums() {
            return frequencyNums;
        }

        public int getFrequencyTimes() {
            return frequencyTimes;
        }

        public List<HeavyGoodsLadderBean> getHeavyGoodsLadder() {
            return heavyGoodsLadder;
        }

        public List<LightGoodsLadderBean> getLightGoodsLadder() {
            return lightGoodsLadder;
        }

        public static class HeavyGoodsLadderBean {

            private double startWeight;
            private double rate;
            private String unit;

            public double getStartWeight() {
                return startWeight;
            }

            public double getRate() {
                return rate;
            }

            public String getUnit() {
                return unit;
            }
        }

        public static class LightGoodsLadderBean {

            private double startWeight;
            private double rate;
            private String unit;

            public double getStartWeight() {
                return startWeight;
            }

            public double getRate() {
                return rate;
            }

            public String getUnit() {
                return unit;
            }
        }
    }

    public static class FromBranchesBean {

        private String name;
        private String connects;
        private String address;
        private String cellphone;
        private String qq;
        private String cell;
        private String tel;
        private double lat;
        private double lng;
        private double distance;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getConnects() {
            return connects;
        }

        public void setConnects(String connects) {
            this.connects = connects;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getCell() {
            return cell;
        }

        public void setCell(String cell) {
            this.cell = cell;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }

    public static class ToBranchesBean {

        private String name;
        private String connects;
        private String address;
        private String cellphone;
        private String qq;
        private String cell;
        private String tel;
        private double lat;
        private double lng;
        private double distance;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getConnects() {
            return connects;
        }

        public void setConnects(String connects) {
            this.connects = connects;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getCell() {
            return cell;
        }

        public String getTel() {
            return tel;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getDistance() {
            return distance;
        }
    }
}
