/*
 * Holds the changePassword body: the user name, the new password and the old password, set once by
 * the constructor and read by no getter.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

/**
 * Body of changePassword.
 */
public class ChangePasswordLoginRequest {
    private String username;
    private String new_password;
    private String old_password;

    public ChangePasswordLoginRequest(String username, String new_password, String old_password) {
        this.username = username;
        this.new_password = new_password;
        this.old_password = old_password;
    }
}
