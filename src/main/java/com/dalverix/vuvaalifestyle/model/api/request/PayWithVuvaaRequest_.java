/*
 * Like PayWithVuvaaRequest, it links a transaction_id to a vuvaa_username, but it carries a token
 * and its token_type instead of a single auth field, plus an optional verification_key. The
 * four-argument constructor leaves verification_key null and the five-argument one sets it; all
 * other fields are the same in both.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class PayWithVuvaaRequest_ {
    /**
     * verification_key stays null here. Use the five-argument form, or setVerification_key, when
     * one is needed.
     */
    public PayWithVuvaaRequest_(String transaction_id, String vuvaa_username, String token_type, String token) {
        this.transaction_id = transaction_id;
        this.vuvaa_username = vuvaa_username;
        this.token_type = token_type;
        this.token = token;
    }

    /**
     * verification_key sits third, between vuvaa_username and token_type, so moving from the
     * four-argument form means shifting token_type and token one place to the right. Because all
     * parameters are Strings, a misplaced value still compiles.
     */
    public PayWithVuvaaRequest_(String transaction_id, String vuvaa_username, String verification_key, String token_type, String token) {
        this.transaction_id = transaction_id;
        this.vuvaa_username = vuvaa_username;
        this.verification_key = verification_key;
        this.token_type = token_type;
        this.token = token;
    }

    private String transaction_id;
    private String vuvaa_username;
    /**
     * Null unless it was set by the five-argument constructor or by its setter.
     */
    private String verification_key;
    private String token_type;
    private String token;

    public String getToken() {
        return token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getVerification_key() {
        return verification_key;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setVerification_key(String verification_key) {
        this.verification_key = verification_key;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
