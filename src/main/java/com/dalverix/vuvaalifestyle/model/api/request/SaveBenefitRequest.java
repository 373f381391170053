/*
 * Holds paging values, limit and page, for a user, with an optional group_name. Both paging values
 * are Strings, so no numeric range is checked here.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class SaveBenefitRequest {

    /**
     * The parameters take limit before page, even though the body assigns page first. A caller
     * going by the assignment order may pass them reversed, and because both are Strings the call
     * still compiles. group_name stays null.
     */
    public SaveBenefitRequest(String vuvaa_username, String limit, String page) {
        this.vuvaa_username = vuvaa_username;
        this.page = page;
        this.limit = limit;
    }

    /**
     * Same as the three-argument form, with group_name added as the last parameter.
     */
    public SaveBenefitRequest(String vuvaa_username, String limit, String page, String group_name) {
        this.vuvaa_username = vuvaa_username;
        this.page = page;
        this.group_name = group_name;
        this.limit = limit;
    }

    private String vuvaa_username;
    private String page;
    private String limit;
    private String group_name;


    public String getGroup_name() {
        return group_name;
    }

    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }

    public String getVuvaa_username() {
        return vuvaa_username;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setVuvaa_username(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
