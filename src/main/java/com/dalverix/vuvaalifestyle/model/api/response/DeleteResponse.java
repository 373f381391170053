package com.dalverix.vuvaalifestyle.model.api.response;

/**
 * Reply of the beneficiary and group deletions.
 */
public class DeleteResponse {

    private String response_code;
    private String response_message;

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }
}
