/*
 * Holds a response code and message plus a DataBean carrying request_code and token_digits
 * strings. Reading either value goes through getData first, which returns null until setData is
 * called or the field is otherwise filled.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class BeginPinResponse {

    private DataBean data;
    private String response_code;
    private String response_message;

    public DataBean getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public static class DataBean {

        private String request_code;
        /**
         * Held as a String, so a digit string with leading zeros, such as "0042", keeps them; an
         * int would turn it into 42.
         */
        private String token_digits;

        public String getRequest_code() {
            return request_code;
        }

        public String getToken_digits() {
            return token_digits;
        }

        public void setRequest_code(String request_code) {
            this.request_code = request_code;
        }

        public void setToken_digits(String token_digits) {
            this.token_digits = token_digits;
        }
    }
}
