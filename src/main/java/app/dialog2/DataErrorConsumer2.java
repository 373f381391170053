/*
 * Error handler for a DataFragment service load. It hides and stops the service shimmer and shows
 * a fixed try-again message through the messenger, without logging the throwable.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;

import io.reactivex.functions.Consumer;

public class DataErrorConsumer2 implements Consumer {
    public final DataFragment fragment;

    public DataErrorConsumer2(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        fragment.serviceShimmer.setVisibility(View.GONE);
        fragment.serviceShimmer.stopShimmer();
        fragment.serviceShimmer.setVisibility(View.GONE);
        // Making the merchant adapter selectable again lets a merchant be picked for another
        // attempt. notifyDataSetChanged makes the rows pick up the flag.
        fragment.merchantAdapter.selectable = true;
        fragment.merchantAdapter.notifyDataSetChanged();
        fragment.messenger.onOpen("Something went wrong,try again later.");
    }
}
