/*
 * Gson fills this from the play answer. App holds it, and VideoViewActivity refuses to play when
 * data is null or url is empty.
 */
package com.renvarix.edu.mobile.env.bean;

/**
 * Answer of /course/startPlayCourse: the lesson's video address.
 */
public class VideoBean {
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
         * Passed unchanged to Uri.parse as the video source.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
