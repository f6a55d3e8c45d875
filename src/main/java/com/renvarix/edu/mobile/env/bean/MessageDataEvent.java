/*
 * Fields are public and mutable; each constructor sets message and at most one other value,
 * leaving the rest at 0.
 */
package com.renvarix.edu.mobile.env.bean;

/**
 * EventBus message between screens: message names the event, num carries the cart count
 * ("updateshopping") and balance the account balance ("updatebalance").
 */
public class MessageDataEvent {
    public String message;
    public int num;
    public double balance;

    public MessageDataEvent(String message) {
        this.message = message;
    }

    public MessageDataEvent(String message, int num) {
        this.message = message;
        this.num = num;
    }

    /**
     * An int argument picks the int constructor, so a balance like 5 must be passed as 5.0 to land
     * here.
     */
    public MessageDataEvent(String message, double balance) {
        this.message = message;
        this.balance = balance;
    }
}
