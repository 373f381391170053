/*
 * Single-method callback that receives one record's nine fields in positional order.
 */
package app.util;

public interface RecordCallback {
    void onRecord(String region, int port, int status, int clear, String key, int keyStatus, int keyPort, int keySize, String currency);
}
