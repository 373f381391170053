/*
 * Single-method callback that receives a name, region, username and password together.
 */
package app.util;

public interface DetailsCallback {
    void onDetails(String name, String region, String username, String password);
}
