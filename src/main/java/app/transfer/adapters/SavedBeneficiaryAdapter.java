/*
 * Shows saved beneficiaries as rows with decrypted username and account name, and gives each row a
 * BeneficiarySelectListener that hands the tapped beneficiary to the listener supplied at
 * construction. The adapter keeps no selection state of its own; it reads the list by reference,
 * so changes made by the owner show after a notify call.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;

import java.util.List;

public class SavedBeneficiaryAdapter extends RecyclerView.Adapter<SavedBeneficiaryAdapter
        .SavedBeneficiaryViewHolder> {

    public List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> beneficiaries;

    /**
     * Typed as the empty interface below, but BeneficiarySelectListener casts it to
     * BeneficiaryPickerHandler, so an object of that type has to be passed in.
     */
    public BeneficiarySelectionListener listener;

    public Context context;


    public class SavedBeneficiaryViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout beneficiaryLayout;
        public TextView accountName;
        public TextView bankName;


        public SavedBeneficiaryViewHolder(View itemView) {
            super(itemView);

            beneficiaryLayout = itemView.findViewById(R.id.save_beneficiary_lyt);
            accountName = itemView.findViewById(R.id.accname);
            bankName = itemView.findViewById(R.id.bankname);
        }
    }

    public SavedBeneficiaryAdapter(Context context, List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> beneficiaries, BeneficiarySelectionListener listener){
        this.beneficiaries = beneficiaries;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Has no methods; it only names the type accepted for listener.
     */
    public interface BeneficiarySelectionListener {
    }

    @Override
    public SavedBeneficiaryAdapter.SavedBeneficiaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SavedBeneficiaryAdapter.SavedBeneficiaryViewHolder(LayoutInflater.from(context).inflate(R.layout.vuvaa_saved_benefit, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SavedBeneficiaryViewHolder holder, final int position) {
        SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean beneficiary = beneficiaries.get(position);

        // Labels show decrypted values, while the click listener receives the bean itself, so the
        // receiver gets the stored values.
        holder.accountName.setText(AppUtils.decrypt(beneficiary.getAccount_username()));
        holder.bankName.setText(AppUtils.decrypt(beneficiary.getAccount_name()));




        // A new listener is set on each bind, replacing the one from the view's previous row, so a
        // recycled view points at the beneficiary it now shows.
        holder.beneficiaryLayout.setOnClickListener(new BeneficiarySelectListener(this,beneficiary));

    }
    @Override
    public int getItemCount() {
        // The row count follows the list size, with no padding or filtering.
        return beneficiaries.size();
    }
}
