/*
 * Stateless error consumer shared through INSTANCE. Each throwable goes to AppHelper.logThrowable
 * with the prefix "accept: ERROR" and the tag "MyHomeFragment".
 */
package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public final class HomeErrorLogger implements Consumer<Throwable> {
    public static final HomeErrorLogger INSTANCE = new HomeErrorLogger();

    @Override
    public final void accept(Throwable throwable) {
        int defaultState = HomeDefaultFragment.DEFAULT_STATE;
        AppHelper.logThrowable(throwable, AppHelper.newBuilder("accept: ERROR"), "MyHomeFragment");
    }
}
