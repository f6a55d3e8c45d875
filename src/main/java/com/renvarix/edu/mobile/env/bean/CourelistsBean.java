/*
 * Holds the code and a list of categories, each pairing an id with a display name.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of the course category request (Constant.TYPE): one level of categories.
 */
public class CourelistsBean {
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

    /**
     * Both fields are null until set; id is a string, so compare it with equals.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
