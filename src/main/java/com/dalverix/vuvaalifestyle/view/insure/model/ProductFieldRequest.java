/*
 * Groups a package code, merchant id and username into one object; the constructor stores the
 * three strings with no checks, and each setter replaces one of them.
 */
package com.dalverix.vuvaalifestyle.view.insure.model;

public class ProductFieldRequest {
    private String  package_code;
    private String  merchant_id;
    private String  vuvaa_username;

    /**
     * Arguments go package code, merchant id, username; swapping two of them still compiles but
     * stores the values under the wrong fields.
     */
    public ProductFieldRequest(String package_code, String merchant_id, String vuvaa_username) {
        this.package_code = package_code;
        this.merchant_id = merchant_id;
        this.vuvaa_username = vuvaa_username;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getPackage_code() {
        return package_code;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
