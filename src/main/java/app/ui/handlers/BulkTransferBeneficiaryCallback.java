/*
 * Handles a reply listing saved beneficiaries for the bulk transfer screen by writing straight
 * into the activity's public fields. It logs the count, then either appends the returned
 * beneficiaries and reveals the list, or stops the shimmer placeholder and shows the empty/error
 * layout. The activity must have its shimmer, recycler, layouts, list and adapter in place before
 * a reply arrives.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;
import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaBeneficiaryActivity;

import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class BulkTransferBeneficiaryCallback implements Consumer<SavedVuvaaBeneficayResponse> {
    public final BulkTransferVuvaaBeneficiaryActivity activity;

    public BulkTransferBeneficiaryCallback(BulkTransferVuvaaBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(SavedVuvaaBeneficayResponse response) {
        // getData() may be null here, so the total count is only logged when data is present and
        // "null" is printed otherwise.
        Log.i("TAG", "Size : " + (response.getData() != null ? response.getData().getTotal_count() : null));
        Log.i("TAG", "Size Array: " + activity.beneficiaries.toString());
        // Any response code other than this fixed constant takes the outer else branch, which
        // shows the same empty/error layout as an empty list does.
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            // A successful reply with zero beneficiaries shows the empty layout.
            if (response.getData().getBeneficiaries().size() > 0) {
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.bulkBankRecycler.setVisibility(View.VISIBLE);
                activity.errorEmptyLayout.setVisibility(View.GONE);
                activity.splitLayout.setVisibility(View.VISIBLE);
                // Beneficiaries are appended, never replaced, so a repeated reply adds its entries
                // to the list a second time.
                activity.beneficiaries.addAll(response.getData().getBeneficiaries());
                AppHelper.logListSize(activity.beneficiaries, new StringBuilder().append("Size Array: "), "TAG");
                // refresh the beneficiary list
                activity.beneficiaryAdapter.notifyDataSetChanged();
            } else {
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.errorEmptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
            activity.errorEmptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
