/*
 * Carries the three values of BeginPinConfigurationRequest (vuvaa_username, vuvaa_auth and
 * new_transaction_pin) plus request_code and otp_token. The constructor takes the first three in
 * the same order as that class and appends the two extra strings. Building one from the other
 * therefore means passing the same three values first.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class CompletePinRequest {
    private String vuvaa_username;
    private String vuvaa_auth;
    private String new_transaction_pin;
    private String request_code;
    /**
     * Stored as a string, so a one-time code like "004321" keeps its leading zeros.
     */
    private String otp_token;

    public CompletePinRequest(String vuvaa_username, String vuvaa_auth, String new_transaction_pin, String request_code, String otp_token) {
        this.vuvaa_username = vuvaa_username;
        this.vuvaa_auth = vuvaa_auth;
        this.new_transaction_pin = new_transaction_pin;
        this.request_code = request_code;
        this.otp_token = otp_token;
    }

    public String getNew_transaction_pin() {
        return new_transaction_pin;
    }

    public String getOtp_token() {
        return otp_token;
    }

    public String getRequest_code() {
        return request_code;
    }

    public String getVuvaa_auth() {
        return vuvaa_auth;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setNew_transaction_pin(String new_transaction_pin) {
        this.new_transaction_pin = new_transaction_pin;
    }

    public void setOtp_token(String otp_token) {
        this.otp_token = otp_token;
    }

    public void setRequest_code(String request_code) {
        this.request_code = request_code;
    }

    public void setVuvaa_auth(String vuvaa_auth) {
        this.vuvaa_auth = vuvaa_auth;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
