/*
 * Ties a transaction_id to the paying vuvaa_username and a vuvaa_auth value, all three passed to
 * the constructor as Strings. The auth value is carried exactly as given: it is not hashed or
 * reformatted here.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class PayWithVuvaaRequest {
    /**
     * The order is transaction, then user, then auth. Because all three are Strings, a swapped
     * call still compiles.
     */
    public PayWithVuvaaRequest(String transaction_id, String vuvaa_username, String vuvaa_auth) {
        this.transaction_id = transaction_id;
        this.vuvaa_username = vuvaa_username;
        this.vuvaa_auth = vuvaa_auth;
    }

    private String transaction_id;
    private String vuvaa_username;
    private String vuvaa_auth;

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getVuvaa_auth() {
        return vuvaa_auth;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setVuvaa_auth(String vuvaa_auth) {
        this.vuvaa_auth = vuvaa_auth;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
