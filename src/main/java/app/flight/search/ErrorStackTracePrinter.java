/*
 * Stateless shared error hook that prints each Throwable's stack trace. SearchFlightFunction
 * attaches INSTANCE with doOnError, so errors are printed before NullOnErrorFunction replaces
 * them.
 */
package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import io.reactivex.functions.Consumer;

public final class ErrorStackTracePrinter implements Consumer<Throwable> {

    public static final ErrorStackTracePrinter INSTANCE = new ErrorStackTracePrinter();

    @Override  // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        int i2 = ChooseAirportActivity.defaultIndex;
        th.printStackTrace();
    }
}
