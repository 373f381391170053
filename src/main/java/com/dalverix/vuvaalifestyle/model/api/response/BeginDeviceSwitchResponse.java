/*
 * Holds a response code and message plus a DataBean with one value, verification_key. Callers
 * reach the key through getData().getVerification_key(), which throws NullPointerException while
 * data is unset.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class BeginDeviceSwitchResponse {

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

    /**
     * Static nested, so it is built on its own and attached with setData; its single field stays
     * null until setVerification_key runs.
     */
    public static class DataBean {

        private String verification_key;

        public String getVerification_key() {
            return verification_key;
        }

        public void setVerification_key(String verification_key) {
            this.verification_key = verification_key;
        }
    }
}
