/*
 * Carries a message plus at most one of num or balance; each constructor sets only its own extra
 * field, leaving the other at zero.
 */
package com.renvarix.edu.hnydzj.bean;

public class MessageDataEvent {

    public String message;
    public double balance;
    public int num;

    public MessageDataEvent(String message) {
        this.message = message;
    }

    public MessageDataEvent(String message, int num) {
        this.message = message;
        this.num = num;
    }

    public MessageDataEvent(String message, double balance) {
        this.message = message;
        this.balance = balance;
    }
}
