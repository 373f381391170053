/*
 * Shows saved bank beneficiaries as rows where the user ticks recipients and types an amount and
 * narration for each, building the request entries for a bulk bank transfer. Three lists run in
 * parallel by row position: beneficiaries from the caller, and recipients and checks, which
 * getItemCount pads so each row has one entry in each. The row's checkbox and text watchers write
 * into recipients and checks as the user edits. Binding replays that state into the views, and
 * getFilledRecipients picks the finished entries. The selectAll and resetAllowed flags make
 * binding tick every row or clear every row instead.
 */
package app.transfer.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginBankBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;

import java.util.ArrayList;
import java.util.List;

public class BulkBeneficiaryAdapter2 extends RecyclerView.Adapter {

    /**
     * Source rows. Its size is the item count, and recipients and checks must be at least as long
     * before any bind.
     */
    public List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> beneficiaries;
    public Context context;
    /**
     * One request entry per row. Amount and narration are kept as AppUtils.encrypt or
     * encryptPositiveAmount return them, and are read back through AppUtils.decrypt.
     */
    public List<BeginBankBulkTransfer.BulkRecipientsBean> recipients;
    /**
     * Tick state per row, kept apart from the CheckBox views so that binding can restore the right
     * state on a recycled row.
     */
    public List<BeginVuvaaBulkTransfer.Check> checks;
    /**
     * When true, every bind ticks all rows and copies each beneficiary's bank code, account name
     * and number into its recipient.
     */
    public Boolean selectAll;
    /**
     * When this is false and selectAll is false, binds clear every row. A ResetFlagRunnable sets
     * it back to true.
     */
    public Boolean resetAllowed;

    public BulkBeneficiaryAdapter2(List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> beneficiaries, Context context) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        recipients = new ArrayList<>();
        checks = new ArrayList<>();

        selectAll = false;
        resetAllowed = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bankben_bulk, parent, false);
        return new BulkBeneficiaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BulkBeneficiaryViewHolder bulkBeneficiaryViewHolder = (BulkBeneficiaryViewHolder) holder;
        SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean beneficiary = beneficiaries.get(position);

        // The shown bank details pass through AppUtils.decrypt, while the select paths copy the
        // beneficiary fields into recipients as they are.
        bulkBeneficiaryViewHolder.accountNo.setText(AppUtils.decrypt(beneficiary.getAccount_no()));
        bulkBeneficiaryViewHolder.accountName.setText(AppUtils.decrypt(beneficiary.getAccount_name()));
        bulkBeneficiaryViewHolder.bankName.setText(AppUtils.decrypt(beneficiary.getBank_name()));

        // Setting the text fires this holder's watchers, which write the shown text back into
        // recipients at the holder's adapter position. The empty check skips decrypt for blank
        // entries.
        bulkBeneficiaryViewHolder.amount.setText(recipients.get(position).getTransfer_amount().isEmpty() ? "" : AppUtils.decrypt(recipients.get(position).getTransfer_amount()));
        bulkBeneficiaryViewHolder.narration.setText(recipients.get(position).getTransfer_narration().isEmpty() ? "" : AppUtils.decrypt(recipients.get(position).getTransfer_narration()));
        // setChecked also runs the checkbox listener when the state changes, which copies or
        // blanks the recipient's bank details to match.
        bulkBeneficiaryViewHolder.checkBox.setChecked(checks.get(position).isCheck());
        Log.i("TAG", "isCheck: " + checks.get(0).isCheck());

        // Each bind in this mode re-ticks every entry, not just this row, but only this holder's
        // checkbox and fields change. Other rows pick up the ticks when they are bound.
        if (selectAll){
            Log.i("TAG", "bulk: " + recipients.size());
            Log.i("TAG", "check: " + checks.size());
            for (int i = 0; i < beneficiaries.size(); i++) {
                Log.i("TAG", "position: " + i);
                checks.get(i).setCheck(true);
                bulkBeneficiaryViewHolder.checkBox.setChecked(checks.get(position).isCheck());
                recipients.get(i).setBank_code(beneficiaries.get(i).getBank_code());
                recipients.get(i).setAccount_name(beneficiaries.get(i).getAccount_name());
                recipients.get(i).setAccount_number(beneficiaries.get(i).getAccount_no());
                bulkBeneficiaryViewHolder.amount.setEnabled(true);
                bulkBeneficiaryViewHolder.narration.setEnabled(true);
            }

        } else if (!resetAllowed){
            // Reset mode clears every tick, amount and narration and disables this row's fields.
            // The loop itself leaves bank code and account fields as they are. Each bind while the
            // flag is false repeats this and posts another delayed reset.
            Log.i("TAG", "onBindViewHolder: Am fired");
            for (int i = 0; i < recipients.size(); i++) {
                checks.get(i).setCheck(false);
                bulkBeneficiaryViewHolder.checkBox.setChecked(checks.get(position).isCheck());
                recipients.get(i).setTransfer_narration("");
                recipients.get(i).setTransfer_amount("");
                recipients.get(i).setTransfer_amount("");
                recipients.get(i).setTransfer_narration("");
                bulkBeneficiaryViewHolder.amount.setEnabled(false);
                bulkBeneficiaryViewHolder.narration.setEnabled(false);
            }
            // Set resetAllowed back to true after a 3 second delay
            new Handler().postDelayed(new ResetFlagRunnable(this), 3000);
        }


    }

    // Method to get filled recipients
    public List<BeginBankBulkTransfer.BulkRecipientsBean> getFilledRecipients() {
        // Keeps entries whose amount and narration both read back non-empty through
        // AppUtils.decrypt, in row order. The tick state in checks is not consulted; unticking a
        // row blanks both fields, which keeps it out. For example, a row with an amount but no
        // narration is left out.
        List<BeginBankBulkTransfer.BulkRecipientsBean> filledRecipients = new ArrayList<>();
        for (BeginBankBulkTransfer.BulkRecipientsBean recipient : recipients) {
            if (!AppUtils.decrypt(recipient.getTransfer_amount()).isEmpty() && AppUtils.decrypt(recipient.getTransfer_amount()).length() > 0 &&
                    AppUtils.decrypt(recipient.getTransfer_narration()).length() > 0) {
                filledRecipients.add(recipient);
            }
        }
        return filledRecipients;
    }
    @Override
    public int getItemCount() {
        Log.i("TAG", "getItemCount: " + beneficiaries.size());
        Log.i("TAG", "bulk_hash: " + recipients.size());
        // Pads recipients and checks with blank entries because onBindViewHolder indexes them by
        // position, and RecyclerView asks for the count before binding. For example, 3
        // beneficiaries and empty lists give 3 blank entries in each list. Blanks go at the end, so
        // rows already filled keep their places when beneficiaries grows. Entries are only added,
        // never removed, when beneficiaries shrinks.
        for (int i = 0; i < beneficiaries.size(); i++) {
            if (beneficiaries.size() > recipients.size()) {
                checks.add(new BeginVuvaaBulkTransfer.Check(false));
                recipients.add(new BeginBankBulkTransfer.BulkRecipientsBean("", "", "", "", ""));
            }

        }
        return beneficiaries.size();

    }

    /**
     * Holds one row's views. Its listeners are set once here and find their entry through
     * getAdapterPosition, so a recycled holder writes to the row it currently shows.
     */
    public class BulkBeneficiaryViewHolder extends RecyclerView.ViewHolder {
        public EditText narration;
        public EditText amount;
        public TextView bankName;
        public TextView accountNo;
        public TextView accountName;
        public CheckBox checkBox;


        public BulkBeneficiaryViewHolder(@NonNull View itemView) {
            super(itemView);
            accountName = itemView.findViewById(R.id.accname);
            checkBox = itemView.findViewById(R.id.add_check);
            accountNo = itemView.findViewById(R.id.accno);
            narration = itemView.findViewById(R.id.narration_bulk_bene);
            amount = itemView.findViewById(R.id.amount_bulk_bene);
            bankName = itemView.findViewById(R.id.bankname);
            // Both fields show a Done action on the keyboard instead of moving on to the next
            // field.
            narration.setImeOptions(EditorInfo.IME_ACTION_DONE);
            amount.setImeOptions(EditorInfo.IME_ACTION_DONE);

            // Ticking copies the beneficiary's bank code, account name and number into the
            // recipient, and unticking blanks the whole entry. In both cases the amount and
            // narration fields are enabled only while ticked.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    recipients.get(getAdapterPosition()).setBank_code(beneficiaries.get(getAdapterPosition()).getBank_code());
                    recipients.get(getAdapterPosition()).setAccount_name(beneficiaries.get(getAdapterPosition()).getAccount_name());
                    recipients.get(getAdapterPosition()).setAccount_number(beneficiaries.get(getAdapterPosition()).getAccount_no());
                    Log.i("TAG", "onCheckedChangedpos: " + getAdapterPosition());
                    checks.get(getAdapterPosition()).setCheck(true);
                } else {
                    checks.get(getAdapterPosition()).setCheck(false);
                    recipients.get(getAdapterPosition()).setBank_code("");
                    recipients.get(getAdapterPosition()).setAccount_name("");
                    recipients.get(getAdapterPosition()).setAccount_number("");
                    recipients.get(getAdapterPosition()).setTransfer_narration("");
                    recipients.get(getAdapterPosition()).setTransfer_amount("");
                    // Clearing the fields fires the watchers below, which leave the blanked
                    // recipient blank.
                    amount.setText("");
                    narration.setText("");
                }
                amount.setEnabled(isChecked);
                narration.setEnabled(isChecked);
            });

            narration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only non-empty text is stored, so erasing the narration leaves the last
                    // typed value in recipients until the row is unticked or reset.
                    if (recipients != null && recipients.get(getAdapterPosition()) != null && s.length() > 0) {
                        recipients.get(getAdapterPosition()).setTransfer_narration(AppUtils.encrypt(s.toString()));
                    }
                }
            });

            amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (recipients != null && recipients.get(getAdapterPosition()) != null) {
                        // Only amounts greater than zero are stored. Empty, zero, negative or
                        // unparsable text clears the stored amount.
                        recipients.get(getAdapterPosition()).setTransfer_amount(AppUtils.encryptPositiveAmount(s.toString()));
                    }
                }
            });
        }
    }
}
