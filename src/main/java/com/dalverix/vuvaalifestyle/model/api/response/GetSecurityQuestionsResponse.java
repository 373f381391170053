/*
 * Holds one security question inside a response code and message envelope. The constructor sets
 * all three top-level fields at once, and setters can replace them afterwards.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class GetSecurityQuestionsResponse {

    private String response_code;
    private String response_message;
    private DataBean data;

    /**
     * Takes code, then message, then data. The two strings share a type, so swapping them still
     * compiles but stores each value in the wrong field.
     */
    public GetSecurityQuestionsResponse(String response_code, String response_message, DataBean data) {
        this.response_code = response_code;
        this.response_message = response_message;
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    /**
     * Carries a single question string, not a list, so one response yields one question.
     */
    public static class DataBean {
        private String security_question;

        public String getSecurity_question() {
            return security_question;
        }

        public void setSecurity_question(String security_question) {
            this.security_question = security_question;
        }
    }
}
