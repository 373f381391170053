/*
 * Gathers the inputs of a request tied to a meter number: merchant and product ids, an amount, the
 * username, a payment method, the meter number and a list of fields. The fields list uses the
 * element type nested in VerifyMeterNumberResponse.DataBean, so entries read from that response
 * can be passed in directly without conversion. Every scalar value is a String, and none is
 * checked or parsed here.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

import com.dalverix.vuvaalifestyle.model.api.response.VerifyMeterNumberResponse;

import java.util.List;

public class IntialElectricityRequest {
    /**
     * Six of the seven parameters are Strings, in the order merchant, product, amount, username,
     * payment method and meter. Swapping any two of them still compiles and stores each value in
     * the wrong field.
     */
    public IntialElectricityRequest(String merchant_id, String product_id, String amount, String username,
                                    String payment_method, String meter_no, List<VerifyMeterNumberResponse.DataBean.FieldsBean> fields) {
        this.merchant_id = merchant_id;
        this.product_id = product_id;
        this.amount = amount;
        this.username = username;
        this.payment_method = payment_method;
        this.meter_no = meter_no;
        this.fields = fields;
    }

    private String merchant_id;
    private String product_id;
    private String amount;
    private String username;
    private String payment_method;
    private String meter_no;
    /**
     * Stores the caller's list reference, not a copy. If the list came straight from a
     * verify-meter response, later edits to that list show up in this request as well.
     */
    private List<VerifyMeterNumberResponse.DataBean.FieldsBean> fields;

    public String getAmount() {
        return amount;
    }

    public List<VerifyMeterNumberResponse.DataBean.FieldsBean> getFields() {
        return fields;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMeter_no() {
        return meter_no;
    }

    public String getPayment_method() {
        return payment_method;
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

    public void setFields(List<VerifyMeterNumberResponse.DataBean.FieldsBean> fields) {
        this.fields = fields;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMeter_no(String meter_no) {
        this.meter_no = meter_no;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
