/*
 * Reads the verifyVuvaaAccount reply into a code, a message and data that holds the wallet
 * holder's name. It mirrors VerifyBankAccountResponse field for field.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

/**
 * Reply of verifyVuvaaAccount: the wallet holder's name.
 */
public class VerifyVuvaaResponse {

    private String response_code;
    private String response_message;
    private DataBean data;

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    /**
     * The field has no initializer, so it stays null when the reply lacks data.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String account_name;

        public String getAccount_name() {
            return account_name;
        }
    }
}
