/*
 * Holds the results of a beneficiary search: a response code and message and a Data object with a
 * total count and a list of Beneficiary entries. The entry fields match those of the saved bank
 * beneficiaries. Every field is public as well as exposed by a getter and setter, so values can
 * change without going through the methods.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class SearchBeneficiaryResponse {

    public Data data;
    public String response_code;
    public String response_message;

    public Data getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    /**
     * A non-static inner class, so building one in code takes an enclosing instance, as in
     * outer.new Data(). Beside the list it has only total_count and no page_count.
     */
    public class Data {

        public List<Beneficiary> beneficiaries;
        public String total_count;

        public List<Beneficiary> getBeneficiaries() {
            return beneficiaries;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setBeneficiaries(List<Beneficiary> beneficiaries) {
            this.beneficiaries = beneficiaries;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }
    }

    /**
     * Also a non-static inner class, declared directly in the response rather than inside Data.
     * Code creates it with outer.new Beneficiary() and names it
     * SearchBeneficiaryResponse.Beneficiary.
     */
    public class Beneficiary {

        public String account_name;
        public String account_no;
        public String bank_code;
        public String bank_name;
        public String beneficiary_id;
        public String group_name;

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_no() {
            return account_no;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBeneficiary_id() {
            return beneficiary_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAccount_no(String account_no) {
            this.account_no = account_no;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBeneficiary_id(String beneficiary_id) {
            this.beneficiary_id = beneficiary_id;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }
    }
}
