/*
 * Shared, stateless error handler that logs a home-screen failure under the MyHomeFragment tag,
 * with an accept: ERROR prefix built by AppHelper.
 */
package app.dialog2;

import io.reactivex.functions.Consumer;
import app.util2.AppHelper;

public final class HomeErrorCallback implements Consumer<Throwable> {

    /**
     * The class holds no state, so this one instance can be reused by every subscriber.
     */
    public static final HomeErrorCallback INSTANCE = new HomeErrorCallback();

    @Override
    public final void accept(Throwable throwable) {
        AppHelper.logThrowable(throwable, AppHelper.newBuilder("accept: ERROR"), "MyHomeFragment");
    }
}
