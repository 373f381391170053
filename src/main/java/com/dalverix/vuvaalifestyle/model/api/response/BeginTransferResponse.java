/*
 * Reads the transfer reply into a code, a message and a nested DataBean that carries the pending
 * transaction id. There are no setters, so only deserialization fills the fields.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

/**
 * Reply of the wallet-to-bank and wallet-to-wallet transfers: the pending transaction.
 */
public class BeginTransferResponse {

    private String response_code;
    private String response_message;
    private DataBean data;

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    /**
     * The field has no initializer, so it is null unless the reply filled it.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String transaction_id;

        public String getTransaction_id() {
            return transaction_id;
        }
    }
}
