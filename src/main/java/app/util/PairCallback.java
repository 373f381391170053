/*
 * Single-method callback that accepts one key and value string pair.
 */
package app.util;

public interface PairCallback {
    void accept(String key, String value);
}
