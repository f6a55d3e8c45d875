/*
 * Holds the home sections as a list of DataBean, each pairing a ctype string with a list of
 * CourselistBean entries of id, name and image. Unlike the other answers in this package it keeps
 * no code field, so nothing in this class tells success from failure. Setters store references
 * unchanged and getters return them, so any list may be null.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of the home sections request: each section's title and courses.
 */
public class HomeConfig {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Plain text with no mapping to a section kind in this class.
         */
        private String ctype;
        private List<CourselistBean> courselist;

        public String getCtype() {
            return ctype;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public List<CourselistBean> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<CourselistBean> courselist) {
            this.courselist = courselist;
        }

        public static class CourselistBean {
            private String courseid;
            private String cname;
            private String image;

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
