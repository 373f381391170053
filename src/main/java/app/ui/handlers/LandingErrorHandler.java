package app.ui.handlers;

import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.LandingActivity;

public class LandingErrorHandler implements k.a.q.c_2 {

    /**
     * Landing-screen errors are only logged and the user sees nothing. The activity argument is
     * not kept.
     */
    public LandingErrorHandler(LandingActivity activity) {
    }

    @Override
    public void d(Object o) {
        Throwable t = (Throwable) o;
        StringBuilder cause = AppHelper.newBuilder("accept: ");
        AppHelper.logError(t, cause, "TAG");
    }
}
