/*
 * Reads the getBeneficiaryGroup reply into a code, a message and data that holds a list of groups,
 * each with a name and a total. There are no setters, so only deserialization fills the fields.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

/**
 * Reply of getBeneficiaryGroup: the user's beneficiary groups.
 */
public class GetGroupResponse {

    private String response_code;
    private String response_message;
    private DataBean data;

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field has no initializer, so it is null, not empty, when the reply set no list.
         */
        private List<GroupsBean> groups;

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public static class GroupsBean {
            private String group_name;
            /**
             * Kept as text, so parse it before any arithmetic.
             */
            private String group_total;

            public String getGroup_name() {
                return group_name;
            }

            public String getGroup_total() {
                return group_total;
            }
        }
    }
}
