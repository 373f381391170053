/*
 * Error consumer for the beneficiary list screen. It stops the activity's shimmer placeholder and
 * hides it, shows the error/empty layout in its place, then logs the throwable's message.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaBeneficiaryActivity;
import io.reactivex.functions.Consumer;

public class BeneficiaryErrorHandler implements Consumer<Throwable> {
    public final BulkTransferVuvaaBeneficiaryActivity activity;

    public BeneficiaryErrorHandler(BulkTransferVuvaaBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Throwable throwable) {
        activity.shimmerLayout.stopShimmer();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.errorEmptyLayout.setVisibility(View.VISIBLE);
        Log.i("TAG", "accept: " + throwable.getMessage());
    }
}
