package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

import app.util2.AppHelper;

/**
 * Stateless error callback shared through INSTANCE. It logs the throwable under "MyHomeFragment".
 */
public final class HomeErrorLogger implements k.a.q.c_2 {
    public static final HomeErrorLogger INSTANCE = new HomeErrorLogger();

    @Override
    public final void d(Object error) {
        Throwable throwable = (Throwable) error;
        int defaultState = HomeDefaultFragment.DEFAULT_STATE;
        AppHelper.appendErrorAndLog(throwable, AppHelper.newBuilder("accept: ERROR"), "MyHomeFragment");
    }
}
