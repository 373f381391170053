/*
 * Holds a response code and message with a DataBean carrying a current wallet balance and a
 * transaction id, both as strings, which can be read only once getData returns a non-null bean.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class CompleteBankTransferResponse {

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

        /**
         * The balance is text; converting it with BigDecimal keeps a value such as "1500.10"
         * exact, which double does not guarantee.
         */
        private String current_wallet_balance;
        private String transaction_id;

        public String getCurrent_wallet_balance() {
            return current_wallet_balance;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setCurrent_wallet_balance(String current_wallet_balance) {
            this.current_wallet_balance = current_wallet_balance;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }
    }
}
