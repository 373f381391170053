/*
 * Models one page of saved beneficiaries with the same envelope and paging fields as the bank
 * version. Each BeneficiariesBean here identifies the person by account name and username rather
 * than by bank details. All values are Strings, and every class is a mutable holder with matching
 * getters and setters.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class SavedVuvaaBeneficayResponse {

    private String response_code;
    private String response_message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    /**
     * As in the bank variant, total_count, page_count and the list are set independently, so none
     * is derived from the others and any may be null.
     */
    public static class DataBean {

        private String total_count;
        private String page_count;
        private List<BeneficiariesBean> beneficiaries;

        public List<BeneficiariesBean> getBeneficiaries() {
            return beneficiaries;
        }

        public String getPage_count() {
            return page_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setBeneficiaries(List<BeneficiariesBean> beneficiaries) {
            this.beneficiaries = beneficiaries;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        /**
         * Carries account_username where the bank entry has account_no, bank_code and bank_name.
         * beneficiary_id and group_name are the same text fields in both.
         */
        public static class BeneficiariesBean {

            private String account_name;
            private String account_username;
            private String beneficiary_id;
            private String group_name;

            public String getAccount_name() {
                return account_name;
            }

            public String getAccount_username() {
                return account_username;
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

            public void setAccount_username(String account_username) {
                this.account_username = account_username;
            }

            public void setBeneficiary_id(String beneficiary_id) {
                this.beneficiary_id = beneficiary_id;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }
        }
    }
}
