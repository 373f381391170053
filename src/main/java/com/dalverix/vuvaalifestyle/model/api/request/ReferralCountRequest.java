/*
 * Wraps a single vuvaa_username, set by the constructor and replaceable by its setter, with no
 * check on the value.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class ReferralCountRequest {

    private String vuvaa_username;

    public ReferralCountRequest(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
