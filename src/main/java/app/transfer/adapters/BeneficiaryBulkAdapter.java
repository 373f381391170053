/*
 * Shows saved bank beneficiaries with a checkbox each and tracks which ones are ticked. recipients
 * and checks run parallel to beneficiaries, and getItemCount pads them with blank entries and
 * unticked flags. Ticking a box copies the beneficiary's bank code, name, account number and id
 * into the matching recipient, and unticking blanks it. The selectAll and canReset flags make
 * binding tick every row or clear every row; after a clear, ResetSelectionRunnable sets canReset
 * back to true three seconds later. getSelectedBeneficiaries turns the ticked rows into
 * delete-request entries built from the stored ids.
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
import com.dalverix.vuvaalifestyle.model.api.request.BeginBankBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.DeleteSavedBenefical;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;

import app.util.AppUtils;
import app.util2.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryBulkAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> beneficiaries;

    public List<BeginBankBulkTransfer.BulkRecipientsBean> recipients;
    public List<DeleteSavedBenefical.BeneficiariesBean> selectedBeneficiaries;
    public List<BeginVuvaaBulkTransfer.Check> checks;
    /**
     * While true, every bind marks all rows as selected and copies all beneficiaries into
     * recipients.
     */
    public Boolean selectAll;
    /**
     * Starts true. While false, every bind clears all selections and schedules a reset of this
     * flag to true.
     */
    public Boolean canReset;

    public BeneficiaryBulkAdapter(List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> beneficiaries,
                                  Context context) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.recipients = new ArrayList<>();
        this.selectedBeneficiaries = new ArrayList<>();
        this.selectedBeneficiaries = new ArrayList<>();
        this.checks = new ArrayList<>();
        selectAll = false;
        canReset = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).
                inflate(R.layout.bankben_bulk_delete, parent, false);
        return new BeneficiaryViewHolder(v);
    }

    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        public TextView accountNameText;
        public CheckBox checkBox;
        public TextView accountNumberText;
        public TextView bankNameText;

        public BeneficiaryViewHolder(@NonNull View itemView) {
            super(itemView);
            accountNameText = itemView.findViewById(R.id.accname);
            checkBox = itemView.findViewById(R.id.add_check);
            accountNumberText = itemView.findViewById(R.id.accno);
            bankNameText = itemView.findViewById(R.id.bankname);

            // Set once per holder; it also fires when onBindViewHolder changes the checkbox state,
            // so binding can write into recipients as well.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        outer().recipients.get(getAdapterPosition()).setBank_code(outer().beneficiaries.get(getAdapterPosition()).getBank_code());
                        outer().recipients.get(getAdapterPosition()).setAccount_name(outer().beneficiaries.get(getAdapterPosition()).getAccount_name());
                        outer().recipients.get(getAdapterPosition()).setAccount_number(outer().beneficiaries.get(getAdapterPosition()).getAccount_no());
                        // transfer_amount carries the beneficiary id here;
                        // getSelectedBeneficiaries reads it back to build delete entries.
                        outer().recipients.get(getAdapterPosition()).setTransfer_amount(outer().beneficiaries.get(getAdapterPosition()).getBeneficiary_id());
                        Log.i("TAG", "onCheckedChangedpos: "+getAdapterPosition());
                        outer().checks.get(getAdapterPosition()).setCheck(true);
                    }else{
                        // An empty account number is what drops the row from
                        // getSelectedBeneficiaries.
                        outer().checks.get(getAdapterPosition()).setCheck(false);
                        outer().recipients.get(getAdapterPosition()).setBank_code("");
                        outer().recipients.get(getAdapterPosition()).setAccount_name("");
                        outer().recipients.get(getAdapterPosition()).setAccount_number("");
                        outer().recipients.get(getAdapterPosition()).setTransfer_narration("");
                        outer().recipients.get(getAdapterPosition()).setTransfer_amount("");
                    }
                }
            });
        }
        final BeneficiaryBulkAdapter outer(){
            return BeneficiaryBulkAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BeneficiaryViewHolder b = (BeneficiaryViewHolder) holder;
        SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean beneficiary = beneficiaries.get(position);
        // Values are decrypted for display only; recipients receive the beneficiary values as they
        // are held in the list.
        b.accountNumberText.setText(AppUtils.decrypt(beneficiary.getAccount_no()));
        b.accountNameText.setText(AppUtils.decrypt(beneficiary.getAccount_name()));
        b.bankNameText.setText(AppUtils.decrypt(beneficiary.getBank_name()));
        Log.i("TAG", "isCheck: " + checks.get(0).isCheck());
        if(selectAll){
            Log.i("TAG", "bulk: "+recipients.size());
            AppHelper.logListSize(checks,new StringBuilder().append("check: "),"TAG");
            // Marks every row and copies every beneficiary, not just this one; the loop bound
            // relies on getItemCount having padded recipients and checks to the length of
            // beneficiaries.
            for (int i=0 ; i< recipients.size(); i++){
                Log.i("TAG", "position: "+i);
                checks.get(i).setCheck(true);
                b.checkBox.setChecked(checks.get(position).isCheck());
                recipients.get(i).setBank_code(beneficiaries.get(i).getBank_code());
                recipients.get(i).setAccount_name(beneficiaries.get(i).getAccount_name());
                recipients.get(i).setAccount_number(beneficiaries.get(i).getAccount_no());
                recipients.get(i).setTransfer_amount(beneficiaries.get(i).getBeneficiary_id());
            }
        }else{
            if(!canReset)
            {
                Log.i("TAG", "onBindViewHolder: Am fired");
                for (int i=0 ; i< recipients.size(); i++){
                    // All check flags, account numbers and amounts are cleared. This row's checkbox follows the
                    // flag read for its own position.
                    b.checkBox.setChecked(checks.get(position).isCheck());
                    checks.get(i).setCheck(false);
                    recipients.get(i).setAccount_number("");
                    recipients.get(i).setTransfer_narration("");
                    recipients.get(i).setTransfer_amount("");
                    recipients.get(i).setTransfer_amount("");
                    recipients.get(i).setTransfer_narration("");
                }
                // new Handler() uses the looper of the binding thread; until the runnable runs,
                // each further bind clears again and posts another runnable.
                final Handler handler = new Handler();
                handler.postDelayed(new ResetSelectionRunnable(this), 3000);
            }
            // Restores the box from the stored flag, so a recycled holder shows its new row's
            // state; after a clear this unticks the box, and if it was ticked the listener blanks
            // this row's recipient too.
            b.checkBox.setChecked(checks.get(position).isCheck());
        }
    }

    /**
     * Also pads recipients and checks with blank entries until they match beneficiaries in size.
     * Blanks go at the end, so filled rows keep their places. Example: with 3 beneficiaries and 1
     * recipient, passes 0 and 1 add at indexes 1 and 2, reaching 3 entries, and pass 2 adds nothing.
     */
    @Override
    public int getItemCount() {
        Log.i("TAG", "getItemCount: "+beneficiaries.size());
        AppHelper.logListSize(recipients,new StringBuilder().append("bulk_hash: "),"TAG");
        for (int i=0 ;i< beneficiaries.size();i++){
            if (beneficiaries.size()>recipients.size()){
                // checks grows together with recipients, so index i is valid in both lists for
                // every beneficiary.
                checks.add(new BeginVuvaaBulkTransfer.Check(false));
                recipients.add(new BeginBankBulkTransfer.BulkRecipientsBean("",
                        "","","",""));
            }
        }

        return beneficiaries.size();
    }

    /**
     * Clears and refills the same list object, so a list returned earlier changes on the next
     * call. Example: rows 0 and 2 ticked give two entries holding those rows' ids, in row order.
     */
    public List<DeleteSavedBenefical.BeneficiariesBean> getSelectedBeneficiaries() {
        selectedBeneficiaries.clear();
        for (int i=0 ;i< recipients.size();i++) {
            if (!recipients.get(i).getAccount_number().isEmpty()) {
                DeleteSavedBenefical.BeneficiariesBean selectedBeneficiary =
                        new DeleteSavedBenefical.BeneficiariesBean(recipients.get(i).getTransfer_amount());
                selectedBeneficiaries.add(selectedBeneficiary);
            }
        }
        return selectedBeneficiaries;
    }
}
