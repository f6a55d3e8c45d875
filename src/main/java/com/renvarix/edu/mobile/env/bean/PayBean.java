/*
 * Keeps the payment answer as four strings under data: type, url, flag and payInfo, all stored
 * unchanged with no decoding or checks. Which fields are filled depends on type, so a caller
 * branches on type and must expect null in the fields that type leaves unset.
 */
package com.renvarix.edu.mobile.env.bean;

/**
 * Answer of /trade/toPay: the payment type and, for Alipay and WeChat, their order data.
 */
public class PayBean {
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
        private String type;
        private String url;
        private String flag;
        /**
         * Passed through as an opaque string; this class never parses it.
         */
        private String payInfo;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }
    }
}
