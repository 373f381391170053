/*
 * Applies a saved-beneficiaries response to SavedBeneficiaryDialog. When the response code matches
 * the fixed string, it replaces the dialog's list contents and refreshes the adapter; otherwise it
 * shows the response message as a notice.
 */
package app.dialog2;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import io.reactivex.functions.Consumer;

public class SavedBeneficiaryCallback implements Consumer<SavedBankBeneficiaryResponse> {

    public final SavedBeneficiaryDialog fragment;

    public SavedBeneficiaryCallback(SavedBeneficiaryDialog fragment){
        this.fragment = fragment;
    }

    @Override
    public void accept(SavedBankBeneficiaryResponse response) {
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")){
            // Clearing and then calling addAll keeps the same list instance the adapter was given,
            // so notifyDataSetChanged shows the new entries; allBeneficiaries is not touched here.
            fragment.beneficiaries.clear();
            fragment.beneficiaries.addAll(response.getData().getBeneficiaries());
            fragment.adapter.notifyDataSetChanged();
        } else {
            // The message is passed on as received, without decrypting.
            AppUtils.showSuccessMessage(fragment.getActivity(), response.getResponse_message());
        }
    }
}
