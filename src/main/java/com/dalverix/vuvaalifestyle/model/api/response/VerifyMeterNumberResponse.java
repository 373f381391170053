/*
 * Holds the reply to a meter number check: a response code and message plus a DataBean with two
 * lists. One list holds labelled fields, each a name and a value, and the other holds payment
 * options. Each element only holds strings and nothing is computed, so callers must handle a null
 * or empty list before iterating.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class VerifyMeterNumberResponse {

    /**
     * Null until setData runs, so check it before reading either list.
     */
    private DataBean data;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public static class DataBean {
        /**
         * Entries stay in the order the list was built. No lookup by field_name exists, so finding
         * one value means scanning the list.
         */
        private List<FieldsBean> fields;
        /**
         * Stored and returned by reference with no copy, so the list returned is the same one that
         * was set.
         */
        private List<PaymentOptionsBean> payment_options;

        public List<FieldsBean> getFields() {
            return fields;
        }

        public List<PaymentOptionsBean> getPayment_options() {
            return payment_options;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        public void setPayment_options(List<PaymentOptionsBean> payment_options) {
            this.payment_options = payment_options;
        }

        /**
         * One payment option. payment_logo is kept as text, and nothing here loads or checks it.
         */
        public static class PaymentOptionsBean {

            private String display_name;
            private String payment_id;
            private String payment_logo;
            private String payment_method;

            public String getDisplay_name() {
                return display_name;
            }

            public String getPayment_id() {
                return payment_id;
            }

            public String getPayment_logo() {
                return payment_logo;
            }

            public String getPayment_method() {
                return payment_method;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }

            public void setPayment_logo(String payment_logo) {
                this.payment_logo = payment_logo;
            }

            public void setPayment_method(String payment_method) {
                this.payment_method = payment_method;
            }
        }

        /**
         * Three independent strings: nothing links field_name to field_label or checks that
         * field_value is set.
         */
        public static class FieldsBean {
            private String field_label;
            private String field_name;
            private String field_value;

            public String getField_label() {
                return field_label;
            }

            public String getField_name() {
                return field_name;
            }

            public String getField_value() {
                return field_value;
            }

            public void setField_label(String field_label) {
                this.field_label = field_label;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public void setField_value(String field_value) {
                this.field_value = field_value;
            }
        }
    }
}
