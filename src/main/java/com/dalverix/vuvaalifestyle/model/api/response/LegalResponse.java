/*
 * Holds terms and privacy text inside a response code and message envelope. The fields are public
 * as well as wrapped by getters and setters, so writes can bypass the setters and no setter logic
 * can be relied on to run.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class LegalResponse {

    public String response_code;
    public String response_message;
    public Data data;

    /**
     * Non-static inner class: creating a Data needs an existing LegalResponse, as in outer.new
     * Data(terms, privacy). The constructor takes terms before privacy, and both are Strings, so a
     * swap compiles.
     */
    public class Data {
        public String terms;
        public String privacy;

        public Data(String terms, String privacy) {
            this.terms = terms;
            this.privacy = privacy;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getTerms() {
            return terms;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }
    }

    public LegalResponse(String response_code, String response_message, Data data) {
        this.response_code = response_code;
        this.response_message = response_message;
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }
}
