/*
 * Request body for starting a data purchase: who buys (merchant_id, vuvaa_username), which package
 * (category, code, name, amount), how it is paid (payment_method, processing_code) and the
 * customer_number it is for. All nine values are strings held as given, with no parsing or checks.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class BeginDataPurchaseRequest {
    private String merchant_id;
    private String vuvaa_username;
    private String category_name;
    private String package_code;
    private String package_name;
    /**
     * Kept as text exactly as passed; no rounding or parsing happens here.
     */
    private String package_amount;
    /**
     * payment_method and processing_code are independent strings; the class does not tie one to
     * the other.
     */
    private String payment_method;
    private String processing_code;
    private String customer_number;

    /**
     * Takes all nine strings positionally in field order. Because they share one type, swapping
     * two arguments, such as package_code and package_name, compiles silently and stores the wrong
     * values.
     */
    public BeginDataPurchaseRequest(String merchant_id, String vuvaa_username, String category_name, String package_code, String package_name, String package_amount, String payment_method, String processing_code, String customer_number) {
        this.merchant_id = merchant_id;
        this.vuvaa_username = vuvaa_username;
        this.category_name = category_name;
        this.package_code = package_code;
        this.package_name = package_name;
        this.package_amount = package_amount;
        this.payment_method = payment_method;
        this.processing_code = processing_code;
        this.customer_number = customer_number;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCustomer_number() {
        return customer_number;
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

    public String getPackage_name() {
        return package_name;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getProcessing_code() {
        return processing_code;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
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

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setProcessing_code(String processing_code) {
        this.processing_code = processing_code;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
