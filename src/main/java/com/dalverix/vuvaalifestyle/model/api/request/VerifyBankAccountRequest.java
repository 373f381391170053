/*
 * Holds the verifyBankAccount body, the bank code and account number to look up, both set once by
 * the constructor.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

/**
 * Body of verifyBankAccount.
 */
public class VerifyBankAccountRequest {
    private String bank_code;
    private String account_number;

    public VerifyBankAccountRequest(String bank_code, String account_number) {
        this.bank_code = bank_code;
        this.account_number = account_number;
    }
}
