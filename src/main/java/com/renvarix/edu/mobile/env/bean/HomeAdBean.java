/*
 * Wraps the banner list: code and a list of DataBean, each carrying only an image URL string.
 * Getters hand back the stored references, so a missing list or URL surfaces as null.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /channel/getIndexBanner: the home banners.
 */
public class HomeAdBean {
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
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
