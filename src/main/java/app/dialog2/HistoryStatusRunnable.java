/*
 * Reads the "message" argument of HomeDefaultFragment. For "error" or "empty", it stops the
 * history shimmer, hides it and shows the no-record layout.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.View;

import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

public final class HistoryStatusRunnable implements Runnable {
    public final HomeDefaultFragment fragment;

    public HistoryStatusRunnable(HomeDefaultFragment homeDefaultFragment) {
        this.fragment = homeDefaultFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With no arguments, no "message", or any other value, nothing changes; the null checks
        // keep a missing message from throwing.
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            String message = bundle.getString("message");
            // The message is logged before the check, so each run leaves a log line even when the
            // screen stays as it is.
            AppHelper.logInfo("run:historyStaus ", message, "MyHomeFragment");
            if ((message != null && message.equals("error")) || (message != null && message.equals("empty"))) {
                this.fragment.historyShimmerLayout.stopShimmer();
                this.fragment.historyShimmerLayout.setVisibility(View.GONE);
                this.fragment.noRecordLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
