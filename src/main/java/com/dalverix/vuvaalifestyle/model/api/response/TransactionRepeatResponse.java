/*
 * Holds a paged list of past transactions as plain data, each paired with a nested set of repeat
 * details. The outer object carries a response code and message beside a DataBean. DataBean holds
 * the page count, the total count and the list of entries. Each TransactionsBean holds one entry's
 * amount, recipient, service, date and id, plus a RepeatDetailsBean with account, bank, meter,
 * card and phone fields. Nothing is computed or checked: every value is reached through a plain
 * getter and setter, and any of them is null until set.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class TransactionRepeatResponse {

    /**
     * Null until setData is called, so reading getData().getTransactions() needs a null check at
     * both levels before the list is used.
     */
    private DataBean data;
    /**
     * Kept as text, not a number, so checking it against an expected code is a string comparison
     * with equals, not ==.
     */
    private String response_code;
    private String response_message;

    public DataBean getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    /**
     * Stores the reference as given, so a later change to that DataBean is seen through getData.
     */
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
     * Groups the paging counts with one page of entries, and has no link back to the outer object.
     */
    public static class DataBean {

        /**
         * Counts are strings, so arithmetic needs a parse first: a page_count of "3" becomes 3
         * through Integer.parseInt, while null or non-digit text makes that call throw
         * NumberFormatException.
         */
        private String page_count;
        private String total_count;
        /**
         * The same list reference is stored and returned with no copy, so changes made through the
         * getter's result show up in this object. Null and empty are both possible, and nothing
         * here tells them apart.
         */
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
         * One past entry: its own fields describe the payment, and repeat_details holds the target
         * fields in a separate object that may be null.
         */
        public static class TransactionsBean {

            /**
             * Held as text, so no rounding or currency handling happens here, and any sum over
             * entries must parse each amount first.
             */
            private String amount;
            private String recipient;
            private RepeatDetailsBean repeat_details;
            private String service_id;
            private String service_title;
            /**
             * An unparsed string with no format enforced here, so sorting on it orders the text,
             * not the dates, unless it is parsed first.
             */
            private String transaction_date;
            private String transaction_id;

            public String getAmount() {
                return amount;
            }

            public String getRecipient() {
                return recipient;
            }

            public RepeatDetailsBean getRepeat_details() {
                return repeat_details;
            }

            public String getService_id() {
                return service_id;
            }

            public String getService_title() {
                return service_title;
            }

            public String getTransaction_date() {
                return transaction_date;
            }

            public String getTransaction_id() {
                return transaction_id;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setRecipient(String recipient) {
                this.recipient = recipient;
            }

            public void setRepeat_details(RepeatDetailsBean repeat_details) {
                this.repeat_details = repeat_details;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_title(String service_title) {
                this.service_title = service_title;
            }

            public void setTransaction_date(String transaction_date) {
                this.transaction_date = transaction_date;
            }

            public void setTransaction_id(String transaction_id) {
                this.transaction_id = transaction_id;
            }

            /**
             * A flat set of target fields. Nothing here ties which fields are filled to
             * transfer_type or to the service, so readers should expect any subset to be null.
             */
            public static class RepeatDetailsBean {

                private String account_name;
                private String account_no;
                private String bank_code;
                private String bank_name;
                private String merchant_id;
                private String meter_no;
                private String phone_number;
                private String product_id;
                private String sender_narration;
                private String smart_card;
                /**
                 * Plain text like the rest, with no list of allowed values checked by this class.
                 */
                private String transfer_type;
                private String vuvaa_account;

                public String getAccount_name() {
                    return account_name;
                }

                public String getAccount_no() {
                    return account_no;
                }

                public String getBank_code() {
                    return bank_code;
                }

                public String getBank_name() {
                    return bank_name;
                }

                public String getMerchant_id() {
                    return merchant_id;
                }

                public String getMeter_no() {
                    return meter_no;
                }

                public String getPhone_number() {
                    return phone_number;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public String getSender_narration() {
                    return sender_narration;
                }

                public String getSmart_card() {
                    return smart_card;
                }

                public String getTransfer_type() {
                    return transfer_type;
                }

                public String getVuvaa_account() {
                    return vuvaa_account;
                }

                public void setAccount_name(String account_name) {
                    this.account_name = account_name;
                }

                public void setAccount_no(String account_no) {
                    this.account_no = account_no;
                }

                public void setBank_code(String bank_code) {
                    this.bank_code = bank_code;
                }

                public void setBank_name(String bank_name) {
                    this.bank_name = bank_name;
                }

                public void setMerchant_id(String merchant_id) {
                    this.merchant_id = merchant_id;
                }

                public void setMeter_no(String meter_no) {
                    this.meter_no = meter_no;
                }

                public void setPhone_number(String phone_number) {
                    this.phone_number = phone_number;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public void setSender_narration(String sender_narration) {
                    this.sender_narration = sender_narration;
                }

                public void setSmart_card(String smart_card) {
                    this.smart_card = smart_card;
                }

                public void setTransfer_type(String transfer_type) {
                    this.transfer_type = transfer_type;
                }

                public void setVuvaa_account(String vuvaa_account) {
                    this.vuvaa_account = vuvaa_account;
                }
            }
        }
    }
}
