/*
 * Mirrors the exam answer but adds the marking: data holds a courseid and a list of
 * QuestionListBean. Each question has its convertanswers text and an OptionListBean list whose
 * items carry a selected string. Unlike the exam questions, these question items carry no id of
 * their own. All values are stored as text and passed through unchanged, and getters return the
 * stored lists, which may be null.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /exam/showanswer: the questions with the right option ids and the member's choices marked.
 */
public class ReExaminationBean {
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
        private String courseid;
        private List<QuestionListBean> questionList;

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        public static class QuestionListBean {
            private String qtype;
            private String convertcontent;
            /**
             * One string, not a list: if it holds several option ids, splitting them is left to
             * the caller, and nothing here checks it against the option ids.
             */
            private String convertanswers;
            /**
             * Null until set; the getter returns this same list, not a copy, so edits through it
             * change the bean.
             */
            private List<OptionListBean> optionList;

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

            public String getConvertanswers() {
                return convertanswers;
            }

            public void setConvertanswers(String convertanswers) {
                this.convertanswers = convertanswers;
            }

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            public void setOptionList(List<OptionListBean> optionList) {
                this.optionList = optionList;
            }

            public static class OptionListBean {
                private String id;
                private String optiontype;
                private String opcontent;
                /**
                 * A String, not a boolean, so a caller compares text to tell picked options apart
                 * and treats null as not set.
                 */
                private String selected;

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

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
