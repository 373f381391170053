/*
 * Holds the values for completing a sign-up as plain String fields, set through one of two
 * constructors and read or replaced through getters and setters. The two constructors differ only
 * in bvn_number: the eight-argument form leaves it null and the nine-argument form sets it. No
 * value is checked, parsed or trimmed, so date_of_birth, gender and question_id stay in whatever
 * text form the caller passes.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class CompleteSignUpRequestt {
    /**
     * Leaves bvn_number null, so a caller that needs it must use the nine-argument constructor or
     * call setBvn_number afterwards.
     */
    public CompleteSignUpRequestt(String username, String token, String state, String address, String date_of_birth, String gender, String question_id, String answer) {
        this.username = username;
        this.token = token;
        this.state = state;
        this.address = address;
        this.date_of_birth = date_of_birth;
        this.gender = gender;
        this.question_id = question_id;
        this.answer = answer;
    }

    /**
     * bvn_number comes just before answer here, while the other constructor ends with answer.
     * Because every parameter is a String, moving a call between the two forms without shifting
     * answer still compiles but stores each value in the other field.
     */
    public CompleteSignUpRequestt(String username, String token, String state, String address, String date_of_birth, String gender, String question_id, String bvn_number, String answer) {
        this.username = username;
        this.token = token;
        this.state = state;
        this.address = address;
        this.date_of_birth = date_of_birth;
        this.gender = gender;
        this.question_id = question_id;
        this.bvn_number = bvn_number;
        this.answer = answer;
    }

    private String username;
    private String token;
    private String state;
    private String address;
    private String date_of_birth;
    private String gender;
    private String question_id;
    private String answer;

    /**
     * The only field that can be unset after construction: it is null unless the nine-argument
     * constructor or setBvn_number supplied it.
     */
    private String bvn_number;

    public String getAddress() {
        return address;
    }

    public String getAnswer() {
        return answer;
    }

    public String getBvn_number() {
        return bvn_number;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getGender() {
        return gender;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setBvn_number(String bvn_number) {
        this.bvn_number = bvn_number;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
