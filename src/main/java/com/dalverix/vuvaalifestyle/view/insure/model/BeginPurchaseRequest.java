/*
 * Carries the inputs for starting a purchase: package and merchant identifiers, username, chosen
 * payment method, the amount as text, and the filled-in form fields. Its form_fields list uses
 * ValidateResponse.DataBean.FormFieldsBean, the same element type that
 * ValidateResponse.DataBean.getForm_fields returns. A validation response's field list and
 * package_amount can therefore be passed straight into the constructor without conversion.
 */
package com.dalverix.vuvaalifestyle.view.insure.model;

import java.util.List;

/**
 * Only the six-argument constructor is declared, so no no-argument constructor exists for creating
 * an empty instance.
 */
public class BeginPurchaseRequest {

    private String package_code;
    private String merchant_id;
    private String vuvaa_username;
    private String payment_method;
    private String package_amount;
    /**
     * Holds the caller's list reference itself, not a copy, so later changes to that list show up
     * here.
     */
    private List<ValidateResponse.DataBean.FormFieldsBean> form_fields;

    /**
     * Stores each argument as given, with no null or format checks; package_amount stays a String
     * and is never parsed here.
     */
    public BeginPurchaseRequest(String package_code, String merchant_id, String vuvaa_username, String payment_method, String package_amount, List<ValidateResponse.DataBean.FormFieldsBean> form_fields) {
        this.package_code = package_code;
        this.merchant_id = merchant_id;
        this.vuvaa_username = vuvaa_username;
        this.payment_method = payment_method;
        this.package_amount = package_amount;
        this.form_fields = form_fields;
    }

    public List<ValidateResponse.DataBean.FormFieldsBean> getForm_fields() {
        return form_fields;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getPackage_amount() {
        return package_amount;
    }

    public String getPackage_code() {
        return package_code;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setForm_fields(List<ValidateResponse.DataBean.FormFieldsBean> form_fields) {
        this.form_fields = form_fields;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPackage_amount(String package_amount) {
        this.package_amount = package_amount;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }

    /**
     * A separate type from ValidateResponse.DataBean.FormFieldsBean, so its instances cannot be
     * added to form_fields even though both have the same two string fields.
     */
    public static class FormFieldsBean {
        private String field_name;
        private String field_value;

        public String getField_name() {
            return field_name;
        }

        public String getField_value() {
            return field_value;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public void setField_value(String field_value) {
            this.field_value = field_value;
        }
    }
}
