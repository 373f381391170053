/*
 * Request body for a cable purchase. merchant_id and vuvaa_username identify the buyer, and
 * smart_card, service_id and customer_name the account being paid. Then come reference,
 * product_amount, details, payment_method and product_display_name. All ten values are strings,
 * and the class checks none of them.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class BuyCableRequest {
    private String merchant_id;
    private String vuvaa_username;
    private String smart_card;
    private String service_id;
    private String customer_name;
    /**
     * Stored as given; nothing here generates or checks a reference, so the caller supplies it.
     */
    private String reference;
    /**
     * Text amount, kept exactly as passed with no parsing or rounding.
     */
    private String product_amount;
    /**
     * A free-form string carried unchanged alongside product_display_name.
     */
    private String details;
    private String payment_method;
    /**
     * Last constructor argument, after payment_method. payment_method is second to last here but
     * first in BuyAirtimeRequest.
     */
    private String product_display_name;

    /**
     * Ten positional strings in field order. With so many of one type, a swap such as
     * customer_name and reference compiles silently, so named locals at call sites help keep them
     * straight.
     */
    public BuyCableRequest(String merchant_id, String vuvaa_username, String smart_card, String service_id, String customer_name, String reference, String product_amount, String details, String payment_method, String product_display_name) {
        this.merchant_id = merchant_id;
        this.vuvaa_username = vuvaa_username;
        this.smart_card = smart_card;
        this.service_id = service_id;
        this.customer_name = customer_name;
        this.reference = reference;
        this.product_amount = product_amount;
        this.details = details;
        this.payment_method = payment_method;
        this.product_display_name = product_display_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDetails() {
        return details;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getProduct_amount() {
        return product_amount;
    }

    public String getProduct_display_name() {
        return product_display_name;
    }

    public String getReference() {
        return reference;
    }

    public String getService_id() {
        return service_id;
    }

    public String getSmart_card() {
        return smart_card;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setProduct_amount(String product_amount) {
        this.product_amount = product_amount;
    }

    public void setProduct_display_name(String product_display_name) {
        this.product_display_name = product_display_name;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setSmart_card(String smart_card) {
        this.smart_card = smart_card;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
