package app.flight.search;

import java.util.List;

/**
 * The result type of searchFlights: the reply code and message, and the flights found.
 */
public class SearchResult {
    public String response_code;
    public String response_message;
    public Data data;

    public static class Data {
        public List<AirportItem> flights;
    }

    public SearchResult() {
    }
}
