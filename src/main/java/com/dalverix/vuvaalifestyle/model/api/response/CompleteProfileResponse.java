/*
 * Holds a response code and message plus a nested Data object whose only member is a Profile of
 * twenty-five string fields, whose names cover counts, flags, dates and contact details. Data and
 * Profile are inner (non-static) classes, so each instance is tied to an enclosing object and is
 * created as response.new Data() and data.new Profile(). The outer class has no setter for data
 * and Data has none for profile, so the shown methods can only read that chain, and
 * getData().getProfile() fails or yields null wherever a link was never filled.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class CompleteProfileResponse {

    private String response_code;
    private String response_message;
    private Data data;

    public Data getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    /**
     * Setters exist only for code and message; no method here attaches a Data object.
     */
    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    /**
     * A non-static inner class, so building one needs an existing CompleteProfileResponse, as
     * response.new Data(), and each instance keeps a hidden reference to that response.
     */
    public class Data {

        /**
         * No setter exists for this field, so getProfile returns null unless profile is assigned
         * directly.
         */
        private Profile profile;

        public Profile getProfile() {
            return profile;
        }


        /**
         * Also a non-static inner class, of Data, so each Profile refers to its Data, which in
         * turn refers to the outer response.
         */
        public class Profile {

            private String address;
            private String bvn_configuration_msg;
            private String bvn_configuration_status;
            /**
             * bvn_number sits beside bvn_configuration_status and bvn_configuration_msg; all three
             * are independent strings, and nothing checks that they agree.
             */
            private String bvn_number;
            /**
             * completed_reg, configure_bank_bvn, configure_trans_pin, login_email, login_sms,
             * passchg_logon and trans_sms are Strings, not booleans, so any on/off test must
             * compare text; nothing here maps them to true or false.
             */
            private String completed_reg;
            private String configure_bank_bvn;
            private String configure_trans_pin;
            /**
             * created and last_used are kept as raw text; parse them with a formatter that matches
             * their layout before comparing times.
             */
            private String created;
            /**
             * dob is also raw text, so any age or date check needs parsing first.
             */
            private String dob;
            private String email;
            private String firstname;
            private String gender;
            private String last_used;
            private String lastname;
            private String login_email;
            private String login_sms;
            private String mobile_phone;
            private String passchg_logon;
            /**
             * referral_count, successful_transactions and total_transactions are Strings:
             * Integer.parseInt("12") gives 12, but parseInt throws NumberFormatException on null,
             * empty or non-numeric text.
             */
            private String referral_count;
            private String role_id;
            private String state;
            /**
             * A success ratio such as "8" out of "10" is available only after both strings are
             * parsed, and nothing here ensures the successful count does not exceed the total.
             */
            private String successful_transactions;
            private String total_transactions;
            private String trans_sms;
            private String username;

            public String getAddress() {
                return address;
            }

            public String getBvn_configuration_msg() {
                return bvn_configuration_msg;
            }

            public String getBvn_configuration_status() {
                return bvn_configuration_status;
            }

            public String getBvn_number() {
                return bvn_number;
            }

            public String getCompleted_reg() {
                return completed_reg;
            }

            public String getConfigure_bank_bvn() {
                return configure_bank_bvn;
            }

            public String getConfigure_trans_pin() {
                return configure_trans_pin;
            }

            public String getCreated() {
                return created;
            }

            public String getDob() {
                return dob;
            }

            public String getEmail() {
                return email;
            }

            public String getFirstname() {
                return firstname;
            }

            public String getGender() {
                return gender;
            }

            public String getLast_used() {
                return last_used;
            }

            public String getLastname() {
                return lastname;
            }

            public String getLogin_email() {
                return login_email;
            }

            public String getLogin_sms() {
                return login_sms;
            }

            public String getMobile_phone() {
                return mobile_phone;
            }

            public String getPasschg_logon() {
                return passchg_logon;
            }

            public String getReferral_count() {
                return referral_count;
            }

            public String getRole_id() {
                return role_id;
            }

            public String getState() {
                return state;
            }

            public String getSuccessful_transactions() {
                return successful_transactions;
            }

            public String getTotal_transactions() {
                return total_transactions;
            }

            public String getTrans_sms() {
                return trans_sms;
            }

            public String getUsername() {
                return username;
            }

            /**
             * Setters store each value as given, null included; because Data has no setter for
             * profile, a Profile filled here is reachable from a response only if the profile
             * field is assigned directly.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public void setBvn_configuration_msg(String bvn_configuration_msg) {
                this.bvn_configuration_msg = bvn_configuration_msg;
            }

            public void setBvn_configuration_status(String bvn_configuration_status) {
                this.bvn_configuration_status = bvn_configuration_status;
            }

            public void setBvn_number(String bvn_number) {
                this.bvn_number = bvn_number;
            }

            public void setCompleted_reg(String completed_reg) {
                this.completed_reg = completed_reg;
            }

            public void setConfigure_bank_bvn(String configure_bank_bvn) {
                this.configure_bank_bvn = configure_bank_bvn;
            }

            public void setConfigure_trans_pin(String configure_trans_pin) {
                this.configure_trans_pin = configure_trans_pin;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setDob(String dob) {
                this.dob = dob;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setLast_used(String last_used) {
                this.last_used = last_used;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }

            public void setLogin_email(String login_email) {
                this.login_email = login_email;
            }

            public void setLogin_sms(String login_sms) {
                this.login_sms = login_sms;
            }

            public void setMobile_phone(String mobile_phone) {
                this.mobile_phone = mobile_phone;
            }

            public void setPasschg_logon(String passchg_logon) {
                this.passchg_logon = passchg_logon;
            }

            public void setReferral_count(String referral_count) {
                this.referral_count = referral_count;
            }

            public void setRole_id(String role_id) {
                this.role_id = role_id;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setSuccessful_transactions(String successful_transactions) {
                this.successful_transactions = successful_transactions;
            }

            public void setTotal_transactions(String total_transactions) {
                this.total_transactions = total_transactions;
            }

            public void setTrans_sms(String trans_sms) {
                this.trans_sms = trans_sms;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }

}
