/*
 * Opens a bank selection bottom sheet for a bulk recipient row whose saved beneficiary has an
 * empty name, and tells the sheet which row it serves. Rows whose beneficiary has a name ignore
 * clicks.
 */
package app.transfer.adapters;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.BankSelectionFragment;

public class BeneficiaryClickListener2 implements View.OnClickListener {

    public final BankBulkRecipientAdapter adapter;
    public final int position;
    public final BankBulkRecipientAdapter.BankRecipientViewHolder holder;

    public BeneficiaryClickListener2(BankBulkRecipientAdapter adapter, int position, BankBulkRecipientAdapter.BankRecipientViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.beneficiaries.get(position).getBeneficiary_name().isEmpty()) {
            Log.i("TAG", "onClick: " + holder.getAdapterPosition());
            BankSelectionFragment bottomSheetFragment = new BankSelectionFragment();
            bottomSheetFragment.selectedPosition = position;
            // The cast needs the adapter's context to be a FragmentActivity. The tag names this
            // sheet in that activity's fragment manager.
            bottomSheetFragment.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "SlideUpBottomDialogFragment");
        }
    }
}
