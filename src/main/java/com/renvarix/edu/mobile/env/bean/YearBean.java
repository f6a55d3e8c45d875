/*
 * Gson maps the year answer onto a status code and a list of DataBean entries, matching JSON keys
 * to field names.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /rest/single: the years a credit can be declared for.
 */
public class YearBean {
    private String code;
    /**
     * Null when the data key is missing, and empty when it holds an empty array.
     */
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

    /**
     * One selectable entry: id, codeName and codeParent are read as strings exactly as the answer
     * gives them, with no conversion.
     */
    public static class DataBean {
        private String id;
        private String codeName;
        private String codeParent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public String getCodeParent() {
            return codeParent;
        }

        public void setCodeParent(String codeParent) {
            this.codeParent = codeParent;
        }
    }
}
