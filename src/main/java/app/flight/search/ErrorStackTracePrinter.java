package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

/**
 * Shared stateless error handler that prints the stack trace to standard error.
 */
public final class ErrorStackTracePrinter implements k.a.q.c_2<Throwable> {

    public static final ErrorStackTracePrinter INSTANCE = new ErrorStackTracePrinter();

    @Override  // k.a.q.c_2
    public final void d(Throwable th) {
        int i2 = ChooseAirportActivity.defaultIndex;
        th.printStackTrace();
    }
}
