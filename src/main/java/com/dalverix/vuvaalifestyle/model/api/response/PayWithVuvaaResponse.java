/*
 * Holds a response code and message with a DataBean whose only value is a balance string, read and
 * written through wallet-balance accessors.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class PayWithVuvaaResponse {
    /**
     * Null until set, so check it before calling getWallet_balance on it.
     */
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

        // The current_balance field is exposed as the wallet balance.
        private String current_balance;

        public String getWallet_balance() {
            return current_balance;
        }

        /**
         * Writes into current_balance, so a value set here comes back from getWallet_balance; no
         * accessor uses the current_balance name.
         */
        public void setWallet_balance(String wallet_balance) {
            this.current_balance = wallet_balance;
        }
    }
}
