/*
 * Holds the beginSignup body: the six sign-up values, each set once by the constructor and read by
 * no getter.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

/**
 * Body of beginSignup; every value arrives encrypted.
 */
public class RegisterRequest {
    private String email;
    private String password;
    private String first_name;
    private String last_name;
    private String phone_number;
    private String referral_code;

    /**
     * All six parameters are Strings in field order, so a mixed-up argument still compiles.
     */
    public RegisterRequest(String email, String password, String first_name, String last_name, String phone_number, String referral_code) {
        this.email = email;
        this.password = password;
        this.first_name = first_name;
        this.last_name = last_name;
        this.phone_number = phone_number;
        this.referral_code = referral_code;
    }
}
