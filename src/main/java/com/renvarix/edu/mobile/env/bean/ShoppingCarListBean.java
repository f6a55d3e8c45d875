/*
 * Gson maps the cart answer onto these fields: a status code and one DataBean per course in the
 * cart. Gson matches JSON keys to field names, so renaming a field silently leaves it at its
 * default value.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /trade/cartList: the courses in the cart.
 */
public class ShoppingCarListBean {
    private String code;
    /**
     * Stays null when the answer has no data key, and is an empty list when that key holds an
     * empty array.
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

    /**
     * One cart line; id and courseid are kept as separate strings, exactly as the answer gives
     * them.
     */
    public static class DataBean {
        private String id;
        private String courseid;
        private String coursename;
        private String cimage;
        /**
         * The numeric fields price, cprice and creditnum stay 0 when their keys are missing, so a
         * zero here cannot be told apart from an absent value.
         */
        private double price;
        private double cprice;
        private String cnoName;
        private int creditnum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public String getCimage() {
            return cimage;
        }

        public void setCimage(String cimage) {
            this.cimage = cimage;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getCprice() {
            return cprice;
        }

        public void setCprice(double cprice) {
            this.cprice = cprice;
        }

        public String getCnoName() {
            return cnoName;
        }

        public void setCnoName(String cnoName) {
            this.cnoName = cnoName;
        }

        public int getCreditnum() {
            return creditnum;
        }

        public void setCreditnum(int creditnum) {
            this.creditnum = creditnum;
        }
    }
}
