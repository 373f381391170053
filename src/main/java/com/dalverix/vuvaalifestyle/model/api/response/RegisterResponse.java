/*
 * Wraps the reply to a registration call: a response code and message plus a Data payload with
 * verification_key and token_digits values.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class RegisterResponse {
    private String response_code;
    private String response_message;
    private Data data;

    public Data getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    /**
     * Offers getters only, with no constructor or setters, so code outside the class cannot fill
     * its two fields through methods. They stay null unless set some other way, such as
     * reflection.
     */
    public static class Data {

        private String verification_key;
        private String token_digits;

        public String getToken_digits() {
            return token_digits;
        }

        public String getVerification_key() {
            return verification_key;
        }
    }
}
