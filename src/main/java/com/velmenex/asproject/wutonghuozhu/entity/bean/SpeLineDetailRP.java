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

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getFromAreaID() {
        return fromAreaID;
    }

    public void setFromAreaID(int fromAreaID) {
        this.fromAreaID = fromAreaID;
    }

    public int getToAreaID() {
        return toAreaID;
    }

    public void setToAreaID(int toAreaID) {
        this.toAreaID = toAreaID;
    }

    public FromBean getFrom() {
        return from;
    }

    public void setFrom(FromBean from) {
        this.from = from;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public void setFreightRate(FreightRateBean freightRate) {
        this.freightRate = freightRate;
    }

    public List<FromBranchesBean> getFromBranches() {
        return fromBranches;
    }

    public void setFromBranches(List<FromBranchesBean> fromBranches) {
        this.fromBranches = fromBranches;
    }

    public List<ToBranchesBean> getToBranches() {
        return toBranches;
    }

    public void setToBranches(List<ToBranchesBean> toBranches) {
        this.toBranches = toBranches;
    }

    public static class FromBean {

        private String province;
        private String city;
        private String area;
        private String town;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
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

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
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

        public void setCustID(int custID) {
            this.custID = custID;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCustKind() {
            return custKind;
        }

        public void setCustKind(String custKind) {
            this.custKind = custKind;
        }

        public boolean isRealNameState() {
            return realNameState;
        }

        public void setRealNameState(boolean realNameState) {
            this.realNameState = realNameState;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public int getVipYear() {
            return vipYear;
        }

        public void setVipYear(int vipYear) {
            this.vipYear = vipYear;
        }

        public boolean isSuperVip() {
            return superVip;
        }

        public void setSuperVip(boolean superVip) {
            this.superVip = superVip;
        }

        public String getCreditRating() {
            return creditRating;
        }

        public void setCreditRating(String creditRating) {
            this.creditRating = creditRating;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getComCellphoneNum() {
            return comCellphoneNum;
        }

        public void setComCellphoneNum(String comCellphoneNum) {
            this.comCellphoneNum = comCellphoneNum;
        }

        public String getComTelephoneNum() {
            return comTelephoneNum;
        }

        public void setComTelephoneNum(String comTelephoneNum) {
            this.comTelephoneNum = comTelephoneNum;
        }

        public String getCompanySummary() {
            return companySummary;
        }

        public void setCompanySummary(String companySummary) {
            this.companySummary = companySummary;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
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

        public List<BannerList> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerList> bannerList) {
            this.bannerList = bannerList;
        }
    }

    public static class BannerList {

        private String imageUrl;
        private String pageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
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

        public void setStartingRate(int startingRate) {
            this.startingRate = startingRate;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public void setTimeUnit(String timeUnit) {
            this.timeUnit = timeUnit;
        }

        public int getFrequencyNums() {
            return frequencyNums;
        }

        public void setFrequencyNums(int frequencyNums) {
            this.frequencyNums = frequencyNums;
        }

        public int getFrequencyTimes() {
            return frequencyTimes;
        }

        public void setFrequencyTimes(int frequencyTimes) {
            this.frequencyTimes = frequencyTimes;
        }

        public List<HeavyGoodsLadderBean> getHeavyGoodsLadder() {
            return heavyGoodsLadder;
        }

        public void setHeavyGoodsLadder(List<HeavyGoodsLadderBean> heavyGoodsLadder) {
            this.heavyGoodsLadder = heavyGoodsLadder;
        }

        public List<LightGoodsLadderBean> getLightGoodsLadder() {
            return lightGoodsLadder;
        }

        public void setLightGoodsLadder(List<LightGoodsLadderBean> lightGoodsLadder) {
            this.lightGoodsLadder = lightGoodsLadder;
        }

        public static class HeavyGoodsLadderBean {

            private double startWeight;
            private double rate;
            private String unit;

            public double getStartWeight() {
                return startWeight;
            }

            public void setStartWeight(double startWeight) {
                this.startWeight = startWeight;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        public static class LightGoodsLadderBean {

            private double startWeight;
            private double rate;
            private String unit;

            public double getStartWeight() {
                return startWeight;
            }

            public void setStartWeight(double startWeight) {
                this.startWeight = startWeight;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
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
}
