/*
 * Click handler for a saved-beneficiary row: it passes the row's account username and account
 * name, plus two empty strings, to the search sheet's host through onDetails, then dismisses the
 * sheet.
 */
package app.transfer.adapters;

import android.view.View;

import app.dialog2.BeneficiarySearchSheet;
import app.dialog2.BeneficiarySearchSheet.BeneficiaryPickerHandler;
import app.transfer.adapters.SavedBeneficiaryAdapter.BeneficiarySelectionListener;
import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;

public class BeneficiarySelectListener implements
        View.OnClickListener
{
    public final SavedBeneficiaryAdapter adapter;
    public final SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean beneficiary;

    @Override
    public void onClick(View view) {
        BeneficiarySelectionListener handler = adapter.listener;
        String username = beneficiary.getAccount_username();
        String name = beneficiary.getAccount_name();
        // The adapter's listener must be a BeneficiaryPickerHandler, because the sheet is only
        // reachable through its dialog field; another listener type throws ClassCastException
        // here.
        BeneficiaryPickerHandler beneficiaryPickerHandler = (BeneficiaryPickerHandler) handler;
        BeneficiarySearchSheet dialog = beneficiaryPickerHandler.dialog;

            // The host is told before the sheet closes, and it receives the values as stored on
            // the bean, not the decrypted text shown in the row.
            dialog.host.onDetails(username, name, "", "");
            dialog.dismiss();

    }

    public BeneficiarySelectListener(
            SavedBeneficiaryAdapter adapter,
            SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean beneficiary
    ) {
        this.adapter = adapter;
        this.beneficiary = beneficiary;
    }
}
