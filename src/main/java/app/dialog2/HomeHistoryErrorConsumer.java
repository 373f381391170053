/*
 * Error handler for the home history list. It stops and hides the history shimmer and logs the
 * throwable under the MyHomeFragment tag with an "accept: Homehistory" prefix. The list and the
 * no-record layout are left unchanged.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public final class HomeHistoryErrorConsumer implements Consumer {
    public final HomeDefaultFragment fragment;

    public HomeHistoryErrorConsumer(HomeDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {

        HomeDefaultFragment fragment = HomeHistoryErrorConsumer.this.fragment;
        Throwable throwable = (Throwable) o;
        fragment.historyShimmerLayout.stopShimmer();
        fragment.historyShimmerLayout.setVisibility(View.GONE);
        AppHelper.logThrowable(throwable, new StringBuilder().append(
                "accept: Homehistory"), "MyHomeFragment");


    }
}
