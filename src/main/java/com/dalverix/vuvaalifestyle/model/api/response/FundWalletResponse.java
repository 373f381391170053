/*
 * Holds the reply to a wallet top-up: a response code and message, plus a nested DataBean with the
 * payable and top-up amounts, fee, transaction id, description and redirect URL. Every field is a
 * String behind a plain get/set pair with no checks. Amounts such as topup_amount and
 * transaction_fee stay text until a caller parses them, and any field reads null until it is set.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class FundWalletResponse {

    /**
     * Null until set, so callers reading amounts or the redirect URL must handle a missing data
     * block even when a response code is present.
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
     * Static nested, so it can be built without a FundWalletResponse instance. Nothing here ties
     * payable_amount to topup_amount plus transaction_fee, so any relation between those values
     * depends on whoever fills the object.
     */
    public static class DataBean {
        private String payable_amount;
        private String redirect_url;
        private String topup_amount;
        private String transaction_description;
        private String transaction_fee;
        private String transaction_id;

        public String getPayable_amount() {
            return payable_amount;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public String getTopup_amount() {
            return topup_amount;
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

        public void setPayable_amount(String payable_amount) {
            this.payable_amount = payable_amount;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public void setTopup_amount(String topup_amount) {
            this.topup_amount = topup_amount;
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
