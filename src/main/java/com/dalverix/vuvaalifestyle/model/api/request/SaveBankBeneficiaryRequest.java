/*
 * Groups one or more bank beneficiaries of a user under one beneficiary_group name. Each entry is
 * a BankBeneficiariesBean holding a bank code and bank name plus the beneficiary's name and
 * account number, all as Strings. The outer object holds the caller's list reference, so entries
 * added to or removed from that list later are reflected here. Nothing checks that the list is
 * non-empty or that the group name is set.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

import java.util.List;

public class SaveBankBeneficiaryRequest {

    /**
     * Only one group name is carried, so beneficiaries meant for different groups need separate
     * request objects.
     */
    public SaveBankBeneficiaryRequest(String vuvaa_username, String beneficiary_group, List<BankBeneficiariesBean> bank_beneficiaries) {
        this.vuvaa_username = vuvaa_username;
        this.beneficiary_group = beneficiary_group;
        this.bank_beneficiaries = bank_beneficiaries;
    }

    private String vuvaa_username;
    private String beneficiary_group;
    private List<BankBeneficiariesBean> bank_beneficiaries;

    public List<BankBeneficiariesBean> getBank_beneficiaries() {
        return bank_beneficiaries;
    }

    public String getBeneficiary_group() {
        return beneficiary_group;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setBank_beneficiaries(List<BankBeneficiariesBean> bank_beneficiaries) {
        this.bank_beneficiaries = bank_beneficiaries;
    }

    public void setBeneficiary_group(String beneficiary_group) {
        this.beneficiary_group = beneficiary_group;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }

    /**
     * The four constructor arguments are all Strings, in the order bank code, bank name,
     * beneficiary name and account number. The account number is kept as text, so leading zeros,
     * as in "0012345678", are preserved.
     */
    public static class BankBeneficiariesBean {
        public BankBeneficiariesBean(String bank_code, String bank_name, String beneficiary_name, String beneficiary_account_no) {
            this.bank_code = bank_code;
            this.bank_name = bank_name;
            this.beneficiary_name = beneficiary_name;
            this.beneficiary_account_no = beneficiary_account_no;
        }

        private String bank_code;
        private String bank_name;
        private String beneficiary_name;
        private String beneficiary_account_no;

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBeneficiary_account_no() {
            return beneficiary_account_no;
        }

        public String getBeneficiary_name() {
            return beneficiary_name;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBeneficiary_account_no(String beneficiary_account_no) {
            this.beneficiary_account_no = beneficiary_account_no;
        }

        public void setBeneficiary_name(String beneficiary_name) {
            this.beneficiary_name = beneficiary_name;
        }
    }
}
