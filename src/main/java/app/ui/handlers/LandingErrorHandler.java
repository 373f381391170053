/*
 * Error path for landing-screen calls that only logs the throwable.
 */
package app.ui.handlers;

import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.LandingActivity;
import io.reactivex.functions.Consumer;

public class LandingErrorHandler implements Consumer<Throwable> {

    /**
     * The activity argument is ignored, so no dialog or UI change follows an error.
     */
    public LandingErrorHandler(LandingActivity activity) {
    }

    @Override
    public void accept(Throwable t) {
        StringBuilder cause = AppHelper.newBuilder("accept: ");
        AppHelper.logThrowable(t, cause, "TAG");
    }
}
