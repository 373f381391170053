/*
 * Links a transaction_id to a vuvaa_username, both set in the constructor and replaceable through
 * setters.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class SendTransactionAuthTokenRequest {
    /**
     * The order is transaction first, then user. Because both are Strings, a reversed call still
     * compiles.
     */
    public SendTransactionAuthTokenRequest(String transaction_id, String vuvaa_username) {
        this.transaction_id = transaction_id;
        this.vuvaa_username = vuvaa_username;
    }

    private String transaction_id;
    private String vuvaa_username;

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
