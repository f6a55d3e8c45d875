/*
 * Gathers one answer and renders it by hand as JSON. toString walks optionids, quotes each id and
 * joins them with commas, then wraps the result with the quoted questionid. quote escapes
 * backslashes before quotes, so a backslash added for a quote is never doubled again.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One answered exam question: the question's id and the ids of the chosen options. toString() is
 * one JSON object of the questionList array sent to /exam/applyexam, e.g.
 * {"questionid":"q1", "optionids":["o1","o3"]}.
 */
public class QuestionList {
    private String questionid;
    /**
     * Starts as an empty list, so an unanswered question prints as []; setOptionids can replace it
     * with null, which toString also prints as [].
     */
    private List<String> optionids = new ArrayList<>();

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public List<String> getOptionids() {
        return optionids;
    }

    public void setOptionids(List<String> optionids) {
        this.optionids = optionids;
    }

    @Override
    public String toString() {
        StringBuilder ids = new StringBuilder();
        if (optionids != null) {
            for (String optionid : optionids) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                // A null entry becomes the bare token null inside the array, e.g. ["o1",null].
                ids.append(quote(optionid));
            }
        }
        return "{\"questionid\":" + quote(questionid) + ", \"optionids\":[" + ids + "]}";
    }

    // A JSON string, or null; backslashes and quotes are escaped.
    private static String quote(String value) {
        if (value == null) {
            return "null";
        }
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
