/*
 * Holds a list of orders directly under data, each DataBean carrying its id, number, status, a
 * list of DetailBean course lines, a line count and a sum. detailSize and ordSum are stored as
 * sent, not derived from detail, so a list of three lines may sit beside any count or total.
 * Setters and getters pass references through unchanged, and the primitive fields read as 0 or 0.0
 * when unset.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /trade/getOrderList: one page of orders with their courses.
 */
public class OrderSubclassBean {
    private String code;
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
        private String ordno;
        /**
         * Raw text; this class maps it to nothing.
         */
        private String ordstatus;
        private List<DetailBean> detail;
        private int detailSize;
        /**
         * A double, so a sum of prices recomputed by a caller, such as 0.1 + 0.2, reads as
         * 0.30000000000000004; formatting for display is left to the caller.
         */
        private double ordSum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrdno() {
            return ordno;
        }

        public void setOrdno(String ordno) {
            this.ordno = ordno;
        }

        public String getOrdstatus() {
            return ordstatus;
        }

        public void setOrdstatus(String ordstatus) {
            this.ordstatus = ordstatus;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public int getDetailSize() {
            return detailSize;
        }

        public void setDetailSize(int detailSize) {
            this.detailSize = detailSize;
        }

        public double getOrdSum() {
            return ordSum;
        }

        public void setOrdSum(double ordSum) {
            this.ordSum = ordSum;
        }

        public static class DetailBean {
            private String courseid;
            private String coursename;
            private double price;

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
