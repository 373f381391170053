/*
 * Read-only holder for a response code, message and nested restore id; nothing here assigns the
 * fields, so each getter returns null until they are populated.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

public class GetChatRestoreIdResponse {
    private String response_code;
    private String response_message;
    private Data data;
    /**
     * Non-static inner class, so each Data instance needs an enclosing GetChatRestoreIdResponse.
     */
    public class Data {

        private String restore_id;
        public String getRestore_id() {
            return restore_id;
        }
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
}
