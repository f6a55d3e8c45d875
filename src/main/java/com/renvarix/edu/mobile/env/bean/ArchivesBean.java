/*
 * Holds the code and a list of yearly entries; each DataBean carries a year and three credit
 * values kept as strings, so a caller parses them before any arithmetic.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /user/studyArchives: declared credits per year (public, professional, elective).
 */
public class ArchivesBean {
    private String code;
    /**
     * Null until set; one DataBean per year entry.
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
        private String year;
        /**
         * The gx, zy and xx credits stay the strings as set and are null until set;
         * Integer.parseInt throws on null or on text that is not a number, so check before
         * parsing.
         */
        private String gxCredit;
        private String zyCredit;
        private String xxCredit;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getGxCredit() {
            return gxCredit;
        }

        public void setGxCredit(String gxCredit) {
            this.gxCredit = gxCredit;
        }

        public String getZyCredit() {
            return zyCredit;
        }

        public void setZyCredit(String zyCredit) {
            this.zyCredit = zyCredit;
        }

        public String getXxCredit() {
            return xxCredit;
        }

        public void setXxCredit(String xxCredit) {
            this.xxCredit = xxCredit;
        }
    }
}
