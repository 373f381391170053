package app.flight.search;

/**
 * Declares the searchTravelFlight call, which takes the whole request object as its argument.
 */
public interface FlightSearchApi {
    @s.g0.o_2("searchTravelFlight")
    s.d_2<SearchResult> searchFlights(@s.g0.a FlightSearchRequest request);
}
