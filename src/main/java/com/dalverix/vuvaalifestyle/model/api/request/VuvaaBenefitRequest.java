/*
 * Holds a username plus optional paging values and a group name, all as strings. The three
 * constructors fill growing subsets of the fields and leave the rest null, and the setters can
 * fill the gaps afterwards.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class VuvaaBenefitRequest {
    private String vuvaa_username;
    private String page;
    private String limit;
    private String group_name;

    /**
     * Only the username is set; page, limit and group_name stay null.
     */
    public VuvaaBenefitRequest(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }

    /**
     * Parameters come as limit then page, the reverse of the field order: (user, "10", "2") gives
     * limit "10" and page "2". group_name stays null.
     */
    public VuvaaBenefitRequest(String vuvaa_username, String limit, String page) {
        this.vuvaa_username = vuvaa_username;
        this.page = page;
        this.limit = limit;
    }

    /**
     * Uses the same limit-then-page order as the three-argument form, with group_name added as the
     * fourth argument.
     */
    public VuvaaBenefitRequest(String vuvaa_username, String limit, String page, String group_name) {
        this.vuvaa_username = vuvaa_username;
        this.page = page;
        this.group_name = group_name;
        this.limit = limit;
    }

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
