/*
 * Holds the code and the nested data of the add-to-cart answer; flag is a string, so callers
 * compare its text rather than test a boolean.
 */
package com.renvarix.edu.mobile.env.bean;

/**
 * Answer of /trade/addCourses; data.flag is "true" when the course was added.
 */
public class AddShoppingCarBean {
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
         * Stays null until set.
         */
        private String flag;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
