/*
 * Holds four string values (a merchant id, a username, a smart card value and a service id), set
 * together by the constructor and then read or replaced one at a time through getters and setters.
 * Nothing is checked or converted, so null or empty strings pass through unchanged.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class SmartCardDetailsRequest {
    private String merchant_id;
    private String vuvaa_username;
    private String smart_card;
    private String service_id;

    /**
     * Each argument goes to the field of the same name, in the order merchant, username, card,
     * service; all four are Strings, so two swapped arguments still compile without warning.
     */
    public SmartCardDetailsRequest(String merchant_id, String vuvaa_username, String smart_card, String service_id) {
        this.merchant_id = merchant_id;
        this.vuvaa_username = vuvaa_username;
        this.smart_card = smart_card;
        this.service_id = service_id;
    }

    public String getMerchant_id() {
        return merchant_id;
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

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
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
