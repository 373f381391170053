/*
 * Holds a response code and message with a nested DataBean carrying a transaction id, description,
 * fee and redirect URL. All fields are Strings behind plain accessors with no checks, and each
 * reads null until set.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class IntialElectricityResponse {

    /**
     * Null when not set; check it before calling getRedirect_url or getTransaction_id on it to
     * avoid a NullPointerException.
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

    /**
     * Same shape as the fund-wallet data block minus payable_amount and topup_amount, so the fee
     * is the only amount available here. It stays text until parsed.
     */
    public static class DataBean {
        private String redirect_url;
        private String transaction_description;
        private String transaction_fee;
        private String transaction_id;

        public String getRedirect_url() {
            return redirect_url;
        }

        public String getTransaction_description() {
            return transaction_description;
        }

        public String getTransaction_fee() {
            return transaction_fee;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public void setTransaction_description(String transaction_description) {
            this.transaction_description = transaction_description;
        }

        public void setTransaction_fee(String transaction_fee) {
            this.transaction_fee = transaction_fee;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }
    }
}
