/*
 * Settles the home history loader from the fragment's "message" argument. The value is logged.
 * "error" or "empty" stops the history shimmer, removes it and shows the no-record layout.
 */
package app.dialog2;

import android.view.View;

import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

public final class HomeHistoryStatusRunnable implements Runnable {
    public final HomeDefaultFragment fragment;

    public HomeHistoryStatusRunnable(HomeDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // When getArguments() is null, nothing happens.
        if (this.fragment.getArguments() != null) {
            String historyStaus = this.fragment.getArguments().getString("message");
            AppHelper.logInfo("run:historyStaus ", historyStaus, "MyHomeFragment");
            // Any other value, including a missing or null "message", leaves the shimmer running.
            // The null checks keep equals from being called on null.
            if ((historyStaus != null && historyStaus.equals("error")) || (historyStaus != null && historyStaus.equals("empty"))) {
                this.fragment.historyShimmerLayout.stopShimmer();
                this.fragment.historyShimmerLayout.setVisibility(View.GONE);
                this.fragment.noRecordLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
