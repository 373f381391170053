/*
 * Wraps a single vuvaa_username that is fixed at construction, since the class has a getter but no
 * setter.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class GetChatRestoreIdRequest {
    private String vuvaa_username;

    public GetChatRestoreIdRequest(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }
}
