/*
 * Lists saved bank beneficiaries in a RecyclerView and reports a tapped row to a selection
 * listener. Each bind decrypts the account number, name and bank name for display and attaches a
 * BeneficiaryClickListener3 holding this adapter and the row's bean. On a tap that listener calls
 * onBeneficiarySelected through the adapter's listener field, so replacing that field changes
 * where later taps go.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;

import java.util.List;

import app.util.AppUtils;

public class SavedBeneficiaryAdapter2 extends RecyclerView.Adapter<SavedBeneficiaryAdapter2.SavedBeneficiaryViewHolder> {

    public List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> beneficiaries;
    public BeneficiarySelectionListener listener;
    public Context context;

    public SavedBeneficiaryAdapter2(Context context, List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> beneficiaries,
                                    BeneficiarySelectionListener listener) {

        this.beneficiaries = beneficiaries;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public SavedBeneficiaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.saved_benefit, parent, false);
        return new SavedBeneficiaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedBeneficiaryViewHolder holder, int position) {
        // The caller's list is read directly by position, and getItemCount returns its current
        // size.
        SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean userItem = beneficiaries.get(position);
        holder.accountNumber.setText(AppUtils.decrypt(userItem.getAccount_no()));
        holder.accountName.setText(AppUtils.decrypt(userItem.getAccount_name()));
        holder.bankName.setText(AppUtils.decrypt(userItem.getBank_name()));

        // A new listener is made on every bind, so a recycled row reports the bean it currently
        // shows rather than the one it showed before.
        holder.container.setOnClickListener(new BeneficiaryClickListener3(this, userItem));

    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    public class SavedBeneficiaryViewHolder extends RecyclerView.ViewHolder {
        public TextView bankName, accountNumber, accountName;
        public ConstraintLayout container;

        public SavedBeneficiaryViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.save_beneficiary_lyt);
            accountName = itemView.findViewById(R.id.accname);
            accountNumber = itemView.findViewById(R.id.accno);
            bankName = itemView.findViewById(R.id.bankname);
        }
    }

    /**
     * Receives the raw bean fields in the order bank name, account number, account name, bank
     * code; they are not decrypted as the displayed text is.
     */
    public interface BeneficiarySelectionListener {
        void onBeneficiarySelected(String bankName, String accountNo,String accountName,String bankCode);
    }
}
