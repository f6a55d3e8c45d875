/*
 * One shape serves two answers: the credit list answer fills data.creditList, and the apply answer
 * fills data.result and data.message. In each case the part not used stays null or false. Each
 * CreditListBean is Serializable, so it can be stored whole in a Bundle or Intent extra.
 */
package com.renvarix.edu.mobile.env.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /course/courseCredit (data.creditList) and of /course/applyCredit (data.result, data.message).
 */
public class DeclareBean {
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
        private List<CreditListBean> creditList;
        /**
         * A primitive, so an answer without result reads false, the same as a refused application.
         */
        private boolean result;
        /**
         * Null when the answer carries no message, so check before display.
         */
        private String message;

        public List<CreditListBean> getCreditList() {
            return creditList;
        }

        public void setCreditList(List<CreditListBean> creditList) {
            this.creditList = creditList;
        }

        public boolean getResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Serializable on its own: as a static nested class it holds no reference to DataBean, so
         * serialising one entry writes only its String and int fields. Without a declared
         * serialVersionUID, adding or removing a field changes the computed id, and bytes written
         * before such a change no longer read back.
         */
        public static class CreditListBean implements Serializable {
            private String id;
            private String userid;
            private String courseid;
            private String coursename;
            private String coursemode;
            /**
             * An int that reads 0 when never set.
             */
            private int credit;
            /**
             * A raw status string; nothing here interprets it.
             */
            private String creditstatus;
            /**
             * year and reportyear are separate strings; nothing here checks that they agree.
             */
            private String year;
            private String reportyear;
            private String realname;
            private String cardno;
            private String orgname;
            private String typeid;
            private String grade;
            /**
             * starttime and endtime are kept as strings; compare them only after parsing.
             */
            private String starttime;
            private String endtime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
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

            public String getCoursemode() {
                return coursemode;
            }

            public void setCoursemode(String coursemode) {
                this.coursemode = coursemode;
            }

            public int getCredit() {
                return credit;
            }

            public void setCredit(int credit) {
                this.credit = credit;
            }

            public String getCreditstatus() {
                return creditstatus;
            }

            public void setCreditstatus(String creditstatus) {
                this.creditstatus = creditstatus;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getReportyear() {
                return reportyear;
            }

            public void setReportyear(String reportyear) {
                this.reportyear = reportyear;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getCardno() {
                return cardno;
            }

            public void setCardno(String cardno) {
                this.cardno = cardno;
            }

            public String getOrgname() {
                return orgname;
            }

            public void setOrgname(String orgname) {
                this.orgname = orgname;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }
        }
    }
}
