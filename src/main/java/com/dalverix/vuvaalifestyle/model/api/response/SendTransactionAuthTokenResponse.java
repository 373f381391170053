/*
 * Carries the reply to a transaction token request: the response code and message plus a DataBean.
 * The DataBean holds bonus and main balances, a code, token_digits and a verification key, all as
 * text with plain getters and setters.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class SendTransactionAuthTokenResponse {

    private String response_code;
    private String response_message;
    private DataBean data;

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
     * Balances are Strings, so combining them needs parsing. Main "2000.50" and bonus "100" sum to
     * 2100.50 only after converting each with new BigDecimal; joining the strings gives
     * "2000.50100".
     */
    public static class DataBean {

        private String bonus_balance;
        private String code;
        private String main_balance;
        private String token_digits;
        private String verification_key;

        public String getBonus_balance() {
            return bonus_balance;
        }

        public String getCode() {
            return code;
        }

        public String getMain_balance() {
            return main_balance;
        }

        public String getToken_digits() {
            return token_digits;
        }

        public String getVerification_key() {
            return verification_key;
        }

        public void setBonus_balance(String bonus_balance) {
            this.bonus_balance = bonus_balance;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMain_balance(String main_balance) {
            this.main_balance = main_balance;
        }

        public void setToken_digits(String token_digits) {
            this.token_digits = token_digits;
        }

        public void setVerification_key(String verification_key) {
            this.verification_key = verification_key;
        }
    }
}
