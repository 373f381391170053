/*
 * Holds a catalogue reply: a response code and message around a DataBean with two flat lists,
 * merchants and products, where each product has its own list of input field descriptors. Products
 * are not nested under merchants. Each ProductsBean carries a merchant_id String, and each
 * MerchantsBean carries merchant_id and service_id, so joining a product to its merchant goes
 * through those string values with equals, because no object reference links them. Every value,
 * including product limits and the editability value, is a String. ProductsBean, FieldsBean and
 * MerchantsBean each have an all-fields constructor plus setters, while the two outer classes have
 * no constructor.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class MerchantsWithProductsResponse {

    /**
     * Null until set, and both lists inside it are also null until set, so callers must check each
     * level before iterating.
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
         * Lists are stored by reference; getMerchants and getProducts return the same list objects
         * that were set.
         */
        private List<MerchantsBean> merchants;
        private List<ProductsBean> products;

        public List<MerchantsBean> getMerchants() {
            return merchants;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setMerchants(List<MerchantsBean> merchants) {
            this.merchants = merchants;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Describes one product. minimum_value, maximum_value and product_value are text, so a
         * range check must parse them first, for example by comparing new BigDecimal("500") with
         * new BigDecimal("50000"), because plain string comparison puts "50000" before "600".
         */
        public static class ProductsBean {

            private String display_name;
            /**
             * is_editable is text like the other fields, so any check on it compares exact
             * strings.
             */
            private String is_editable;
            private String maximum_value;
            /**
             * Ties the product to a merchant by value only; compare it with
             * MerchantsBean.getMerchant_id using equals, since == compares references.
             */
            private String merchant_id;
            private String minimum_value;
            private String product_description;
            private String product_id;
            private String product_name;
            private String product_value;
            private List<FieldsBean> fields;

            /**
             * Parameter order differs from field order: merchant_id, product_id, product_name,
             * minimum_value, maximum_value, product_value, is_editable, product_description,
             * display_name, then fields. Nine of the ten are Strings, so swapping any two, such as
             * minimum and maximum, compiles and silently stores values in the wrong fields.
             */
            public ProductsBean(String merchant_id, String product_id, String product_name, String minimum_value, String maximum_value, String product_value, String is_editable, String product_description, String display_name, List<FieldsBean> fields) {
                this.merchant_id = merchant_id;
                this.product_id = product_id;
                this.product_name = product_name;
                this.minimum_value = minimum_value;
                this.maximum_value = maximum_value;
                this.product_value = product_value;
                this.is_editable = is_editable;
                this.product_description = product_description;
                this.display_name = display_name;
                this.fields = fields;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public List<FieldsBean> getFields() {
                return fields;
            }

            public String getIs_editable() {
                return is_editable;
            }

            public String getMaximum_value() {
                return maximum_value;
            }

            public String getMerchant_id() {
                return merchant_id;
            }

            public String getMinimum_value() {
                return minimum_value;
            }

            public String getProduct_description() {
                return product_description;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_value() {
                return product_value;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setFields(List<FieldsBean> fields) {
                this.fields = fields;
            }

            public void setIs_editable(String is_editable) {
                this.is_editable = is_editable;
            }

            public void setMaximum_value(String maximum_value) {
                this.maximum_value = maximum_value;
            }

            public void setMerchant_id(String merchant_id) {
                this.merchant_id = merchant_id;
            }

            public void setMinimum_value(String minimum_value) {
                this.minimum_value = minimum_value;
            }

            public void setProduct_description(String product_description) {
                this.product_description = product_description;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProduct_value(String product_value) {
                this.product_value = product_value;
            }

            /**
             * Holds one entry's label, name and type as text. The constructor takes them in that
             * order, and since all three are Strings, a swap compiles unnoticed.
             */
            public static class FieldsBean {

                private String field_label;
                private String field_name;
                private String field_type;

                public FieldsBean(String field_label, String field_name, String field_type) {
                    this.field_label = field_label;
                    this.field_name = field_name;
                    this.field_type = field_type;
                }

                public String getField_label() {
                    return field_label;
                }

                public String getField_name() {
                    return field_name;
                }

                public String getField_type() {
                    return field_type;
                }

                public void setField_label(String field_label) {
                    this.field_label = field_label;
                }

                public void setField_name(String field_name) {
                    this.field_name = field_name;
                }

                public void setField_type(String field_type) {
                    this.field_type = field_type;
                }
            }
        }

        /**
         * Describes one merchant. Its constructor order is merchant_id, merchant_name,
         * merchant_details, merchant_logo, service_id, which differs from the field declaration
         * order, and all five are Strings, so a swapped argument still compiles.
         */
        public static class MerchantsBean {

            private String merchant_details;
            private String merchant_id;
            private String merchant_logo;
            private String merchant_name;
            /**
             * The only link in this class from a merchant to a service; filtering merchants by
             * service compares this string with equals.
             */
            private String service_id;

            public MerchantsBean(String merchant_id, String merchant_name, String merchant_details, String merchant_logo, String service_id) {
                this.merchant_id = merchant_id;
                this.merchant_name = merchant_name;
                this.merchant_details = merchant_details;
                this.merchant_logo = merchant_logo;
                this.service_id = service_id;
            }

            public String getMerchant_details() {
                return merchant_details;
            }

            public String getMerchant_id() {
                return merchant_id;
            }

            public String getMerchant_logo() {
                return merchant_logo;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public String getService_id() {
                return service_id;
            }

            public void setMerchant_details(String merchant_details) {
                this.merchant_details = merchant_details;
            }

            public void setMerchant_id(String merchant_id) {
                this.merchant_id = merchant_id;
            }

            public void setMerchant_logo(String merchant_logo) {
                this.merchant_logo = merchant_logo;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }
        }
    }
}
