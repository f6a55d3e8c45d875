/*
 * Holds the course list directly under data, one flat DataBean per course with id, name, image and
 * examstatus, all text. Setters store values unchanged and getters return them, so the list and
 * any field may be null.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /course/usercourse: the member's courses with their exam status.
 */
public class MyExaminationBean {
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
        private String cname;
        private String cimage;
        /**
         * Raw text; this class maps it to no status values, so callers compare the string
         * themselves.
         */
        private String examstatus;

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

        public String getCimage() {
            return cimage;
        }

        public void setCimage(String cimage) {
            this.cimage = cimage;
        }

        public String getExamstatus() {
            return examstatus;
        }

        public void setExamstatus(String examstatus) {
            this.examstatus = examstatus;
        }
    }
}
