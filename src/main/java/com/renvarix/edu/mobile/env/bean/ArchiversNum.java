/*
 * Holds the code and data of the member index answer; data wraps a list of TypeStatisticBean, each
 * pairing a course type id with a course count.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /user/index: the member's course count per course type (01, 02, 03).
 */
public class ArchiversNum {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so a caller checks it before iterating.
         */
        private List<TypeStatisticBean> typeStatistic;

        public List<TypeStatisticBean> getTypeStatistic() {
            return typeStatistic;
        }

        public void setTypeStatistic(List<TypeStatisticBean> typeStatistic) {
            this.typeStatistic = typeStatistic;
        }

        public static class TypeStatisticBean {
            /**
             * The course type id as a string; compare it with equals.
             */
            private String baseTypeid;
            /**
             * A primitive, so a count that was never set reads as 0, the same as a real zero.
             */
            private int cnum;

            public String getBaseTypeid() {
                return baseTypeid;
            }

            public void setBaseTypeid(String baseTypeid) {
                this.baseTypeid = baseTypeid;
            }

            public int getCnum() {
                return cnum;
            }

            public void setCnum(int cnum) {
                this.cnum = cnum;
            }
        }
    }
}
