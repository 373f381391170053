/*
 * Single-method callback that receives one string value.
 */
package app.util;

public interface ValueCallback {
    void onValue(String value);
}
