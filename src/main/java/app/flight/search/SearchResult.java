package app.flight.search;

/**
 * Has no fields. It is the result type of searchFlights.
 */
public class SearchResult {

    public SearchResult() {
    }
}
