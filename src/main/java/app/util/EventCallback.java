/*
 * Callback with one method for opening with a name and one for closing with a value.
 */
package app.util;

public interface EventCallback {
    void onOpen(String name);

    void onClose(String value);
}
