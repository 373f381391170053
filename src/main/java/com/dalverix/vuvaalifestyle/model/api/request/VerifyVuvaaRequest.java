/*
 * Wraps one string, an account username, set at construction and replaceable through its setter;
 * the value is stored without any check, so null stays null.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class VerifyVuvaaRequest {
    private String vuvaa_account_username;

    public VerifyVuvaaRequest(String vuvaa_account_username) {
        this.vuvaa_account_username = vuvaa_account_username;
    }

    public String getVuvaa_account_username() {
        return vuvaa_account_username;
    }

    public void setVuvaa_account_username(String vuvaa_account_username) {
        this.vuvaa_account_username = vuvaa_account_username;
    }
}
