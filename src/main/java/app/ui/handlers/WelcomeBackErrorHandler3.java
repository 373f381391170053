/*
 * An error consumer for welcome-back requests. It logs the throwable under "TAG" with an "accept:
 * " prefix and touches no views.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class WelcomeBackErrorHandler3 implements Consumer<Throwable> {
    public WelcomeBackErrorHandler3(WelcomeBackActivity activity) {
    }

    @Override public void accept(Throwable p1) {

            AppHelper.logThrowable((Throwable) p1, AppHelper.newBuilder("accept: "), "TAG");

    }
}
