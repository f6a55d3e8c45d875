/*
 * Reaches the course rows three levels down through getData().getResult().getRows(), and each step
 * may be null because setters store whatever they get and nothing fills defaults. Each RowsBean is
 * a flat record of id, name, image, type name, credit number and study status. Getters return
 * stored references, so the rows list handed out is the bean's own list.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of the my-course request: one page of the member's courses.
 */
public class MyCourseBean {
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
         * An extra level between data and rows; in this class it carries only the rows list.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {
            /**
             * Null until set; callers iterating it must guard against null as well as an empty
             * list.
             */
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            public static class RowsBean {
                private String id;
                private String cname;
                private String cimage;
                private String courseTypeName;
                /**
                 * Primitive int: an unset value reads as 0, never null.
                 */
                private int creditnum;
                /**
                 * Raw text with no mapping to states in this class, so callers compare the string
                 * themselves.
                 */
                private String studystatus;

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

                public String getCourseTypeName() {
                    return courseTypeName;
                }

                public void setCourseTypeName(String courseTypeName) {
                    this.courseTypeName = courseTypeName;
                }

                public int getCreditnum() {
                    return creditnum;
                }

                public void setCreditnum(int creditnum) {
                    this.creditnum = creditnum;
                }

                public String getStudystatus() {
                    return studystatus;
                }

                public void setStudystatus(String studystatus) {
                    this.studystatus = studystatus;
                }
            }
        }
    }
}
