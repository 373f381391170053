package app.flight.search;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import io.reactivex.functions.Predicate;

/**
 * Accepts non-empty strings only. An empty string is logged and rejected, and a null input throws
 * on isEmpty().
 */
public final class NonEmptyStringPredicate implements Predicate<String> {

    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    @Override  // io.reactivex.functions.Predicate
    public final boolean test(String str) {
        String str2 = str;
        int i2 = ChooseAirportActivity.defaultIndex;
        if (!str2.isEmpty()) {
            return true;
        }
        Log.d("ChooseAirportTAg", "test: showings test");
        return false;
    }
}
