/*
 * Carries the status code Gson reads from the registration answer.
 */
package com.renvarix.edu.mobile.env.bean;

/**
 * Answer of /user/regist.
 */
public class RegisterBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
