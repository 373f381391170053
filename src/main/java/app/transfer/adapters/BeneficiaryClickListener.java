/*
 * Handles a tap on a bank recipient row: only when the beneficiary at the bound position has an
 * empty name does it open a bank selection bottom sheet that is told which row it came from.
 */
package app.transfer.adapters;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.BankSelectionFragment;

public class BeneficiaryClickListener implements View.OnClickListener {
    public final BankRecipientAdapter adapter;
    public final BankRecipientAdapter.BankRecipientHolder holder;
    public final int position;

    public BeneficiaryClickListener(BankRecipientAdapter bankRecipientAdapter, int i, BankRecipientAdapter.BankRecipientHolder bankRecipientHolder) {
        this.adapter = bankRecipientAdapter;
        this.position = i;
        this.holder = bankRecipientHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The position is fixed when the listener is made, so the adapter's list must not shift
        // under it; a non-empty name makes the tap do nothing.
        if (this.adapter.beneficiaries.get(this.position).getBeneficiary_name().isEmpty()) {
            Log.i("TAG", "onClick: " + this.holder.accountNameText.getText());
            BankSelectionFragment bankSelectionFragment = new BankSelectionFragment();
            bankSelectionFragment.selectedPosition = this.position;
            // The adapter's context is cast to FragmentActivity, so the adapter must be built with
            // an activity context.
            bankSelectionFragment.show(((FragmentActivity) this.adapter.context).getSupportFragmentManager(), "SlideUpBottomDialogFragment");
        }
    }
}
