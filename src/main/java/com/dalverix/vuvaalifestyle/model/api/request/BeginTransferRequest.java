/*
 * Request body for a transfer to a bank account: the recipient's bank_code, account_number and
 * account_name, the sender_name, the caller's username and password, a code, an amount and an
 * optional use_dynamic_verification value. Every value is a string stored unchanged.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class BeginTransferRequest {
    private String bank_code;
    private String account_number;
    private String account_name;
    private String sender_name;
    private String username;
    private String password;
    private String code;
    /**
     * Amount is text; no numeric check or rounding is done here.
     */
    private String amount;
    /**
     * This is a string rather than a boolean, so the caller chooses its exact text. Only
     * setUse_dynamic_verification or the longer constructor set it.
     */
    private String use_dynamic_verification;

    /**
     * Leaves use_dynamic_verification null; use the nine-argument form when that value has to be
     * set.
     */
    public BeginTransferRequest(String bank_code, String account_number, String account_name, String sender_name, String username, String password, String code, String amount) {
        this.bank_code = bank_code;
        this.account_number = account_number;
        this.account_name = account_name;
        this.sender_name = sender_name;
        this.username = username;
        this.password = password;
        this.code = code;
        this.amount = amount;
    }

    /**
     * Same as the eight-argument constructor with use_dynamic_verification added last. The first
     * eight strings are in exactly the same order, so switching between the two needs only the
     * extra value.
     */
    public BeginTransferRequest(String bank_code, String account_number, String account_name, String sender_name, String username, String password, String code, String amount, String use_dynamic_verification) {
        this.bank_code = bank_code;
        this.account_number = account_number;
        this.account_name = account_name;
        this.sender_name = sender_name;
        this.username = username;
        this.password = password;
        this.code = code;
        this.amount = amount;
        this.use_dynamic_verification = use_dynamic_verification;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getAmount() {
        return amount;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getUse_dynamic_verification() {
        return use_dynamic_verification;
    }

    public String getUsername() {
        return username;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setUse_dynamic_verification(String use_dynamic_verification) {
        this.use_dynamic_verification = use_dynamic_verification;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
