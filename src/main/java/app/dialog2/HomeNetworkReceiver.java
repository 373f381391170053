/*
 * Reacts to three flags for HomeDefaultFragment. If the first flag is true, it reloads
 * transactions. Otherwise, either of the other two flags ends the history shimmer and shows the
 * no-record layout.
 */
package app.dialog2;

import android.util.Log;
import android.view.View;

import app.util.FlagCallback;

import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

import java.util.Objects;

public final class HomeNetworkReceiver implements FlagCallback {
    public final HomeDefaultFragment fragment;

    public HomeNetworkReceiver(HomeDefaultFragment homeDefaultFragment) {
        this.fragment = homeDefaultFragment;
    }

    @Override // app.util.FlagCallback
    public void onFlags(boolean z, boolean z2, boolean z3) {
        HomeDefaultFragment homeDefaultFragment = this.fragment;
        Objects.requireNonNull(homeDefaultFragment);
        // The log joins z, z3 and z2 in that order: (true, false, true) prints "truetruefalse".
        Log.i("MyHomeFragment", "networkReceiver HOME: " + z + z3 + z2);
        if (!z) {
            // All three flags false leaves the screen untouched. (false, false, true) stops and
            // hides the shimmer and shows the no-record layout.
            if (z2 || z3) {
                if (!z2) {
                    this.fragment.noRecordLayout.setVisibility(View.VISIBLE);
                }
                this.fragment.historyShimmerLayout.stopShimmer();
                this.fragment.historyShimmerLayout.setVisibility(View.GONE);
                this.fragment.noRecordLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        homeDefaultFragment.loadTransactions();
    }
}
