package app.dialog2;

import app.util2.AppHelper;

/**
 * Holds no state, so one shared INSTANCE is enough; it only logs and touches no views.
 */
public final class ServicesErrorConsumer implements k.a.q.c_2 {
    public static final ServicesErrorConsumer INSTANCE = new ServicesErrorConsumer();

    @Override
    public void d(Object obj) {
        Throwable th = (Throwable) obj;
        AppHelper.logThrowable(th, AppHelper.newBuilder("accept: ERROR"), "MyHomeFragment");
    }
}
