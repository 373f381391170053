/*
 * Carries no fields; SearchFlightFunction passes a fresh instance to the airport list call.
 */
package app.flight.search;

public class SearchRequest {
}
