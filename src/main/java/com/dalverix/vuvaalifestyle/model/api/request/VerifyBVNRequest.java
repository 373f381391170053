/*
 * Holds a username, an auth value and a bvn_number, all as strings, filled by the constructor and
 * changeable through setters. No format or length check is made on any of them.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class VerifyBVNRequest {
    private String  vuvaa_username;
    private String vuvaa_auth;
    private String bvn_number;

    /**
     * The argument order is username, auth, then bvn_number; all three are Strings, so a swapped
     * pair still compiles.
     */
    public VerifyBVNRequest(String vuvaa_username, String vuvaa_auth, String bvn_number) {
        this.vuvaa_username = vuvaa_username;
        this.vuvaa_auth = vuvaa_auth;
        this.bvn_number = bvn_number;
    }

    public String getBvn_number() {
        return bvn_number;
    }

    public String getVuvaa_auth() {
        return vuvaa_auth;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setBvn_number(String bvn_number) {
        this.bvn_number = bvn_number;
    }

    public void setVuvaa_auth(String vuvaa_auth) {
        this.vuvaa_auth = vuvaa_auth;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
