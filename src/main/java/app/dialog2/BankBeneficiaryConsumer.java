/*
 * Handles the saved-bank-beneficiary response for a SavedBeneficiaryDialog by writing straight
 * into the dialog's views and lists. A matching response code with at least one beneficiary fills
 * both lists and attaches the list view. Every other outcome hides the loader and shows the
 * no-record text.
 */
package app.dialog2;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import io.reactivex.functions.Consumer;

public class BankBeneficiaryConsumer implements Consumer<SavedBankBeneficiaryResponse> {
    public final SavedBeneficiaryDialog dialog;

    public BankBeneficiaryConsumer(SavedBeneficiaryDialog savedBeneficiaryDialog) {
        this.dialog = savedBeneficiaryDialog;
    }

    @Override
    public void accept(SavedBankBeneficiaryResponse savedBankBeneficiaryResponse) {
        // A null response code throws NullPointerException. The first fixed code with zero rows
        // and the second fixed code both skip the returns and reach the final lines; any other
        // code takes the else branch, which ends the same way.
        if (savedBankBeneficiaryResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            if (savedBankBeneficiaryResponse.getData().getBeneficiaries().size() > 0) {
                this.dialog.loader.setVisibility(View.GONE);
                this.dialog.noRecordText.setVisibility(View.GONE);
                this.dialog.recyclerView.setVisibility(View.VISIBLE);
                // Rows are appended to both lists, so a second delivery to the same dialog would
                // repeat them.
                this.dialog.beneficiaries.addAll(savedBankBeneficiaryResponse.getData().getBeneficiaries());
                this.dialog.allBeneficiaries.addAll(savedBankBeneficiaryResponse.getData().getBeneficiaries());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.dialog.getContext());
                // 1 is the vertical orientation.
                linearLayoutManager.setOrientation(1);
                this.dialog.recyclerView.setLayoutManager(linearLayoutManager);
                SavedBeneficiaryDialog savedBeneficiaryDialog = this.dialog;
                savedBeneficiaryDialog.recyclerView.setAdapter(savedBeneficiaryDialog.adapter);
                return;
            }
        } else if (!savedBankBeneficiaryResponse.getResponse_code().equals("MyfTfzXjtZw=")) {
            this.dialog.loader.setVisibility(View.GONE);
            this.dialog.noRecordText.setVisibility(View.VISIBLE);
            return;
        }
        // Empty list or "no record" response code
        this.dialog.loader.setVisibility(View.GONE);
        this.dialog.noRecordText.setVisibility(View.VISIBLE);
    }
}
