/*
 * Pairs a merchant_id with a vuvaa_username. Both are set by the constructor and can be read or
 * replaced later, with no check on either value.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class DataServiceRequest {
    /**
     * The merchant comes first, then the user; both are Strings, so reversing them compiles
     * without error.
     */
    public DataServiceRequest(String merchant_id, String vuvaa_username) {
        this.merchant_id = merchant_id;
        this.vuvaa_username = vuvaa_username;
    }

    private String merchant_id;
    private String vuvaa_username;

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
