/*
 * Request body for a bulk transfer to several vuvaa accounts: sender credentials, a total amount
 * and a list of BulkRecipientsBean entries. Each entry names a vuvaa_username with an amount and a
 * narration. Unlike the bank bulk request, it has no transfer_preference and no bank fields. A
 * nested Check type holds a single boolean and is not one of the request's fields.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

import java.util.List;

public class BeginVuvaaBulkTransfer
{
    /**
     * sender_vuvaa_username :
     * sender_vuvaa_password :
     * total_amount :
     * bulk_recipients : [{"vuvaa_username":"","transfer_amount":"","transfer_narration":""}]
     */

    private String sender_vuvaa_username;
    private String sender_vuvaa_password;
    private String total_amount;
    /**
     * Stored as the caller's own list, not a copy, so later changes to it alter this request.
     * Nothing checks the amounts against total_amount.
     */
    private List<BulkRecipientsBean> bulk_recipients;

    /**
     * Example: recipients of "200" and "300" leave total_amount as whatever string is passed here;
     * the class never derives "500" itself.
     */
    public BeginVuvaaBulkTransfer(String sender_vuvaa_username, String sender_vuvaa_password, String total_amount, List<BulkRecipientsBean> bulk_recipients) {
        this.sender_vuvaa_username = sender_vuvaa_username;
        this.sender_vuvaa_password = sender_vuvaa_password;
        this.total_amount = total_amount;
        this.bulk_recipients = bulk_recipients;
    }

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

    /**
     * Holds one boolean, isCheck, set in the constructor and changeable through setCheck. It is
     * independent of the request data around it.
     */
    public static class Check {
        public Check(boolean isCheck) {
            this.isCheck = isCheck;
        }

        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    /**
     * One recipient, built from vuvaa_username, transfer_amount and transfer_narration in that
     * order. All are strings, so a swapped argument compiles without complaint.
     */
    public static class BulkRecipientsBean {
        public BulkRecipientsBean(String vuvaa_username, String transfer_amount, String transfer_narration) {
            this.vuvaa_username = vuvaa_username;
            this.transfer_amount = transfer_amount;
            this.transfer_narration = transfer_narration;
        }

        /**
         * vuvaa_username :
         * transfer_amount :
         * transfer_narration :
         */

        private String vuvaa_username;
        private String transfer_amount;
        private String transfer_narration;

        public String getTransfer_amount() {
            return transfer_amount;
        }

        public String getTransfer_narration() {
            return transfer_narration;
        }

        public String getVuvaa_username() {
            return vuvaa_username;
        }

        public void setTransfer_amount(String transfer_amount) {
            this.transfer_amount = transfer_amount;
        }

        public void setTransfer_narration(String transfer_narration) {
            this.transfer_narration = transfer_narration;
        }

        public void setVuvaa_username(String vuvaa_username) {
            this.vuvaa_username = vuvaa_username;
        }
    }
}
