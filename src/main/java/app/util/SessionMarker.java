/*
 * Declares no methods; classes implement it only to carry the type.
 */
package app.util;

public interface SessionMarker {
}
