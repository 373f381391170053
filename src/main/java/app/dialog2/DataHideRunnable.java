/*
 * Puts DataFragment into its empty state through a LoadCallback: it hides the provider list, hides
 * and stops the data shimmer, and shows the data text and reload button. Because it changes views,
 * it has to run on the main thread.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;

public class DataHideRunnable implements Runnable {
    public final DataFragment.LoadCallback fragment;

    public DataHideRunnable(DataFragment.LoadCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dataFragment.providerRecycler.setVisibility(View.INVISIBLE);
        fragment.dataFragment.dataShimmer.setVisibility(View.GONE);
        fragment.dataFragment.dataShimmer.stopShimmer();
        fragment.dataFragment.dataText.setVisibility(View.VISIBLE);
        fragment.dataFragment.reloadButton.setVisibility(View.VISIBLE);
    }
}
