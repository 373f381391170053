package app.flight.search;

/**
 * Has no fields. Code here only passes instances along or checks them against null.
 */
public class SearchResponse {

    public SearchResponse() {
    }
}
