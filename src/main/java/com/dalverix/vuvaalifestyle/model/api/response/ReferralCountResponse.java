/*
 * Carries a referral count and a referral link under a response code and message, with a getter
 * and setter for each field.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class ReferralCountResponse {

    private String response_code;
    private String response_message;
    private DataItem data;

    public DataItem getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setData(DataItem data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    /**
     * A non-static inner class, so creating one in code needs an outer instance, as in
     * response.new DataItem(). The count is text, so "12" must go through Integer.parseInt before
     * any arithmetic.
     */
    public class DataItem{

        private String referral_count;

        /**
         * Unlike referral_count this field is public, so it can be read or written directly as
         * well as through its accessors.
         */
        public String referral_link ;

        public String getReferral_count() {
            return referral_count;
        }

        public String getReferral_link() {
            return referral_link;
        }

        public void setReferral_count(String referral_count) {
            this.referral_count = referral_count;
        }

        public void setReferral_link(String referral_link) {
            this.referral_link = referral_link;
        }
    }
}
