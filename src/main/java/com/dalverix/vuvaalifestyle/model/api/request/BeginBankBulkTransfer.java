/*
 * Request body for a bank bulk transfer: sender credentials, a transfer preference, a total amount
 * and a list of recipients. Each BulkRecipientsBean names a bank account, an amount and a
 * narration. Field names follow the JSON keys listed in the comments, so keep the two in step if
 * either changes. All amounts are strings, and nothing in the class parses or checks them.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

import java.util.List;

public class BeginBankBulkTransfer
{
    /**
     * sender_vuvaa_username :
     * sender_vuvaa_password :
     * transfer_preference :
     * total_amount :
     * bulk_recipients : [{"bank_code":"","account_name":"","account_number":"","transfer_amount":"","transfer_narration":""}]
     */

    private String sender_vuvaa_username;
    private String sender_vuvaa_password;
    private String transfer_preference;
    private String total_amount;
    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show up in
     * this request; null is accepted.
     */
    private List<BulkRecipientsBean> bulk_recipients;

    /**
     * Nothing here checks total_amount against the recipients: with recipients of "1500" and
     * "2500", the caller must itself pass "4000" if the two are meant to agree.
     */
    public BeginBankBulkTransfer(String sender_vuvaa_username, String sender_vuvaa_password, String transfer_preference, String total_amount, List<BulkRecipientsBean> bulk_recipients) {
        this.sender_vuvaa_username = sender_vuvaa_username;
        this.sender_vuvaa_password = sender_vuvaa_password;
        this.transfer_preference = transfer_preference;
        this.total_amount = total_amount;
        this.bulk_recipients = bulk_recipients;
    }

    /**
     * Returns the live list, not a copy, so edits made through it change this request.
     */
    public List<BulkRecipientsBean> getBulk_recipients() {
        return bulk_recipients;
    }

    public String getSender_vuvaa_password() {
        return sender_vuvaa_password;
    }

    public String getSender_vuvaa_username() {
        return sender_vuvaa_username;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTransfer_preference() {
        return transfer_preference;
    }

    public void setBulk_recipients(List<BulkRecipientsBean> bulk_recipients) {
        this.bulk_recipients = bulk_recipients;
    }

    public void setSender_vuvaa_password(String sender_vuvaa_password) {
        this.sender_vuvaa_password = sender_vuvaa_password;
    }

    public void setSender_vuvaa_username(String sender_vuvaa_username) {
        this.sender_vuvaa_username = sender_vuvaa_username;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTransfer_preference(String transfer_preference) {
        this.transfer_preference = transfer_preference;
    }

    /**
     * One bulk recipient. The constructor takes bank_code, account_name, account_number,
     * transfer_amount and transfer_narration in that order, and since all are strings, a swapped
     * pair compiles without error.
     */
    public static class BulkRecipientsBean {
        public BulkRecipientsBean(String bank_code, String account_name, String account_number, String transfer_amount, String transfer_narration) {
            this.bank_code = bank_code;
            this.account_name = account_name;
            this.account_number = account_number;
            this.transfer_amount = transfer_amount;
            this.transfer_narration = transfer_narration;
        }

        /**
         * bank_code :
         * account_name :
         * account_number :
         * transfer_amount :
         * transfer_narration :
         */

        private String bank_code;
        private String account_name;
        private String account_number;
        private String transfer_amount;
        private String transfer_narration;

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getTransfer_amount() {
            return transfer_amount;
        }

        public String getTransfer_narration() {
            return transfer_narration;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public void setTransfer_amount(String transfer_amount) {
            this.transfer_amount = transfer_amount;
        }

        public void setTransfer_narration(String transfer_narration) {
            this.transfer_narration = transfer_narration;
        }
    }
}
