/*
 * Reads back a restore id under a response code and message; every class here has getters only.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class SetRestoreIdResponse {

    private String response_code;
    private String response_message;
    private Data data;

    public Data getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    /**
     * A non-static inner class with only a getter, so restore_id cannot be set through any method.
     */
    public class Data {

        private String restore_id;

        public String getRestore_id() {
            return restore_id;
        }
    }
}
