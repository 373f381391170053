/*
 * Holds the verifyAccountPhoneSignup body: the six beginSignup values repeated, followed by the
 * OTP the user typed and the verification key, all set once by the constructor.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

/**
 * Body of verifyAccountPhoneSignup: the sign-up details again, the OTP and the verification key of beginSignup.
 */
public class VerifyPhoneRequest {
    private String email;
    private String password;
    private String first_name;
    private String last_name;
    private String phone_number;
    private String referral_code;
    private String otp_code;
    private String verification_key;

    /**
     * The first six parameters line up with RegisterRequest's constructor, and otp_code comes
     * before verification_key.
     */
    public VerifyPhoneRequest(String email, String password, String first_name, String last_name, String phone_number, String referral_code, String otp_code, String verification_key) {
        this.email = email;
        this.password = password;
        this.first_name = first_name;
        this.last_name = last_name;
        this.phone_number = phone_number;
        this.referral_code = referral_code;
        this.otp_code = otp_code;
        this.verification_key = verification_key;
    }
}
