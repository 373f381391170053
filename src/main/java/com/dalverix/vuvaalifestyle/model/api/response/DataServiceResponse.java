/*
 * Holds a response code and message with a DataBean that groups a processing code and three lists:
 * category names, packages grouped per category, and payment options. Every nested type is static,
 * so each can be built alone and attached through setters, and any list is null until it is set.
 * Packages are linked to a category only by the shared category_name string, so a caller pairs a
 * BundleCategoriesBean with its BundlePackagesBean by comparing that text.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class DataServiceResponse {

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
         * processing_code is an uninterpreted string here; no method in the class reads or acts on
         * it.
         */
        private String processing_code;
        /**
         * Getters return the stored list references themselves, so a change a caller makes through
         * a returned list is seen by this bean and by every other holder of that list.
         */
        private List<BundleCategoriesBean> bundle_categories;
        private List<BundlePackagesBean> bundle_packages;
        private List<PaymentOptionsBean> payment_options;

        public List<PaymentOptionsBean> getPayment_options() {
            return payment_options;
        }

        public void setPayment_options(List<PaymentOptionsBean> payment_options) {
            this.payment_options = payment_options;
        }

        public List<BundleCategoriesBean> getBundle_categories() {
            return bundle_categories;
        }

        public List<BundlePackagesBean> getBundle_packages() {
            return bundle_packages;
        }

        public String getProcessing_code() {
            return processing_code;
        }

        public void setBundle_categories(List<BundleCategoriesBean> bundle_categories) {
            this.bundle_categories = bundle_categories;
        }

        public void setBundle_packages(List<BundlePackagesBean> bundle_packages) {
            this.bundle_packages = bundle_packages;
        }

        public void setProcessing_code(String processing_code) {
            this.processing_code = processing_code;
        }

        /**
         * Carries only a category name; its packages sit in bundle_packages under an equal
         * category_name, and nothing here checks that both lists name the same categories.
         */
        public static class BundleCategoriesBean {

            private String category_name;

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }

        /**
         * Ties one category_name to its list of CategoryPackagesBean entries; a category holding
         * two packages makes getCategory_packages().size() return 2, while an unset list makes
         * that call throw NullPointerException.
         */
        public static class BundlePackagesBean {

            private String category_name;
            private List<CategoryPackagesBean> category_packages;

            public String getCategory_name() {
                return category_name;
            }

            public List<CategoryPackagesBean> getCategory_packages() {
                return category_packages;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setCategory_packages(List<CategoryPackagesBean> category_packages) {
                this.category_packages = category_packages;
            }

            /**
             * Holds a package code, name and price as strings; the price needs parsing, as new
             * BigDecimal("1000.00"), before any total can be computed.
             */
            public static class CategoryPackagesBean {

                private String package_code;
                private String package_name;
                private String package_price;

                public String getPackage_code() {
                    return package_code;
                }

                public String getPackage_name() {
                    return package_name;
                }

                public String getPackage_price() {
                    return package_price;
                }

                public void setPackage_code(String package_code) {
                    this.package_code = package_code;
                }

                public void setPackage_name(String package_name) {
                    this.package_name = package_name;
                }

                public void setPackage_price(String package_price) {
                    this.package_price = package_price;
                }
            }
        }

        /**
         * Describes one payment choice by a display name, an id, a logo value and a method, all as
         * strings; payment_logo is kept as text with no check on its form, and any field may be
         * null until its setter runs.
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
