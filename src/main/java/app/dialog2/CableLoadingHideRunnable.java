/*
 * Ends the provider loading state on the CableFragment reached through its LoadingHolder. The
 * provider recycler becomes INVISIBLE and keeps its space, the shimmer stops and is removed with
 * GONE, and airtimeText is shown.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.CableFragment.LoadingHolder;

public class CableLoadingHideRunnable implements Runnable {
    public final LoadingHolder parentHolder;

    public CableLoadingHideRunnable(LoadingHolder parentHolder) {
        this.parentHolder = parentHolder;
    }

    @Override
    public void run() {
        this.parentHolder.fragment.providerRecycler.setVisibility(View.INVISIBLE);
        this.parentHolder.fragment.serviceShimmer.stopShimmer();
        this.parentHolder.fragment.serviceShimmer.setVisibility(View.GONE);
        this.parentHolder.fragment.airtimeText.setVisibility(View.VISIBLE);
    }
}
