/*
 * Holds three strings, type, balance and label, all set by the constructor and replaceable through
 * setters. The balance is text, not a number, so any sum or comparison needs the caller to parse
 * it first.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class BalanceModel {

    private String type;
    private String balance;
    private String label;

    public BalanceModel(String type, String balance, String label) {
        this.type = type;
        this.balance = balance;
        this.label = label;
    }

    public String getBalance() {
        return balance;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }
}
