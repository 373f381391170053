/*
 * Groups one or more beneficiaries for a user under one beneficiary_group, each identified by a
 * beneficiary_username and a beneficiary_name. It has the same shape as
 * SaveBankBeneficiaryRequest, but each entry needs only two values. The constructor stores the
 * given list reference without copying it, so later edits to that list show up in this request.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

import java.util.List;

public class SaveVuvaaBeneficiaryRequest {

    /**
     * Only one group name is carried, so beneficiaries meant for different groups need separate
     * request objects. The constructor rejects neither an empty list nor a null one.
     */
    public SaveVuvaaBeneficiaryRequest(String vuvaa_username, String beneficiary_group, List<VuvaaBeneficiariesBean> vuvaa_beneficiaries) {
        this.vuvaa_username = vuvaa_username;
        this.beneficiary_group = beneficiary_group;
        this.vuvaa_beneficiaries = vuvaa_beneficiaries;
    }

    private String vuvaa_username;
    private String beneficiary_group;
    private List<VuvaaBeneficiariesBean> vuvaa_beneficiaries;

    public String getBeneficiary_group() {
        return beneficiary_group;
    }

    public List<VuvaaBeneficiariesBean> getVuvaa_beneficiaries() {
        return vuvaa_beneficiaries;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setBeneficiary_group(String beneficiary_group) {
        this.beneficiary_group = beneficiary_group;
    }

    public void setVuvaa_beneficiaries(List<VuvaaBeneficiariesBean> vuvaa_beneficiaries) {
        this.vuvaa_beneficiaries = vuvaa_beneficiaries;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }

    /**
     * Takes the username first and the name second. Both are Strings, so passing them reversed
     * still compiles and stores each value in the other field.
     */
    public static class VuvaaBeneficiariesBean {
        public VuvaaBeneficiariesBean(String beneficiary_username, String beneficiary_name) {
            this.beneficiary_username = beneficiary_username;
            this.beneficiary_name = beneficiary_name;
        }

        private String beneficiary_username;
        private String beneficiary_name;

        public String getBeneficiary_name() {
            return beneficiary_name;
        }

        public String getBeneficiary_username() {
            return beneficiary_username;
        }

        public void setBeneficiary_name(String beneficiary_name) {
            this.beneficiary_name = beneficiary_name;
        }

        public void setBeneficiary_username(String beneficiary_username) {
            this.beneficiary_username = beneficiary_username;
        }
    }
}
