/*
 * Pairs a restore_id with a vuvaa_username. The fields keep underscores, but the getters and
 * setters use camel-case names such as getRestoreId and getVuvaaUsername.
 */
package com.dalverix.vuvaalifestyle.model.api.request;

public class SetRestoreIdRequest {
    private String restore_id;
    private String vuvaa_username;

    /**
     * restore_id comes before vuvaa_username. Because both are Strings, swapping them compiles
     * without error.
     */
    public SetRestoreIdRequest(String restore_id, String vuvaa_username) {
        this.restore_id = restore_id;
        this.vuvaa_username = vuvaa_username;
    }

    public String getRestoreId() {
        return restore_id;
    }

    public String getVuvaaUsername() {
        return vuvaa_username;
    }

    public void setRestoreId(String restore_id) {
        this.restore_id = restore_id;
    }

    public void setVuvaaUsername(String vuvaa_username) {
        this.vuvaa_username = vuvaa_username;
    }
}
