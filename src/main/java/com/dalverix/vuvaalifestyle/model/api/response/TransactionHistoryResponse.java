/*
 * Models one page of transaction history: a response code and message around a DataBean. The
 * DataBean holds the total and page counts as text and a list of TransactionsBean entries. Each
 * entry repeats most fields of the receipt record, adds its own response_code and
 * payment_feedback, and leaves out payment_mode and receipt_url. Values are only stored and
 * returned; no sorting, totalling or paging happens in these classes.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class TransactionHistoryResponse {

    private String response_code;
    private String response_message;
    private DataBean data;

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
     * The counts and the list are set independently, so nothing keeps total_count equal to the
     * number of entries received across pages.
     */
    public static class DataBean {

        private String total_count;
        private String page_count;
        private List<TransactionsBean> transactions;

        public String getPage_count() {
            return page_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public List<TransactionsBean> getTransactions() {
            return transactions;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setTransactions(List<TransactionsBean> transactions) {
            this.transactions = transactions;
        }

        /**
         * One history row. Amount and charges are text, so an amount of "1000" and a fee of "50"
         * give 1050 only after parsing both; adding the strings gives "100050".
         */
        public static class TransactionsBean {

            private String transaction_id;
            private String from_to;
            private String amount;
            private String status;
            private String narration;
            /**
             * Timestamp text exactly as set. Sorting rows by it as strings matches time order only
             * if every value uses the same fixed-width format.
             */
            private String created;
            private String charges;
            /**
             * A per-transaction code, separate from the outer response_code of
             * TransactionHistoryResponse. The call as a whole can carry one code while a listed
             * transaction carries a different one.
             */
            private String response_code;
            private String payment_feedback;
            private String service_message;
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

            public String getPayment_feedback() {
                return payment_feedback;
            }

            public String getResponse_code() {
                return response_code;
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

            public void setPayment_feedback(String payment_feedback) {
                this.payment_feedback = payment_feedback;
            }

            public void setResponse_code(String response_code) {
                this.response_code = response_code;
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
    }
}
