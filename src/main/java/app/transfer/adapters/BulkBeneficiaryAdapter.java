/*
 * Lists saved beneficiaries for a bulk transfer, each row with a checkbox, an amount field and a
 * narration field. Three parallel lists share one index per row: beneficiaries (supplied),
 * recipients (transfer entries) and checks (tick states). getItemCount grows the last two to match
 * beneficiaries, and RecyclerView calls it before binding, so entries exist when a row is bound.
 * Ticking a row copies the beneficiary username into its recipient; typing stores encrypted amount
 * and narration; getFilledRecipients picks the rows ready to send. setSelectAll drives a tick-all
 * or clear-all pass on the next rebind, and FlagResetRunnable ends the clearing.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;

import java.util.ArrayList;
import java.util.List;

public class BulkBeneficiaryAdapter extends RecyclerView.Adapter<BulkBeneficiaryAdapter.BulkRecipientViewHolder> {

    public List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> beneficiaries;
    /**
     * One entry per beneficiary at the same index; amount and narration are held encrypted, the
     * username as taken from the beneficiary bean.
     */
    public List<BeginVuvaaBulkTransfer.BulkRecipientsBean> recipients;

    /**
     * Tick state per row, indexed like beneficiaries; binding reads it so a recycled view shows
     * the tick of the row it now holds.
     */
    public List<BeginVuvaaBulkTransfer.Check> checks;
    public Context context;
    /**
     * selectAll and idle are both set by setSelectAll; a bind with selectAll false and idle false
     * clears every row, and idle goes back to true 3000 ms later.
     */
    public Boolean selectAll;
    public Boolean idle;


    @Override
    public BulkBeneficiaryAdapter.BulkRecipientViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.bankben_bulk, viewGroup, false);
        Log.i("TAG", "selectAll: vieeholder called");
        return new BulkRecipientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BulkRecipientViewHolder holder, final int position) {
        // Fills the row from decrypted stored values, then applies the tick-all or clear-all pass;
        // the recipient and check at this position must already exist, which the padding in
        // getItemCount provides.
        SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean beneficiary = beneficiaries.get(position);

        // The account number view is hidden; the name label shows the username and the bank label
        // shows the account name.
        holder.accountNumber.setVisibility(View.GONE);
        holder.accountName.setText(AppUtils.decrypt(beneficiary.getAccount_username()));
        holder.bankName.setText(AppUtils.decrypt(beneficiary.getAccount_name()));
        holder.amountInput.setText(AppUtils.decrypt(recipients.get(position).getTransfer_amount()));
        holder.narrationInput.setText(AppUtils.decrypt(recipients.get(position).getTransfer_narration()));

        // CompoundButton calls its change listener on any state change, including one made from
        // code, so this can run the holder's listener and write that state back into the lists.
        holder.checkBox.setChecked(checks.get(position).isCheck());
        Log.i("TAG", "isCheck: "+checks.get(0).isCheck());
        // Tick-all pass: every row, not only this one, is marked ticked and given its beneficiary
        // username, so one bind updates the whole model; inside the loop this row's tick is
        // reapplied and its fields enabled.
        if (selectAll){
            Log.i("TAG", AppHelper.newBuilder("bulk: ").append(recipients.size()).toString());
            AppHelper.logListSize(checks, new StringBuilder().append("check: "), "TAG");

            for (int i = 0; i < recipients.size(); i++) {
                Log.i("TAG", "position: "+i);
                checks.get(i).setCheck(true);
                holder.checkBox.setChecked(checks.get(position).isCheck());
                recipients.get(i).setVuvaa_username(beneficiaries.get(i).getAccount_username());
                holder.amountInput.setEnabled(true);
                holder.narrationInput.setEnabled(true);
            }
        }else {
            // Clear-all pass, run only while idle is false, that is after setSelectAll(false):
            // every tick is reset and every recipient's username, amount and narration emptied.
            if (!idle){
                for (int i = 0; i < recipients.size(); i++) {
                    checks.get(i).setCheck(false);
                    holder.checkBox.setChecked(checks.get(position).isCheck());
                    recipients.get(i).setVuvaa_username("");
                    recipients.get(i).setTransfer_amount("");
                    recipients.get(i).setTransfer_narration("");
                    holder.amountInput.setEnabled(false);
                    holder.narrationInput.setEnabled(false);
                }
                // Re-arm the clearing pass after three seconds
                Handler handler = new Handler();
                // After 3000 ms FlagResetRunnable sets idle to true, which stops further clear
                // passes; until then each bind repeats the clear and posts one more runnable.
                handler.postDelayed(new FlagResetRunnable(this), 3000);

            }
        }

    }

    /**
     * Holds one row's views and installs listeners that write edits straight into the adapter's
     * lists at getAdapterPosition(), the row's index at the time of the event.
     */
    public class BulkRecipientViewHolder extends RecyclerView.ViewHolder
    {
        public TextView accountNumber;
        public TextView accountName;
        public CheckBox checkBox;
        public TextView bankName;
        public TextView accountNumberAlt;
        public EditText amountInput;
        public EditText narrationInput;



        public BulkRecipientViewHolder(View itemView) {
            super(itemView);

            accountName = itemView.findViewById(R.id.accname);
            checkBox = itemView.findViewById(R.id.add_check);
            accountNumber = itemView.findViewById(R.id.accno);
            accountNumberAlt = itemView.findViewById(R.id.accno);
            narrationInput = itemView.findViewById(R.id.narration_bulk_bene);
            amountInput = itemView.findViewById(R.id.amount_bulk_bene);
            bankName = itemView.findViewById(R.id.bankname);

            // DONE as the IME action gives the keyboard a done key instead of moving focus to the
            // next field.
            narrationInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);


            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking links the row to its beneficiary by copying the username; unticking
                    // sets the amount to a single space, empties username and narration, and
                    // blanks both fields.
                    if (isChecked) {
                        Log.i("TAG", AppHelper.newBuilder("onCheckedChangedpos: ").append(getAdapterPosition()).toString());
                        // Checkbox is checked
                        checks.get(getAdapterPosition()).setCheck(true);
                        recipients.get(getAdapterPosition()).setVuvaa_username(beneficiaries.get(getAdapterPosition()).getAccount_username());
                        // Enable associated controls
                        amountInput.setEnabled(true);
                        narrationInput.setEnabled(true);
                    } else {
                        // Checkbox is unchecked
                        checks.get(getAdapterPosition()).setCheck(false);
                        recipients.get(getAdapterPosition()).setTransfer_amount(" ");
                        recipients.get(getAdapterPosition()).setVuvaa_username("");
                        recipients.get(getAdapterPosition()).setTransfer_narration("");
                        // Clearing these fields fires their watchers: the amount watcher stores
                        // what encryptPositiveAmount gives for empty text, while the narration
                        // watcher ignores empty text.
                        amountInput.setText("");
                        narrationInput.setText("");
                        // Disable associated controls
                        amountInput.setEnabled(false);
                        narrationInput.setEnabled(false);
                    }
                    Log.i("TAG", "ViewHolder: "+getAdapterPosition());
                }
            });

            narrationInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int position, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int position, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only non-empty narration is stored, encrypted, so erasing the field keeps
                    // the last non-empty narration in the model.
                    if (recipients!=null && recipients.get(getAdapterPosition()) !=null){
                            if ( s.length() > 0){
                                recipients.get(getAdapterPosition()).setTransfer_narration(AppUtils.encrypt(s.toString()));

                            }
                    }
                }
            });

            amountInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int position, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int position, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read again on every edit, so a recycled holder writes to the
                    // row it currently shows.
                    if (recipients!=null && recipients.get(getAdapterPosition()) !=null){
                        // Only an amount that parses above zero is stored, encrypted. Otherwise
                        // the stored amount is cleared.
                        recipients.get(getAdapterPosition()).setTransfer_amount(AppUtils.encryptPositiveAmount(s.toString()));

                    }
                }
            });
        }
    }

    /**
     * Recipients and checks start empty and are padded by getItemCount; selectAll false with idle
     * true means the first binds run neither pass.
     */
    public BulkBeneficiaryAdapter(List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> beneficiaries, Context context ){
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.recipients =new ArrayList<>();
        this.checks = new ArrayList<>();
        selectAll = false;
        idle =  true;
    }
    @Override
    public int getItemCount() {
        // Pads checks and recipients with blank entries while beneficiaries outnumber recipients.
        // Blanks go at the end, so filled rows keep their places. For example, 3 beneficiaries and
        // 0 recipients adds entries at 0, 1 and 2, leaving 3 of each.
        AppHelper.logListSize(beneficiaries, AppHelper.newBuilder("getItemCount: "), "TAG");
        // The size test inside the loop stops padding once recipients reach the beneficiary count,
        // so later calls add nothing; entries beyond a shrunken beneficiary list are not removed.
        for (int i = 0; i < beneficiaries.size(); i++) {
            if (beneficiaries.size() > recipients.size()){
                checks.add(new BeginVuvaaBulkTransfer.Check(false));
                recipients.add(new BeginVuvaaBulkTransfer.BulkRecipientsBean("","",""));
            }
        }
        Log.i("TAG", AppHelper.newBuilder("check: ").append(checks.size()).toString());
        AppHelper.logListSize(recipients, new StringBuilder().append("bulk_hash: "), "TAG");
        return beneficiaries.size();
    }

    /**
     * Keeps recipients whose decrypted amount and narration are both non-empty, in row order, as
     * the same bean objects; the tick state and username are not consulted.
     */
    public List<BeginVuvaaBulkTransfer.BulkRecipientsBean> getFilledRecipients() {
        // Create a new list to hold items that need to be kept
        List<BeginVuvaaBulkTransfer.BulkRecipientsBean> filteredRecipients = new ArrayList<>();

        for (BeginVuvaaBulkTransfer.BulkRecipientsBean recipient:recipients){
            if (!AppUtils.decrypt(recipient.getTransfer_amount()).isEmpty()){
                if (AppUtils.decrypt(recipient.getTransfer_amount()).length() > 0){
                    if (AppUtils.decrypt(recipient.getTransfer_narration()).length() > 0){
                        filteredRecipients.add(recipient);
                    }
                }
            }
        }
        return filteredRecipients;
    }

    /**
     * Sets both flags to the box's value and rebinds every row: true runs the tick-all pass, false
     * runs the clear-all pass on each bind until FlagResetRunnable sets idle back to true.
     */
    public void setSelectAll(boolean checked) {
        selectAll = checked;
        idle = selectAll;
        notifyDataSetChanged();
        Log.i("TAG", "ViewHolder: hey am notify");
        Log.i("TAG", "a: notif");
    }



}
