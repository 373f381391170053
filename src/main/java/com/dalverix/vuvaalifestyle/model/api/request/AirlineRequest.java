/*
 * Carries one merchant_id string, reachable both through the public field and through its getter
 * and setter.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class AirlineRequest {
    public String merchant_id;

    public AirlineRequest(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }
}
