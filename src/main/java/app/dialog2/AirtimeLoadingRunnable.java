/*
 * Puts AirtimeFragment into its no-providers state. It hides the provider list and the shimmer,
 * then shows the title and the reload button.
 */
package app.dialog2;

import android.view.View;

public class AirtimeLoadingRunnable implements Runnable {
    public final MerchantsResponseConsumer owner;

    public AirtimeLoadingRunnable(MerchantsResponseConsumer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // INVISIBLE rather than GONE, so the recycler keeps its layout space.
        this.owner.fragment.providerRecycler.setVisibility(View.INVISIBLE);
        this.owner.fragment.serviceShimmer.setVisibility(View.GONE);
        this.owner.fragment.serviceShimmer.stopShimmer();
        this.owner.fragment.airtimeTitleView.setVisibility(View.VISIBLE);
        this.owner.fragment.reloadButton.setVisibility(View.VISIBLE);
    }
}
