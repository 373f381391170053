/*
 * Pairs a username with a transaction_id.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class ResendTokenRequest {
    /**
     * Username first, then transaction id. Both are Strings, so a reversed call compiles and swaps
     * the stored values.
     */
    public ResendTokenRequest(String username, String transaction_id) {
        this.username = username;
        this.transaction_id = transaction_id;
    }

    private String username;
    private String transaction_id;

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getUsername() {
        return username;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
