/*
 * Process-wide Retrofit slot; the static field stays null until some code assigns it.
 */
package app.flight.search;

import retrofit2.Retrofit;

public class ApiClientHolder {
    public static Retrofit client;
}
