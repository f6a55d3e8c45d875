/*
 * Nests the exam answer as code plus data, where data pairs one ConfigDtoBean of settings with a
 * list of QuestionListBean, each holding its own list of OptionListBean. Every class is a plain
 * mutable holder: setters store the value or list reference unchanged and getters return it, so
 * nothing is checked, copied or converted. A reader walks getData(), then getConfigDto() or
 * getQuestionList(), then each question's getOptionList(). Any step can yield null when the value
 * was never set, so each level needs its own null check.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /exam/doexam: the exam settings and its questions with their options.
 */
public class ExaminationBean {
    /**
     * Kept as text; any comparison against an expected value is left to the caller.
     */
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
         * Null until set; a caller reading the settings must check it before use.
         */
        private ConfigDtoBean configDto;
        /**
         * The list reference is shared with the caller: getQuestionList returns this same object,
         * so adding or removing items through it changes this bean.
         */
        private List<QuestionListBean> questionList;

        public ConfigDtoBean getConfigDto() {
            return configDto;
        }

        public void setConfigDto(ConfigDtoBean configDto) {
            this.configDto = configDto;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * Every setting is stored as a String, so a caller needing a number must parse it and
         * handle null, empty or non-numeric text itself.
         */
        public static class ConfigDtoBean {
            private String examanswer;
            private String examjudgepercent;
            private String exammultipleprecent;
            private String exampasspoint;
            private String examradiopercent;
            private String examresult;
            private String examtime;
            private String examtopicnum;
            private String examtotalpoint;

            public String getExamanswer() {
                return examanswer;
            }

            public void setExamanswer(String examanswer) {
                this.examanswer = examanswer;
            }

            public String getExamjudgepercent() {
                return examjudgepercent;
            }

            public void setExamjudgepercent(String examjudgepercent) {
                this.examjudgepercent = examjudgepercent;
            }

            public String getExammultipleprecent() {
                return exammultipleprecent;
            }

            public void setExammultipleprecent(String exammultipleprecent) {
                this.exammultipleprecent = exammultipleprecent;
            }

            public String getExampasspoint() {
                return exampasspoint;
            }

            public void setExampasspoint(String exampasspoint) {
                this.exampasspoint = exampasspoint;
            }

            public String getExamradiopercent() {
                return examradiopercent;
            }

            public void setExamradiopercent(String examradiopercent) {
                this.examradiopercent = examradiopercent;
            }

            public String getExamresult() {
                return examresult;
            }

            public void setExamresult(String examresult) {
                this.examresult = examresult;
            }

            public String getExamtime() {
                return examtime;
            }

            public void setExamtime(String examtime) {
                this.examtime = examtime;
            }

            public String getExamtopicnum() {
                return examtopicnum;
            }

            public void setExamtopicnum(String examtopicnum) {
                this.examtopicnum = examtopicnum;
            }

            public String getExamtotalpoint() {
                return examtotalpoint;
            }

            public void setExamtotalpoint(String examtotalpoint) {
                this.examtotalpoint = examtotalpoint;
            }
        }

        /**
         * One question; qtype is a raw String with no mapping in this class, so any branching on
         * question kind happens in the caller.
         */
        public static class QuestionListBean {
            private String id;
            private String qtype;
            /**
             * Stored exactly as set, with no trimming or conversion.
             */
            private String convertcontent;
            /**
             * Null when unset; the getter returns this same list, not a copy.
             */
            private List<OptionListBean> optionList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQtype() {
                return qtype;
            }

            public void setQtype(String qtype) {
                this.qtype = qtype;
            }

            public String getConvertcontent() {
                return convertcontent;
            }

            public void setConvertcontent(String convertcontent) {
                this.convertcontent = convertcontent;
            }

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            public void setOptionList(List<OptionListBean> optionList) {
                this.optionList = optionList;
            }

            /**
             * One option; its three fields are independent strings, and nothing in this class
             * records whether the option was chosen or is correct.
             */
            public static class OptionListBean {
                private String id;
                private String optiontype;
                private String opcontent;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getOptiontype() {
                    return optiontype;
                }

                public void setOptiontype(String optiontype) {
                    this.optiontype = optiontype;
                }

                public String getOpcontent() {
                    return opcontent;
                }

                public void setOpcontent(String opcontent) {
                    this.opcontent = opcontent;
                }
            }
        }
    }
}
