package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Answer of the voice search (ComServer.ashx type=voiceSearch): searchType is "物流专线", "整车配货",
 * "车源" or "unknown"; place holds the recognised start and end areas (id 0 = not recognised).
 */
public class VoiceBean {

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

            private int id;
            private String province;
            private String city;
            private String area;
            private double lat;
            private double lng;

            public int getId() {
                return id;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class ToBean {

            private int id;
            private String province;
            private String city;
            private String area;
            private double lat;
            private double lng;

            public int getId() {
                return id;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
