/*
 * Names a user and the saved beneficiaries to delete, each identified by a beneficiary_id wrapped
 * in a BeneficiariesBean. The constructor keeps the caller's list reference as it is, so the list
 * may be null or empty, and later edits to that list carry through to this object.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

import java.util.List;

public class DeleteSavedBenefical {

    private String vuvaa_username;
    private List<BeneficiariesBean> beneficiaries;

    public DeleteSavedBenefical(String vuvaa_username, List<BeneficiariesBean> beneficiaries) {
        this.vuvaa_username = vuvaa_username;
        this.beneficiaries = beneficiaries;
    }

    public List<BeneficiariesBean> getBeneficiaries() {
        return beneficiaries;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setBeneficiaries(List<BeneficiariesBean> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }

    /**
     * Holds one beneficiary_id as a String, so the id is passed on in whatever format the caller
     * supplies.
     */
    public static class BeneficiariesBean {
        public BeneficiariesBean(String beneficiary_id) {
            this.beneficiary_id = beneficiary_id;
        }

        private String beneficiary_id;

        public String getBeneficiary_id() {
            return beneficiary_id;
        }

        public void setBeneficiary_id(String beneficiary_id) {
            this.beneficiary_id = beneficiary_id;
        }
    }
}
