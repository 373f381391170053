/*
 * A stateless error sink shared through INSTANCE; it only logs the throwable with an "accept:
 * ERROR" prefix.
 */
package app.dialog2;

import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public final class ServicesErrorConsumer implements Consumer<Throwable> {
    public static final ServicesErrorConsumer INSTANCE = new ServicesErrorConsumer();

    @Override
    public void accept(Throwable th) {
        AppHelper.logThrowable(th, AppHelper.newBuilder("accept: ERROR"), "MyHomeFragment");
    }
}
