/*
 * Holds the code and a data object wrapping rows, one RowsBean per comment with the author name,
 * creation date, a float satisfaction score and the text.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /course/comment: a course's comments.
 */
public class CoureCommentBean {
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
         * Null until set, so a caller checks it before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String username;
            /**
             * A date kept as the string received; nothing here parses or orders it.
             */
            private String createdate;
            /**
             * A float, so a fractional score such as 4.5 keeps its half; it reads 0 when never
             * set.
             */
            private float satisfaction;
            private String content;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public float getSatisfaction() {
                return satisfaction;
            }

            public void setSatisfaction(float satisfaction) {
                this.satisfaction = satisfaction;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
