/*
 * Holds the reply to a smart card lookup: a response code and message plus a DataBean. The
 * DataBean holds the customer name, details, a reference, an amount_only value and two lists,
 * payment options and products. PaymentOptionsBean entries describe each way to pay by id, method,
 * display name and logo. ProductListBean entries give a product name, amount and display name. All
 * values are text, and ProductListBean is the only class in this file that requires its values
 * when it is constructed.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class SmartCardResponse {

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
     * Payment options and products are separate lists with no link between them. Each is stored by
     * reference as given and may be null.
     */
    public static class DataBean {

        /**
         * Kept as text with no boolean or numeric conversion here, so its meaning is left to
         * callers.
         */
        private String amount_only;
        private String customer_name;
        private String details;
        private String reference;
        private List<PaymentOptionsBean> payment_options;
        private List<ProductListBean> product_list;

        public String getAmount_only() {
            return amount_only;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getDetails() {
            return details;
        }

        public List<PaymentOptionsBean> getPayment_options() {
            return payment_options;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public String getReference() {
            return reference;
        }

        public void setAmount_only(String amount_only) {
            this.amount_only = amount_only;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setPayment_options(List<PaymentOptionsBean> payment_options) {
            this.payment_options = payment_options;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        /**
         * One payment choice. payment_logo is stored as the given text; no image is loaded or
         * checked here.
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
         * Declaring the three-argument constructor removes the implicit no-argument one. Each
         * product must be created with a name, amount and display name, for example new
         * ProductListBean(name, "500", label), and the setters can change them afterwards.
         */
        public static class ProductListBean {

            private String product_name;
            /**
             * The amount is text, so "500" plus "250" must be parsed to reach 750; joining the
             * strings gives "500250".
             */
            private String product_amount;
            private String display_name;

            public ProductListBean(String product_name, String product_amount, String display_name) {
                this.product_name = product_name;
                this.product_amount = product_amount;
                this.display_name = display_name;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getProduct_amount() {
                return product_amount;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setProduct_amount(String product_amount) {
                this.product_amount = product_amount;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }
        }
    }
}
