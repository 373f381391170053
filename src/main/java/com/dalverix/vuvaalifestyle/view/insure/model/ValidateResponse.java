/*
 * Holds a response code, a message and one data object with the amount and three lists: form
 * fields, title-value summary rows and payment options. The form_fields element type is the one
 * BeginPurchaseRequest takes. package_amount and each option's payment_method are strings matching
 * parameters of BeginPurchaseRequest's constructor, so a response can supply most of that request.
 * Every field starts null because no constructor sets anything.
 */
package com.dalverix.vuvaalifestyle.view.insure.model;

import java.util.List;

public class ValidateResponse {

    private String response_code;
    private String response_message;
    /**
     * Must be checked for null before chaining getData().getForm_fields() or the other list
     * getters, or the chain throws NullPointerException.
     */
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

    public static class DataBean {
        private String package_amount;
        /**
         * BeginPurchaseRequest declares its form_fields list with this element type, so this list
         * can be handed over without copying or conversion.
         */
        private List<FormFieldsBean> form_fields;
        /**
         * Summary rows are plain title and value strings; no ordering or uniqueness is enforced
         * here.
         */
        private List<SummaryBean> summary;
        private List<PaymentOptionsBean> payment_options;

        public List<FormFieldsBean> getForm_fields() {
            return form_fields;
        }

        public String getPackage_amount() {
            return package_amount;
        }

        public List<PaymentOptionsBean> getPayment_options() {
            return payment_options;
        }

        public List<SummaryBean> getSummary() {
            return summary;
        }

        public void setForm_fields(List<FormFieldsBean> form_fields) {
            this.form_fields = form_fields;
        }

        public void setPackage_amount(String package_amount) {
            this.package_amount = package_amount;
        }

        public void setPayment_options(List<PaymentOptionsBean> payment_options) {
            this.payment_options = payment_options;
        }

        public void setSummary(List<SummaryBean> summary) {
            this.summary = summary;
        }

        /**
         * Same shape as ValidateFormRequest.FormFieldsBean but a separate type; it keeps the
         * default no-argument constructor and is filled through its setters.
         */
        public static class FormFieldsBean {
            private String field_name;
            private String field_value;

            public String getField_name() {
                return field_name;
            }

            public String getField_value() {
                return field_value;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public void setField_value(String field_value) {
                this.field_value = field_value;
            }
        }

        public static class SummaryBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * display_name, payment_id, payment_logo and payment_method are independent strings; only
         * payment_method shares its name with a BeginPurchaseRequest constructor parameter.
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
    }
}
