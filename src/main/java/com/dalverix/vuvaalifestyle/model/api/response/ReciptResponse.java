/*
 * Holds the result of a receipt lookup: a response code and message plus a DataBean payload. The
 * payload nests one main RecordBean for the transaction itself, a list of RecordAssociatedBean
 * entries that share the same summary fields, and a list of RecordMoreBean title/content pairs.
 * Every leaf value, including amounts and charges, is kept as a String, so callers parse or format
 * them. The classes only store and return what they are given.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

/**
 * Its constructor takes all three top-level values, and declaring it removes the implicit
 * no-argument constructor. So new ReciptResponse() does not compile, and every instance is built
 * with a code, a message and a payload, any of which may be null.
 */
public class ReciptResponse {

    /**
     * The code is kept as a String, so callers compare it with equals rather than numerically.
     */
    private String response_code;
    private String response_message;
    /**
     * Holds whatever the constructor or setData was given, including null, so callers check it
     * before reading record fields.
     */
    private DataBean data;

    public ReciptResponse(String response_code, String response_message, DataBean data) {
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
     * The three members are independent, and any may be null if never set. Each list is stored by
     * reference exactly as passed to its setter, so later changes to that list show through the
     * getters.
     */
    public static class DataBean {

        private RecordBean record;
        private List<RecordAssociatedBean> record_associated;
        private List<RecordMoreBean> record_more;

        public RecordBean getRecord() {
            return record;
        }

        public List<RecordAssociatedBean> getRecord_associated() {
            return record_associated;
        }

        public List<RecordMoreBean> getRecord_more() {
            return record_more;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public void setRecord_associated(List<RecordAssociatedBean> record_associated) {
            this.record_associated = record_associated;
        }

        public void setRecord_more(List<RecordMoreBean> record_more) {
            this.record_more = record_more;
        }

        /**
         * The main transaction on the receipt. All eleven fields are Strings, so an amount of
         * "1500.00" and charges of "25.00" must be parsed before adding; joining the strings gives
         * "1500.0025.00".
         */
        public static class RecordBean {

            private String transaction_id;
            private String from_to;
            private String amount;
            private String status;
            private String narration;
            /**
             * Creation time as text in whatever format it was set to; nothing here parses it.
             */
            private String created;
            private String payment_mode;
            private String service_message;
            private String charges;
            /**
             * Kept as raw text; nothing here checks that it is a well-formed URL before a caller
             * opens it.
             */
            private String receipt_url;
            private String type;

            public String getAmount() {
                return amount;
            }

            public String getCharges() {
                return charges;
            }

            public String getCreated() {
                return created;
            }

            public String getFrom_to() {
                return from_to;
            }

            public String getNarration() {
                return narration;
            }

            public String getPayment_mode() {
                return payment_mode;
            }

            public String getReceipt_url() {
                return receipt_url;
            }

            public String getService_message() {
                return service_message;
            }

            public String getStatus() {
                return status;
            }

            public String getTransaction_id() {
                return transaction_id;
            }

            public String getType() {
                return type;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCharges(String charges) {
                this.charges = charges;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setFrom_to(String from_to) {
                this.from_to = from_to;
            }

            public void setNarration(String narration) {
                this.narration = narration;
            }

            public void setPayment_mode(String payment_mode) {
                this.payment_mode = payment_mode;
            }

            public void setReceipt_url(String receipt_url) {
                this.receipt_url = receipt_url;
            }

            public void setService_message(String service_message) {
                this.service_message = service_message;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTransaction_id(String transaction_id) {
                this.transaction_id = transaction_id;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * A free-form title/content pair for extra receipt lines; neither field is checked, so
         * either may be null or empty.
         */
        public static class RecordMoreBean {

            private String title;
            private String content;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Summary of a linked transaction. It carries RecordBean's first six fields under the same
         * names but has no payment_mode, service_message, charges, receipt_url or type.
         */
        public static class RecordAssociatedBean {

            private String transaction_id;
            private String from_to;
            private String amount;
            private String status;
            private String narration;
            private String created;

            public String getAmount() {
                return amount;
            }

            public String getCreated() {
                return created;
            }

            public String getFrom_to() {
                return from_to;
            }

            public String getNarration() {
                return narration;
            }

            public String getStatus() {
                return status;
            }

            public String getTransaction_id() {
                return transaction_id;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setFrom_to(String from_to) {
                this.from_to = from_to;
            }

            public void setNarration(String narration) {
                this.narration = narration;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTransaction_id(String transaction_id) {
                this.transaction_id = transaction_id;
            }
        }
    }
}
