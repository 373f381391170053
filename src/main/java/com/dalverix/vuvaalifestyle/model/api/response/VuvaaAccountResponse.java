/*
 * Holds an account lookup reply: a message, a numeric status, and the account name, number, bank
 * code and bank name, all read through getters only.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class VuvaaAccountResponse {

    private String message;
    /**
     * An int, so it reads 0 when never assigned, and callers cannot tell that from a real 0.
     */
    private int status;
    private String acct_name;
    private String acct_no;
    private String bank_code;
    private String bank_name;

    public String getAcct_name() {
        return acct_name;
    }

    public String getAcct_no() {
        return acct_no;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
