/*
 * Request body for sending an amount from one vuvaa user to another, with the sender's password
 * and an optional use_dynamic_verification value. Both constructors take sender, recipient, amount
 * and password in the same order; only the longer one sets the verification value.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class BeginVuvaaToVuvaaTransferRequest {
    private String sender_vuvaa_username;
    private String recipient_vuvaa_username;
    /**
     * Held as text. Sender and recipient are not compared, so the class accepts the same username
     * for both.
     */
    private String amount;
    private String sender_vuvaa_password;
    /**
     * Null unless set by the five-argument constructor or its setter.
     */
    private String use_dynamic_verification;

    /**
     * Places amount third and the password fourth, so the two sender fields are not adjacent;
     * use_dynamic_verification stays null.
     */
    public BeginVuvaaToVuvaaTransferRequest(String sender_vuvaa_username, String recipient_vuvaa_username, String amount, String sender_vuvaa_password) {
        this.sender_vuvaa_username = sender_vuvaa_username;
        this.recipient_vuvaa_username = recipient_vuvaa_username;
        this.amount = amount;
        this.sender_vuvaa_password = sender_vuvaa_password;
    }

    public BeginVuvaaToVuvaaTransferRequest(String sender_vuvaa_username, String recipient_vuvaa_username, String amount, String sender_vuvaa_password, String use_dynamic_verification) {
        this.sender_vuvaa_username = sender_vuvaa_username;
        this.recipient_vuvaa_username = recipient_vuvaa_username;
        this.amount = amount;
        this.sender_vuvaa_password = sender_vuvaa_password;
        this.use_dynamic_verification = use_dynamic_verification;
    }

    public String getAmount() {
        return amount;
    }

    public String getRecipient_vuvaa_username() {
        return recipient_vuvaa_username;
    }

    public String getSender_vuvaa_password() {
        return sender_vuvaa_password;
    }

    public String getSender_vuvaa_username() {
        return sender_vuvaa_username;
    }

    public String getUse_dynamic_verification() {
        return use_dynamic_verification;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRecipient_vuvaa_username(String recipient_vuvaa_username) {
        this.recipient_vuvaa_username = recipient_vuvaa_username;
    }

    public void setSender_vuvaa_password(String sender_vuvaa_password) {
        this.sender_vuvaa_password = sender_vuvaa_password;
    }

    public void setSender_vuvaa_username(String sender_vuvaa_username) {
        this.sender_vuvaa_username = sender_vuvaa_username;
    }

    public void setUse_dynamic_verification(String use_dynamic_verification) {
        this.use_dynamic_verification = use_dynamic_verification;
    }
}
