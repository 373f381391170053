/*
 * Models one page of saved bank beneficiaries: a response code and message around a DataBean. The
 * DataBean holds the total and page counts as text plus a list of BeneficiariesBean entries. Each
 * entry pairs an account name and number with a bank code and name, a beneficiary id and a group
 * name. No paging arithmetic or validation is done in these classes.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class SavedBankBeneficiaryResponse {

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
     * Nothing ties the two counts to the list size, because setBeneficiaries, setTotal_count and
     * setPage_count are independent. The list may hold, say, 20 entries while total_count reads
     * "45", and any of the three may be null.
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
         * One saved bank account. account_no and bank_code are text, which keeps leading zeros
         * such as "0012345678" that an integer type would drop.
         */
        public static class BeneficiariesBean {

            private String account_name;
            private String account_no;
            private String bank_code;
            private String bank_name;
            private String beneficiary_id;
            /**
             * Free-form text; no fixed set of values is enforced here.
             */
            private String group_name;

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
}
