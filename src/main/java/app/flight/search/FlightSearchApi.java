/*
 * Retrofit interface that posts a FlightSearchRequest as the body to searchTravelFlight and
 * returns a Call of SearchResult.
 */
package app.flight.search;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FlightSearchApi {
    @POST("searchTravelFlight")
    Call<SearchResult> searchFlights(@Body FlightSearchRequest request);
}
