package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Answer of the international voice search (INTLogistics.ashx type=voiceSearch): searchType is
 * 海运整柜 / 海运拼箱 / 海运散杂 / 空运 / 陆运铁路 / 陆运公路; place holds start and end nation and city.
 * PlaceBean also travels alone as JSON in the "placeBean" extra.
 */
public class VoiceBeanInter {

    private String searchType;
    private PlaceBean place;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public PlaceBean getPlace() {
        return place;
    }

    public void setPlace(PlaceBean place) {
        this.place = place;
    }

    public static class PlaceBean {

        private FromBean from;
        private ToBean to;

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

        public static class FromBean {

            private String nation;
            private String city;

            public String getNation() {
                return nation;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }

        public static class ToBean {

            private String nation;
            private String city;

            public String getNation() {
                return nation;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
