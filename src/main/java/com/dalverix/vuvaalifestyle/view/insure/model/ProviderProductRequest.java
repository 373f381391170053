/*
 * Groups a service id, merchant id and username; the first two share their names with fields of
 * ServiceMerchantResponse.DataBean.MerchantsBean, whose getters can supply them.
 */
package com.dalverix.vuvaalifestyle.view.insure.model;

public class ProviderProductRequest {
    private String service_id;
    private String merchant_id;
    private String vuvaa_username;

    /**
     * Stores the values as given, with no checks; any of them may be null.
     */
    public ProviderProductRequest(String service_id, String merchant_id, String vuvaa_username) {
        this.service_id = service_id;
        this.merchant_id = merchant_id;
        this.vuvaa_username = vuvaa_username;
    }

    public String getMerchant_id() {
        return merchant_id;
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

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
