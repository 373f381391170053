/*
 * Declares no fields, only a public no-argument constructor.
 */
package app.flight.search;

public class FilterState {

    public FilterState() {
    }
}
