package app.flight.search;

import java.util.List;

/**
 * The airport list reply: the reply code and message, and the airports (stored rows).
 */
public class SearchResponse {
    public String response_code;
    public String response_message;
    public List<SearchCriteria> data;

    public SearchResponse() {
    }
}
