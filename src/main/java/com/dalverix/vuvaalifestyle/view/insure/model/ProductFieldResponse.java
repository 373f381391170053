/*
 * Holds the reply to a request for one insurance package's form: a response code and message plus
 * a list of field descriptions, where a choice field carries its options. Only field_name and
 * field_value have setters, so they are the only parts that can change after the reply is read.
 */
package com.dalverix.vuvaalifestyle.view.insure.model;

import java.util.List;

/**
 * Reply of getInsuranceProductFields: the form fields of one insurance package, each with its
 * type, its group (personal or about) and, for a choice, its options.
 */
public class ProductFieldResponse {

    private String response_code;
    private String response_message;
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

    /**
     * One form field. Each getter returns its field as stored, with no default, so any value the
     * reply leaves out comes back as null, including an absent options list.
     */
    public static class DataBean {
        private String field_name;
        private String field_label;
        private String field_type;
        private String field_group;
        private String field_value;
        private List<SelectOptionsBean> select_options;

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public String getField_label() {
            return field_label;
        }

        public String getField_type() {
            return field_type;
        }

        public String getField_group() {
            return field_group;
        }

        public String getField_value() {
            return field_value;
        }

        public void setField_value(String field_value) {
            this.field_value = field_value;
        }

        public List<SelectOptionsBean> getSelect_options() {
            return select_options;
        }

        public static class SelectOptionsBean {
            private String option_id;
            private String option_name;

            public String getOption_id() {
                return option_id;
            }

            public String getOption_name() {
                return option_name;
            }
        }
    }
}
