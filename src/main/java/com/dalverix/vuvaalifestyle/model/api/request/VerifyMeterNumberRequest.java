/*
 * Holds five string values (merchant id, product id, amount, username and meter number), passed
 * together through the constructor and then exposed through getters and setters without any
 * validation.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class VerifyMeterNumberRequest {
    private String merchant_id;
    private String product_id;
    /**
     * Amount is kept as text, so currency formatting and decimal precision are left to whoever
     * builds it; nothing here parses it.
     */
    private String amount;
    private String username;
    private String meter_no;

    /**
     * Five String parameters in a row, so a positional mistake, such as amount and meter_no
     * swapped, is not caught by the compiler.
     */
    public VerifyMeterNumberRequest(String merchant_id, String product_id, String amount, String username, String meter_no) {
        this.merchant_id = merchant_id;
        this.product_id = product_id;
        this.amount = amount;
        this.username = username;
        this.meter_no = meter_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMeter_no() {
        return meter_no;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getUsername() {
        return username;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMeter_no(String meter_no) {
        this.meter_no = meter_no;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
