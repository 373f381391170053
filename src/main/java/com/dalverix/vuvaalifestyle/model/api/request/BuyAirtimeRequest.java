/*
 * Request body for an airtime recharge: payment_method, merchant_id, service_id and product_id
 * describe what is bought and how, and vuvaa_username names the buyer. recharge_amount and
 * phone_number give how much and for which number. All seven values are strings stored unchanged.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class BuyAirtimeRequest {
    private String payment_method;
    private String merchant_id;
    private String service_id;
    private String vuvaa_username;
    /**
     * Text, not a number; the class applies no minimum, maximum or format.
     */
    private String recharge_amount;
    /**
     * Kept as passed, so any leading zero or prefix is preserved as typed.
     */
    private String phone_number;
    private String product_id;

    /**
     * Starts with payment_method, not merchant_id as the data purchase request does, so arguments
     * copied between the two constructors must be reordered.
     */
    public BuyAirtimeRequest(String payment_method, String merchant_id, String service_id, String vuvaa_username, String recharge_amount, String phone_number, String product_id) {
        this.payment_method = payment_method;
        this.merchant_id = merchant_id;
        this.service_id = service_id;
        this.vuvaa_username = vuvaa_username;
        this.recharge_amount = recharge_amount;
        this.phone_number = phone_number;
        this.product_id = product_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public String getService_id() {
        return service_id;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
