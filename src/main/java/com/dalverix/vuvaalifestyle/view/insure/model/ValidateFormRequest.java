/*
 * Carries a package code, merchant id, username and a list of name-value pairs for validation.
 * Callers build each pair with FormFieldsBean's two-argument constructor, then pass the list to
 * the four-argument constructor. Neither type has a no-argument constructor, so neither can be
 * created empty.
 */
package com.dalverix.vuvaalifestyle.view.insure.model;

import java.util.List;

public class ValidateFormRequest {

    private String package_code;
    private String merchant_id;
    private String vuvaa_username;
    /**
     * The element type is this class's own FormFieldsBean, not
     * ValidateResponse.DataBean.FormFieldsBean, so fields returned in a validation response must
     * be rebuilt before they can be sent here again.
     */
    private List<FormFieldsBean> form_fields;

    public ValidateFormRequest(String package_code, String merchant_id, String vuvaa_username, List<FormFieldsBean> form_fields) {
        this.package_code = package_code;
        this.merchant_id = merchant_id;
        this.vuvaa_username = vuvaa_username;
        this.form_fields = form_fields;
    }

    public List<FormFieldsBean> getForm_fields() {
        return form_fields;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getPackage_code() {
        return package_code;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setForm_fields(List<FormFieldsBean> form_fields) {
        this.form_fields = form_fields;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }

    public static class FormFieldsBean {
        private String field_name;
        private String field_value;

        /**
         * Declaring this constructor removes the implicit no-argument one, so both values must be
         * supplied when the object is created, though either may be null.
         */
        public FormFieldsBean(String field_name, String field_value) {
            this.field_name = field_name;
            this.field_value = field_value;
        }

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
}
