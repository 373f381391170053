/*
 * Holds seven string values: a username, two paging values (limit and page), a recipient, a start
 * and an end date, and a transaction id. Even limit, page and the dates are text, so callers
 * format numbers and dates themselves before passing them in. The two constructors differ only in
 * whether a transaction id argument is taken; any field can be changed later through its setter.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class  TransactionHistoryRequest {
    private String vuvaa_username;
    private String limit;
    private String page;
    private String recipient;
    private String start_date;
    private String end_date;
    private String transaction_id;

    /**
     * Six-argument form, which takes no transaction id argument; use the seven-argument
     * constructor or setTransaction_id when that value is needed.
     */
    public TransactionHistoryRequest(String vuvaa_username, String limit, String page, String recipient, String start_date, String end_date){
        this.vuvaa_username = vuvaa_username;
        this.limit = limit;
        this.page = page;
        this.recipient = recipient;
        this.start_date = start_date;
        this.end_date = end_date;
        this.transaction_id = transaction_id;
    }

    /**
     * Stores every argument as given; nothing checks that start_date comes before end_date or that
     * limit and page hold digits.
     */
    public TransactionHistoryRequest(String vuvaa_username, String limit, String page, String recipient, String start_date, String end_date, String transaction_id){
        this.vuvaa_username = vuvaa_username;
        this.limit = limit;
        this.page = page;
        this.recipient = recipient;
        this.start_date = start_date;
        this.end_date = end_date;
        this.transaction_id = transaction_id;
    }

    public String getEnd_date() {
        return end_date;
    }

    /**
     * Limit and page are Strings, for example "20" and "1", so no numeric range check applies
     * anywhere in this class.
     */
    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
