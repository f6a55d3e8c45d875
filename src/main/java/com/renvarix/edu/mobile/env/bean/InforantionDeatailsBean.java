/*
 * Nests one article two levels deep: the answer's data holds an info object whose four strings are
 * title, createtime, author and content. A reader goes getData().getInfo() and must check both
 * steps for null, since nothing here fills defaults. createtime stays text, so any date formatting
 * or parsing is up to the caller.
 */
package com.renvarix.edu.mobile.env.bean;

/**
 * Answer of /channel/newsinfo: one article.
 */
public class InforantionDeatailsBean {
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
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            private String title;
            private String createtime;
            private String author;
            /**
             * Stored exactly as set, with no trimming or conversion.
             */
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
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
