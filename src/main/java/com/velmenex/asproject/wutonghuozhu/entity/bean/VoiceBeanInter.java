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

    public PlaceBean getPlace() {
        return place;
    }

    public static class PlaceBean {

        private FromBean from;
        private ToBean to;

        public FromBean getFrom() {
            return from;
        }

        public ToBean getTo() {
            return to;
        }

        public static class FromBean {

            private String nation;
            private String city;

            public String getNation() {
                return nation;
            }

            public String getCity() {
                return city;
            }
        }

        public static class ToBean {

            private String nation;
            private String city;

            public String getNation() {
                return nation;
            }

            public String getCity() {
                return city;
            }
        }
    }
}
