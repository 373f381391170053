/*
 * Carries a vuvaa_username and an account_type for a beneficiary group request, both strings set
 * together in the constructor. account_type is passed through as given, with no fixed set of
 * values checked here.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class BeneficiaryGroupRequest {
    private String vuvaa_username;
    private String account_type;

    public BeneficiaryGroupRequest(String vuvaa_username, String account_type) {
        this.vuvaa_username = vuvaa_username;
        this.account_type = account_type;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
