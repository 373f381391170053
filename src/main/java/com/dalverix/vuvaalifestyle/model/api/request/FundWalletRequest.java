/*
 * Holds a vuvaa_username and the topup_amount to add for that user.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class FundWalletRequest {
    public FundWalletRequest(String vuvaa_username, String topup_amount) {
        this.vuvaa_username = vuvaa_username;
        this.topup_amount = topup_amount;
    }

    private String vuvaa_username;
    /**
     * Kept as a String and never parsed here, so a value such as "1500.00", or even "abc", is
     * stored exactly as given.
     */
    private String topup_amount;

    public String getTopup_amount() {
        return topup_amount;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setTopup_amount(String topup_amount) {
        this.topup_amount = topup_amount;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
