/*
 * Wraps one service_id, set at construction and replaceable through its setter, with no check on
 * its value.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class MerchantsWithProductsRequest {
    public MerchantsWithProductsRequest(String service_id) {
        this.service_id = service_id;
    }

    private String service_id;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
