/*
 * Holds a response code, a message and a list of packages, each with a code, image, name and price
 * kept as strings. Here data is a list directly, while ServiceMerchantResponse and
 * ValidateResponse wrap their payload in a single data object.
 */
package com.dalverix.vuvaalifestyle.view.insure.model;

import java.util.List;

public class ProviderProductResponse {

    private String response_code;
    private String response_message;
    /**
     * Null until setData is called, because no constructor fills it, so callers that loop over it
     * must check for null as well as for an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    /**
     * Static nested, so it can be created without an outer instance; package_price is text, and
     * any arithmetic on it needs parsing by the caller.
     */
    public static class DataBean {
        private String package_code;
        private String package_image;
        private String package_name;
        private String package_price;

        public String getPackage_code() {
            return package_code;
        }

        public String getPackage_image() {
            return package_image;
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

        public void setPackage_image(String package_image) {
            this.package_image = package_image;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setPackage_price(String package_price) {
            this.package_price = package_price;
        }
    }
}
