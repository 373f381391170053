/*
 * Holds a username, an account type and an account name as public fields with no getters or
 * setters, so callers read and write them directly.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class SearchBeneficiaryRequest {
    public SearchBeneficiaryRequest(String vuvaa_username, String account_type, String account_name) {
        this.vuvaa_username = vuvaa_username;
        this.account_type = account_type;
        this.account_name = account_name;
    }

    public String vuvaa_username;
    public String account_type;
    public String account_name;
}
