/*
 * Groups one order's view under data: the OrderBean header, a list of OrderDetailListBean course
 * lines, and four count and money figures beside them. orderDetailSize and the three amounts are
 * stored as sent and never derived from the list, so nothing here keeps them consistent with it or
 * with each other. Getters return stored references, and the primitive fields read as 0 or 0.0
 * when unset.
 */
package com.renvarix.edu.mobile.env.bean;

import java.util.List;

/**
 * Answer of /trade/getOrder: the order, its courses and the account balance.
 */
public class OrderDetailsBean {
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
        private OrderBean order;
        private List<OrderDetailListBean> orderDetailList;
        /**
         * Held apart from orderDetailList and not checked against its size.
         */
        private int orderDetailSize;
        /**
         * Amounts are doubles, so values like 0.1 are only approximate in binary. Subtracting
         * hasPayedMoney from needPayMoney, or comparing the balance to a price, can show tiny
         * rounding errors: 0.3 - 0.1 gives 0.19999999999999998.
         */
        private double needPayMoney;
        private double hasPayedMoney;
        /**
         * Stored with the order data, independent of LoginBean's balance; nothing links the two.
         */
        private double accountBalance;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        public int getOrderDetailSize() {
            return orderDetailSize;
        }

        public void setOrderDetailSize(int orderDetailSize) {
            this.orderDetailSize = orderDetailSize;
        }

        public double getNeedPayMoney() {
            return needPayMoney;
        }

        public void setNeedPayMoney(double needPayMoney) {
            this.needPayMoney = needPayMoney;
        }

        public double getHasPayedMoney() {
            return hasPayedMoney;
        }

        public void setHasPayedMoney(double hasPayedMoney) {
            this.hasPayedMoney = hasPayedMoney;
        }

        public double getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(double accountBalance) {
            this.accountBalance = accountBalance;
        }

        public static class OrderBean {
            private String ordno;
            /**
             * Kept as text with no mapping to states in this class.
             */
            private String ordstatus;
            /**
             * A double like the other amounts; it is not recomputed from the item prices.
             */
            private double ordmoneysum;
            private String createtime;

            public String getOrdno() {
                return ordno;
            }

            public void setOrdno(String ordno) {
                this.ordno = ordno;
            }

            public String getOrdstatus() {
                return ordstatus;
            }

            public void setOrdstatus(String ordstatus) {
                this.ordstatus = ordstatus;
            }

            public double getOrdmoneysum() {
                return ordmoneysum;
            }

            public void setOrdmoneysum(double ordmoneysum) {
                this.ordmoneysum = ordmoneysum;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }

        /**
         * One course line; price is a double per line, so summing lines carries the same rounding
         * caveat as the totals.
         */
        public static class OrderDetailListBean {
            private String courseid;
            private String coursename;
            private double price;

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getCoursename() {
                return coursename;
            }

            public void setCoursename(String coursename) {
                this.coursename = coursename;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
