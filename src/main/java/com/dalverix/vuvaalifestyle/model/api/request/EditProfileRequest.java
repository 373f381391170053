/*
 * Holds the updateProfile body: the user name and password plus the editable profile fields, each
 * set once here and read by no getter.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

/**
 * Body of updateProfile.
 */
public class EditProfileRequest {
    private String username;
    private String password;
    private String first_name;
    private String last_name;
    private String address;
    private String state;
    private String date_of_birth;
    private String gender;

    /**
     * The arguments follow the field order and are all Strings, so swapping two of them, such as
     * first and last name, still compiles.
     */
    public EditProfileRequest(String username, String password, String first_name, String last_name, String address, String state, String date_of_birth, String gender) {
        this.username = username;
        this.password = password;
        this.first_name = first_name;
        this.last_name = last_name;
        this.address = address;
        this.state = state;
        this.date_of_birth = date_of_birth;
        this.gender = gender;
    }
}
