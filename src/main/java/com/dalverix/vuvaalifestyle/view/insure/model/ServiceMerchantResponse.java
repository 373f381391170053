/*
 * Holds a response code, a message and a single data object, which in turn holds a list of
 * merchants. Reaching a merchant takes two steps, getData() then getMerchants(), and either can
 * return null because no constructor fills them. Each merchant carries its service_id and
 * merchant_id together, the two ids that ProviderProductRequest's constructor takes first.
 */
package com.dalverix.vuvaalifestyle.view.insure.model;

import java.util.List;

public class ServiceMerchantResponse {
    private String response_code;
    private String response_message;
    /**
     * A single object rather than a list, unlike data in ProviderProductResponse.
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
        /**
         * The list reference is stored and returned as is, so edits made through the getter change
         * this object's state.
         */
        private List<MerchantsBean> merchants;

        public List<MerchantsBean> getMerchants() {
            return merchants;
        }

        public void setMerchants(List<MerchantsBean> merchants) {
            this.merchants = merchants;
        }

        /**
         * Static nested two levels deep and referred to as
         * ServiceMerchantResponse.DataBean.MerchantsBean; all five fields, including logo and
         * details, are plain strings.
         */
        public static class MerchantsBean {
            private String merchant_details;
            private String merchant_id;
            private String merchant_logo;
            private String merchant_name;
            private String service_id;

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
