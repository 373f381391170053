/*
 * Carries only transaction_id, transaction_token and username, with no amount or account details.
 * The constructor takes them in that order and none is checked.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class CompleteBankTransferRequest
{
    private String transaction_id;
    private String transaction_token;
    /**
     * Named plain username, like BeginTransferRequest's field, rather than vuvaa_username as in
     * the PIN and vuvaa transfer requests.
     */
    private String username;

    public CompleteBankTransferRequest(String transaction_id, String transaction_token, String username) {
        this.transaction_id = transaction_id;
        this.transaction_token = transaction_token;
        this.username = username;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_token() {
        return transaction_token;
    }

    public String getUsername() {
        return username;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setTransaction_token(String transaction_token) {
        this.transaction_token = transaction_token;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
