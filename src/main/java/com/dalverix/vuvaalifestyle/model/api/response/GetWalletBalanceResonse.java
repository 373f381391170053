/*
 * Wraps a wallet balance lookup: a response code, message and a DataBean with balances and
 * transaction counts. The constructor sets the envelope fields together. Counts and balances are
 * all Strings, so callers must parse them; for example, Integer.parseInt("12") works for
 * total_transactions but throws NumberFormatException on an empty or non-numeric value.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class GetWalletBalanceResonse {
    private String response_code;
    private String response_message;
    private DataBean data;

    /**
     * Argument order is code, message, data; passing the two strings swapped still compiles.
     */
    public GetWalletBalanceResonse(String response_code, String response_message, DataBean data) {
        this.response_code = response_code;
        this.response_message = response_message;
        this.data = data;
    }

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
     * No method in this class writes bonus_balance, so getBonus_balance returns whatever the field
     * already holds, null by default. The other three fields each have a setter.
     */
    public static class DataBean {
        private String bonus_balance;
        private String successful_transactions;
        private String total_transactions;
        private String wallet_balance;

        public String getBonus_balance() {
            return bonus_balance;
        }

        public String getSuccessful_transactions() {
            return successful_transactions;
        }

        public String getTotal_transactions() {
            return total_transactions;
        }

        public String getWallet_balance() {
            return wallet_balance;
        }

        public void setSuccessful_transactions(String successful_transactions) {
            this.successful_transactions = successful_transactions;
        }

        public void setTotal_transactions(String total_transactions) {
            this.total_transactions = total_transactions;
        }

        public void setWallet_balance(String wallet_balance) {
            this.wallet_balance = wallet_balance;
        }
    }
}
