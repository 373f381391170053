/*
 * Names a user and a list of beneficiary groups to delete, each group given only by the group_name
 * inside a BeneficiaryGroupsBean. The list reference is stored as passed, so later changes made
 * through another reference to that same list show up here too.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

import java.util.List;

public class DeleteGroupRequest {
    public DeleteGroupRequest(String vuvaa_username, List<BeneficiaryGroupsBean> beneficiary_groups) {
        this.vuvaa_username = vuvaa_username;
        this.beneficiary_groups = beneficiary_groups;
    }

    private String vuvaa_username;
    private List<BeneficiaryGroupsBean> beneficiary_groups;

    public List<BeneficiaryGroupsBean> getBeneficiary_groups() {
        return beneficiary_groups;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setBeneficiary_groups(List<BeneficiaryGroupsBean> beneficiary_groups) {
        this.beneficiary_groups = beneficiary_groups;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }

    /**
     * Wraps a single group_name so that each list entry is an object with that one field rather
     * than a bare string.
     */
    public static class BeneficiaryGroupsBean {
        public BeneficiaryGroupsBean(String group_name) {
            this.group_name = group_name;
        }

        private String group_name;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }
    }
}
