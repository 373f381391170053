/*
 * Callback that receives three boolean flags at once, in positional order.
 */
package app.util;

public interface FlagCallback {
    void onFlags(boolean vtu, boolean recharge, boolean pay);
}
