package com.dalverix.vuvaalifestyle.model.api.response;

/**
 * A reply that carries only a code and a message.
 */
public class CompleteSignUpResponse {

    private String response_code;
    private String response_message;

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }
}
