/*
 * Carries a username, a vuvaa_auth value and the new transaction PIN for starting a PIN change.
 * CompletePinRequest repeats these three fields and adds request_code and otp_token, so the same
 * three values can be passed again at that step.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class BeginPinConfigurationRequest {

    private String vuvaa_username;
    private String vuvaa_auth;
    /**
     * The PIN is a string, so leading zeros such as "0123" survive.
     */
    private String new_transaction_pin;

    public BeginPinConfigurationRequest(String vuvaa_username, String vuvaa_auth, String new_transaction_pin) {
        this.vuvaa_username = vuvaa_username;
        this.vuvaa_auth = vuvaa_auth;
        this.new_transaction_pin = new_transaction_pin;
    }

    public String getNew_transaction_pin() {
        return new_transaction_pin;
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

    public void setVuvaa_auth(String vuvaa_auth) {
        this.vuvaa_auth = vuvaa_auth;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
