/*
 * Shows saved beneficiaries in a RecyclerView list with a checkbox per row and tracks which are
 * picked for a bulk action. Three lists run side by side by index: beneficiaries from the caller,
 * and checks and recipients, which getItemCount pads to the same length before any bind reads
 * them. Checkbox listeners in the view holder, and the selectAll and enabled flags read during
 * binding, write into checks and recipients. getSelectedBeneficiaries then reads recipients back
 * out. Setting enabled to false clears every row on the next bind, and ResetFlagTask sets it back
 * to true three seconds later.
 */
package app.transfer.adapters;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.DeleteSavedBenefical;
import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public class BulkTransferAdapter extends RecyclerView.Adapter<BulkTransferAdapter.BulkViewHolder>{
    private static final String TAG = "TAG";
    public Context context;
    public List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> beneficiaries;
    /**
     * Per-row entry at the same index as beneficiaries; an empty username marks the row as not
     * selected, and the transfer amount is filled with the beneficiary id when the row is chosen.
     */
    public List<BeginVuvaaBulkTransfer.BulkRecipientsBean> recipients;
    public List<DeleteSavedBenefical.BeneficiariesBean> selected;
    public List<BulkViewHolder> holders;
    /**
     * When true, every bind checks all rows and fills all recipients from beneficiaries; nothing
     * in this class sets it back to false.
     */
    public Boolean selectAll;
    /**
     * When false, the next bind clears every row; a ResetFlagTask posted from that bind sets it to
     * true again.
     */
    public Boolean enabled;
    /**
     * Per-row checkbox state at the same index as beneficiaries; onBindViewHolder restores each
     * checkbox from here because holders are reused across rows.
     */
    public List<BeginVuvaaBulkTransfer.Check> checks;



    public BulkTransferAdapter(List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> beneficiaries, Context context) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.recipients = new ArrayList<>();
        // result unused
        new ArrayList<>();
        this.holders = new ArrayList<>();
        this.selected = new ArrayList<>();
        this.selectAll = false;
        this.enabled = true;
        this.checks = new ArrayList<>();
    }
    /**
     * Rebuilds the shared selected list on each call, keeping one entry per recipient whose
     * username is non-empty and carrying its transfer amount, which the checkbox sets to the
     * beneficiary id. For example, rows 0 and 2 checked out of 3 give two entries. The same list
     * object is returned every time, so an earlier result changes on the next call.
     */
    public List<DeleteSavedBenefical.BeneficiariesBean> getSelectedBeneficiaries() {
        selected.clear();
        for(int i = 0; i < recipients.size(); i++ ){
            if(!recipients.get(i).getVuvaa_username().isEmpty()){
                selected.add(new DeleteSavedBenefical.BeneficiariesBean(recipients.get(i).getTransfer_amount()));
            }
        }
        return selected;
    }

    @NonNull
    @Override
    public BulkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bankben_bulk_delete, parent, false);
        holders.add(new BulkViewHolder(view));
        Log.i(TAG, "selectAll: vieeholder called");
        return new BulkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BulkViewHolder holder, int position) {
        SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean userItem = beneficiaries.get(position);
        holder.accountName.setText(AppUtils.decrypt(userItem.getAccount_name()));
        holder.bankName.setText(AppUtils.decrypt(userItem.getAccount_username()));
        holder.checkBox.setChecked(checks.get(position).isCheck());
        // Select-all pass: for 3 beneficiaries, indices 0 to 2 are checked and given a username
        // and beneficiary id, so recipients must already be padded to beneficiaries.size(), which
        // getItemCount ensures.
        if(selectAll) {
            Log.i(TAG, "bulk: " + recipients.size());
            Log.i(TAG, "check: " + checks.size());
            for (int i = 0; i < beneficiaries.size(); i++) {
                Log.i(TAG, "position: " + i);
                checks.get(i).setCheck(true);
                holder.checkBox.setChecked(checks.get(position).isCheck());
                recipients.get(i).setVuvaa_username(beneficiaries.get(i).getAccount_username());
                recipients.get(i).setTransfer_amount(beneficiaries.get(i).getBeneficiary_id());
            }
        }else if(enabled == false){

            // Clears username, amount and narration for every recipient and unchecks every row, so
            // getSelectedBeneficiaries returns an empty list afterwards.
            for (int i = 0; i < recipients.size(); i++) {
                checks.get(i).setCheck(false);
                holder.checkBox.setChecked(checks.get(position).isCheck());
                recipients.get(i).setVuvaa_username("");
                recipients.get(i).setTransfer_amount("");
                recipients.get(i).setTransfer_narration("");
            }
            // A Handler built with no argument uses the calling thread's looper, here the main
            // thread; each bind while enabled is false posts another 3000 ms reset.
            Handler handler = new Handler();
            handler.postDelayed(new ResetFlagTask(this), 3000);
        }


    }



    @Override
    public int getItemCount() {
        Log.i(TAG, "getItemCount: " + beneficiaries.size());
        // RecyclerView asks for the count before binding, so the lists are padded here before
        // onBindViewHolder reads them. New unselected entries go in at the end. For example, 3
        // beneficiaries and 1 recipient add entries at 1 and 2, and the old one stays at 0. The
        // lists never shrink.
        for (int i = 0; i < beneficiaries.size(); i++) {
            if (beneficiaries.size()> recipients.size()){
                checks.add(new BeginVuvaaBulkTransfer.Check(false));
                recipients.add(new BeginVuvaaBulkTransfer.BulkRecipientsBean("", "",""));

            }
        }
        Log.i(TAG, "check: " + checks.size());
        Log.i(TAG, "bulk_hash: " + recipients.size());
        return beneficiaries.size();
    }

    /**
     * Row holder whose checkbox listener writes straight into the adapter's checks and recipients
     * at getAdapterPosition, so the state outlives view recycling.
     */
    public class BulkViewHolder extends RecyclerView.ViewHolder {
        public TextView accountName, accountNumber, bankName;
        public CheckBox checkBox;

        public BulkViewHolder(@NonNull View itemView) {
            super(itemView);
            accountName = itemView.findViewById(R.id.accname);
            checkBox = itemView.findViewById(R.id.add_check);
            accountNumber = itemView.findViewById(R.id.accno);
            bankName = itemView.findViewById(R.id.bankname);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked == true){
                        Log.i(TAG, "onCheckedChangedpos: " + getAdapterPosition());
                        outerAdapter().checks.get(getAdapterPosition()).setCheck(true);
                        outerAdapter().recipients.get(getAdapterPosition()).setVuvaa_username(beneficiaries.get(getAdapterPosition()).getAccount_username());
                        outerAdapter().recipients.get(getAdapterPosition()).setTransfer_amount(beneficiaries.get(getAdapterPosition()).getBeneficiary_id());

                    }
                    else{
                        outerAdapter().checks.get(getAdapterPosition()).setCheck(false);
                        // Unchecking blanks the row; the amount becomes a single space, but
                        // selection is judged by the empty username, so the row drops out of
                        // getSelectedBeneficiaries.
                        outerAdapter().recipients.get(getAdapterPosition()).setTransfer_amount(" ");
                        outerAdapter().recipients.get(getAdapterPosition()).setVuvaa_username("");
                        outerAdapter().recipients.get(getAdapterPosition()).setTransfer_narration("");

                    }
                    Log.i(TAG, "ViewHolder: " + getAdapterPosition());

                }
            });

        }
        /**
         * Returns the enclosing adapter instance, which owns the checks and recipients lists.
         */
        final BulkTransferAdapter outerAdapter() {
            return BulkTransferAdapter.this;
        }


    }
}
