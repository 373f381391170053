/*
 * Holds the three values used to log in, username, password and device_imei, all set by the
 * constructor and replaceable through setters.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class LoginRequest {
    /**
     * Takes the values in field order. Because all three are Strings, a call with username and
     * password swapped still compiles.
     */
    public LoginRequest(String username, String password, String device_imei) {
        this.username = username;
        this.password = password;
        this.device_imei = device_imei;
    }

    private String username;
    private String password;
    private String device_imei;

    public String getDevice_imei() {
        return device_imei;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setDevice_imei(String device_imei) {
        this.device_imei = device_imei;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
