/*
 * Holds a username, a password and a security_question_answer together; all three come from the
 * constructor and can be replaced by setters.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class ResetPasswordRequest {
    /**
     * The parameter order is username, password, answer. Because each is a String, the compiler
     * will not catch a call that passes the password and the answer the other way round.
     */
    public ResetPasswordRequest(String username, String password, String security_question_answer) {
        this.username = username;
        this.password = password;
        this.security_question_answer = security_question_answer;
    }

    private String username;
    private String password;
    private String security_question_answer;

    public String getPassword() {
        return password;
    }

    public String getSecurity_question_answer() {
        return security_question_answer;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurity_question_answer(String security_question_answer) {
        this.security_question_answer = security_question_answer;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
