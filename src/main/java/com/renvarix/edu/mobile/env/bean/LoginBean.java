/*
 * Nests the login answer: code and message at the top, then data with a token string, a
 * UserinfoBean and an AccountInfoBean. All are mutable holders whose setters store references
 * unchanged. A caller reading getData().getUserinfo() or getData().getAccountInfo() must therefore
 * check each level for null. The token is a plain String held as received.
 */
package com.renvarix.edu.mobile.env.bean;

/**
 * Answer of /rest/auth: the token, the member and the account.
 */
public class LoginBean {
    private String code;
    /**
     * Stored as text next to code; this class links the two in no way.
     */
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the answer carries none; the class does no check before a caller uses it.
         */
        private String token;
        private UserinfoBean userinfo;
        private AccountInfoBean accountInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public AccountInfoBean getAccountInfo() {
            return accountInfo;
        }

        public void setAccountInfo(AccountInfoBean accountInfo) {
            this.accountInfo = accountInfo;
        }

        public static class UserinfoBean {
            private String id;
            private String username;
            private String userphoto;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUserphoto() {
                return userphoto;
            }

            public void setUserphoto(String userphoto) {
                this.userphoto = userphoto;
            }
        }

        public static class AccountInfoBean {
            /**
             * A primitive double, so an unset balance reads as 0.0, not null. Binary floating
             * point holds amounts such as 0.1 only approximately, so sums of several balances may
             * show rounding error.
             */
            private double availableBalance;

            public double getAvailableBalance() {
                return availableBalance;
            }

            public void setAvailableBalance(double availableBalance) {
                this.availableBalance = availableBalance;
            }
        }
    }
}
