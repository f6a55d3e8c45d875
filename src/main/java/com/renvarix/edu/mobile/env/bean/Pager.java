/*
 * page starts at 0, and rows starts at 10 with no setter, so only page changes; after setPage(2),
 * toString gives {page=2, rows=10}.
 */
package com.renvarix.edu.mobile.env.bean;

/**
 * Paging part of the news-list request body, e.g. {page=0, rows=10}.
 */
public class Pager {
    private int page;
    private int rows = 10;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return "{" +
                "page=" + page +
                ", rows=" + rows +
                '}';
    }
}
