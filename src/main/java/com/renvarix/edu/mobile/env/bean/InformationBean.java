/*
 * One class serves two answers: data carries both a newstype list of channels and a newslist of
 * articles, and either may be null when an answer fills only the other. Channel and article items
 * are separate classes, each a flat holder whose getters and setters store and return values
 * unchanged. A caller reads the list that matches the request it made.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /channel/getIndexNews (data.newstype, the channels) and /channel/getNewsList (data.newslist).
 */
public class InformationBean {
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
         * Each item is an id and a name, both text.
         */
        private List<NewstypeBean> newstype;
        private List<NewslistBean> newslist;

        public List<NewstypeBean> getNewstype() {
            return newstype;
        }

        public void setNewstype(List<NewstypeBean> newstype) {
            this.newstype = newstype;
        }

        public List<NewslistBean> getNewslist() {
            return newslist;
        }

        public void setNewslist(List<NewslistBean> newslist) {
            this.newslist = newslist;
        }

        public static class NewstypeBean {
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

        public static class NewslistBean {
            private String id;
            private String title;
            /**
             * Kept as text; any date parsing is left to the caller.
             */
            private String createtime;
            /**
             * The only numeric field here: a primitive int, so an unset value reads as 0 rather
             * than null, and the getter never returns null.
             */
            private int viewcount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public int getViewcount() {
                return viewcount;
            }

            public void setViewcount(int viewcount) {
                this.viewcount = viewcount;
            }
        }
    }
}
