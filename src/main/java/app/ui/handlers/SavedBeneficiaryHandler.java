/*
 * Adds saved beneficiaries from a response to the manage screen's list and refreshes its adapter,
 * but only when the response code equals the fixed code string. Before that check it logs the
 * total count and the current list.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;
import com.dalverix.vuvaalifestyle.view.GroupTransferVuvaaManageActivity;

import io.reactivex.functions.Consumer;

public class SavedBeneficiaryHandler implements Consumer<SavedVuvaaBeneficayResponse> {
    public final GroupTransferVuvaaManageActivity activity;

    public SavedBeneficiaryHandler(GroupTransferVuvaaManageActivity groupTransferVuvaaManageActivity) {
        this.activity = groupTransferVuvaaManageActivity;
    }

    @Override
    public void accept(SavedVuvaaBeneficayResponse savedVuvaaBeneficayResponse) {
        // With no data the first log reads "Size : null" rather than throwing.
        Log.i("TAG", "Size : " + (savedVuvaaBeneficayResponse.getData() != null ? savedVuvaaBeneficayResponse.getData().getTotal_count() : null));
        Log.i("TAG", "Size Array: " + this.activity.beneficiaries.toString());
        if (savedVuvaaBeneficayResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            // Entries are appended, so beneficiaries from earlier responses stay in the list.
            this.activity.beneficiaries.addAll(savedVuvaaBeneficayResponse.getData().getBeneficiaries());
            Log.i("TAG", "Size Array: " + this.activity.beneficiaries.size());
            this.activity.beneficiaryAdapter.notifyDataSetChanged();
        }
    }
}
