/*
 * Single-method callback that receives one key and value string pair.
 */
package app.util;

public interface PairConsumer {
    void onPair(String key, String value);
}
