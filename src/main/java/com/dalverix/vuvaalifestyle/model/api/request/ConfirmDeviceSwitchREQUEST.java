/*
 * Carries five String values, username, password, device_imei, verification_key and otp_code,
 * which the constructor sets together and the getters and setters expose one by one; none of them
 * is validated here.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class ConfirmDeviceSwitchREQUEST {
    /**
     * All five values must be given at once, in field order. Because all of them are Strings, a
     * call with two arguments in the wrong order still compiles and stores each in the other
     * field.
     */
    public ConfirmDeviceSwitchREQUEST(String username, String password, String device_imei, String verification_key, String otp_code) {
        this.username = username;
        this.password = password;
        this.device_imei = device_imei;
        this.verification_key = verification_key;
        this.otp_code = otp_code;
    }

    private String username;
    private String password;
    private String device_imei;
    private String verification_key;
    private String otp_code;

    public String getDevice_imei() {
        return device_imei;
    }

    public String getOtp_code() {
        return otp_code;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public String getVerification_key() {
        return verification_key;
    }

    public void setDevice_imei(String device_imei) {
        this.device_imei = device_imei;
    }

    public void setOtp_code(String otp_code) {
        this.otp_code = otp_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerification_key(String verification_key) {
        this.verification_key = verification_key;
    }
}
