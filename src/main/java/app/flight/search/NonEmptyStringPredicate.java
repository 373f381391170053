/*
 * Stream filter that lets through only non-empty strings. An empty one is logged and dropped, a
 * whitespace-only one passes, and a null one throws NullPointerException.
 */
package app.flight.search;

import android.util.Log;

import io.reactivex.functions.Predicate;

public final class NonEmptyStringPredicate implements Predicate<String> {

    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    @Override  // io.reactivex.functions.Predicate
    public final boolean test(String str) {
        if (!str.isEmpty()) {
            return true;
        }
        Log.d("ChooseAirportTAg", "test: showings test");
        return false;
    }
}
