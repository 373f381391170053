/*
 * Holds a phone check reply's code and message, exposed only through camelCase getters and no
 * setters.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class VerifyPhoneResponse {
    private String response_code;
    private String response_message;

    public String getResponseCode() {
        return response_code;
    }

    public String getResponseMessage() {
        return response_message;
    }
}
