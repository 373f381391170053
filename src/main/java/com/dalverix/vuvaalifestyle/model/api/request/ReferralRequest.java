/*
 * Wraps one referral_id String given at construction; it can be replaced through the setter and is
 * never validated.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class ReferralRequest {
    public ReferralRequest(String referral_id) {
        this.referral_id = referral_id;
    }

    private String referral_id;

    public String getReferral_id() {
        return referral_id;
    }

    public void setReferral_id(String referral_id) {
        this.referral_id = referral_id;
    }
}
