/*
 * Holds the code and one page of course entries, each with an id, a name, a type name, an integer
 * credit count, a double cost and an image reference.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of the course list request (Constant.COURSELISTS): one page of courses.
 */
public class CurriculumListBean {
    private String code;
    /**
     * Null until set; a caller handles a null list and an empty list as separate cases.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String cname;
        private String baseCourseTypeName;
        /**
         * An int that reads 0 when never set.
         */
        private int creditnum;
        /**
         * A double, so one price such as 19.9 prints as given, but a sum of prices can gain small
         * binary rounding errors.
         */
        private double ccost;
        /**
         * The image reference string as set; nothing here builds a full address from it.
         */
        private String cimage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getBaseCourseTypeName() {
            return baseCourseTypeName;
        }

        public void setBaseCourseTypeName(String baseCourseTypeName) {
            this.baseCourseTypeName = baseCourseTypeName;
        }

        public int getCreditnum() {
            return creditnum;
        }

        public void setCreditnum(int creditnum) {
            this.creditnum = creditnum;
        }

        public double getCcost() {
            return ccost;
        }

        public void setCcost(double ccost) {
            this.ccost = ccost;
        }

        public String getCimage() {
            return cimage;
        }

        public void setCimage(String cimage) {
            this.cimage = cimage;
        }
    }
}
