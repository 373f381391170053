/*
 * Holds a merchant id, a username and a customer name as strings. With no declared constructor,
 * only the implicit no-argument one exists, so every field starts null and is filled through the
 * setters.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class VuvaaTransferRequest {
    private String merchant_id;
    private String username;
    private String customer_name;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getUsername() {
        return username;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
