/*
 * Describes the service catalogue: a response code and message around a DataBean with two lists,
 * ServicesBean entries and SlidersBean entries. Sliders point to services through service_id and
 * service_name, but nothing here links or checks the two lists, so a slider may name an id absent
 * from services. No ordering, filtering or activity check is applied. order_priority and is_active
 * are just stored text for callers to interpret.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class ServiceListingResponse {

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
     * Both lists are stored by reference exactly as passed to the setters and may be null or
     * empty.
     */
    public static class DataBean {
        private List<ServicesBean> services;
        private List<SlidersBean> sliders;

        public List<ServicesBean> getServices() {
            return services;
        }

        public List<SlidersBean> getSliders() {
            return sliders;
        }

        public void setServices(List<ServicesBean> services) {
            this.services = services;
        }

        public void setSliders(List<SlidersBean> sliders) {
            this.sliders = sliders;
        }

        /**
         * One service entry. order_priority is text, so sorting by it as strings puts "10" before
         * "2"; numeric order needs each value parsed to an int first.
         */
        public static class ServicesBean {

            private String display_name;
            /**
             * Stored as raw text with no boolean conversion, so callers decide which values count
             * as active.
             */
            private String is_active;
            private String order_priority;
            private String service_icon;
            private String service_id;
            private String service_image;
            private String service_name;

            public String getDisplay_name() {
                return display_name;
            }

            public String getIs_active() {
                return is_active;
            }

            public String getOrder_priority() {
                return order_priority;
            }

            public String getService_icon() {
                return service_icon;
            }

            public String getService_id() {
                return service_id;
            }

            public String getService_image() {
                return service_image;
            }

            public String getService_name() {
                return service_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setIs_active(String is_active) {
                this.is_active = is_active;
            }

            public void setOrder_priority(String order_priority) {
                this.order_priority = order_priority;
            }

            public void setService_icon(String service_icon) {
                this.service_icon = service_icon;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_image(String service_image) {
                this.service_image = service_image;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }
        }

        /**
         * A slider image tied to a service by service_id and service_name. These are separate
         * strings, not a reference to a ServicesBean object.
         */
        public static class SlidersBean {

            private String image;
            private String service_id;
            private String service_name;

            public String getImage() {
                return image;
            }

            public String getService_id() {
                return service_id;
            }

            public String getService_name() {
                return service_name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }
        }
    }
}
