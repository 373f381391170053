/*
 * Backs a RecyclerView of editable bulk bank-transfer rows, where rows sets the row count and
 * recipients, beneficiaries and bankItems hold each row's data at the same index. getItemCount
 * pads those three lists for the last row, and onBindViewHolder copies a row's entries into its
 * holder. Watchers on each holder write edits back into the entries at the holder's current
 * position. A ten-character account number, typed while bankCode is non-empty, is checked through
 * apiService.verifyBankAccount, and a matching reply fills the row's recipient and beneficiary
 * with encrypted bank details. getValidRecipients filters recipients for submission, and the
 * remove button deletes one index from all four lists.
 */
package app.transfer.adapters;

import static app.util.AppUtils.decrypt;
import static app.util.AppUtils.encrypt;
import static app.util.AppUtils.encryptPositiveAmount;
import static app.util2.AppHelper.logListSize;
import static app.util2.AppHelper.logThrowable;
import static app.util2.AppHelper.newBuilder;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginBankBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.SaveBankBeneficiaryRequest;

import java.util.ArrayList;
import java.util.List;

import app.repository.TokenHolder;
import app.viewmodel.BankingViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;


/**
 * The four lists stay aligned by index: every bind, watcher and removal uses one position across
 * all of them, so adding or removing an entry in only one list puts the rows out of step.
 */
public class BankBulkRecipientAdapter extends RecyclerView.Adapter {
    /**
     * Read here for its size, which is the item count and decides where getItemCount inserts
     * padding entries; removals keep it in step with the data lists.
     */
    public List<Integer> rows;
    public Context context;


    /**
     * Each verification request's subscription is added here, so disposing this composite stops
     * replies from reaching the rows.
     */
    public CompositeDisposable disposables;
    /**
     * One bank for all rows: its value when a number is typed is sent with the request and, on
     * success, stored encrypted in that row. Null or empty means no request is sent.
     */
    public String bankCode;
    /**
     * Read alongside bankCode when a request starts, and stored encrypted in the row's beneficiary
     * on success.
     */
    public String bankName;
    public BankingViewModel apiService;
    /**
     * Per-row holder whose token is shown unchanged as the row's bank name; padding entries start
     * with an empty token.
     */
    public List<TokenHolder> bankItems;
    /**
     * Per-row beneficiary; an empty beneficiary_name marks the row unverified, which re-enables
     * its account field on bind and lets the account watcher send a request.
     */
    public List<SaveBankBeneficiaryRequest.BankBeneficiariesBean> beneficiaries;

    public List<BeginBankBulkTransfer.BulkRecipientsBean> recipients = new ArrayList<>();


    /**
     * rows is kept by reference, so removals through the remove button also shrink the caller's
     * list.
     */
    public BankBulkRecipientAdapter(List<Integer> rows, Context ctx, CompositeDisposable disposables, BankingViewModel apiService){
        this.rows = rows;
        this.context = ctx;
        this.disposables = disposables;
        this.apiService = apiService;
        // The data lists start empty even when rows does not. getItemCount() adds the entry for the last row
        // lazily.
        this.beneficiaries = new ArrayList<>();
        this.bankItems = new ArrayList<>();
        this.recipients = new ArrayList<>();

        logListSize(rows, newBuilder("myViewHolders: construct "), "TAG");
    }
    /**
     * Only index rows.size()-1 is padded, so the data lists keep pace when rows grows by one
     * between calls. With one row and empty lists, index 0 is filled in the first branch. With
     * three rows and two recipients, get(2) throws and the catch inserts at index 2. Once that
     * entry exists, get(2) returns it and later calls add nothing.
     */
    @Override
    public int getItemCount() {
        // make sure the last row has an entry in each of the data lists
        try {
            // With zero rows, add(-1) throws here, and the catch skips padding because rows is
            // empty.
            if(recipients != null && recipients.isEmpty() ){
                bankItems.add(rows.size()-1, new TokenHolder(""));
                beneficiaries.add(rows.size()-1, new SaveBankBeneficiaryRequest.BankBeneficiariesBean("","","",""));
                recipients.add(rows.size()-1, new BeginBankBulkTransfer.BulkRecipientsBean("","","","",""));
            }else if(recipients.get(rows.size() -1) == null ){
                bankItems.add(rows.size()-1, new TokenHolder(""));
                beneficiaries.add(rows.size()-1, new SaveBankBeneficiaryRequest.BankBeneficiariesBean("","","",""));
                recipients.add(rows.size()-1, new BeginBankBulkTransfer.BulkRecipientsBean("","","","",""));
            }
        }catch (Exception e){
            // Guards the zero-row case, where the insert index would be -1.
            if(rows.size() != 0){
                bankItems.add(rows.size()-1, new TokenHolder(""));
                beneficiaries.add(rows.size()-1, new SaveBankBeneficiaryRequest.BankBeneficiariesBean("","","",""));
                recipients.add(rows.size()-1, new BeginBankBulkTransfer.BulkRecipientsBean("","","","",""));
            }
        }
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);  // 1. Get LayoutInflater object.
        View view = inflater.inflate(R.layout.bank_itembulk, parent, false);
        return new BankBulkRecipientAdapter.BankRecipientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates BankRecipientViewHolder.
        BankRecipientViewHolder holder = (BankRecipientViewHolder) viewHolder;

        // A fresh listener is built on each bind with that bind's position and holder.
        holder.bankRow.setOnClickListener( new BeneficiaryClickListener2(this, position, holder));
        // Each setText here fires the holder's TextWatchers, so during a bind the narration and
        // amount are written back from their decrypted text.
        holder.narrationEdit.setText(decrypt(recipients.get(position).getTransfer_narration()));
        holder.accountNumberEdit.setText(decrypt(recipients.get(position).getAccount_number()));
        holder.amountEdit.setText(decrypt(recipients.get(position).getTransfer_amount()));
        holder.bankNameText.setText(bankItems.get(position).token);
        // Must follow the account-number setText above, because the account watcher it fires
        // clears accountNameText.
        holder.accountNameText.setText(decrypt(beneficiaries.get(position).getBeneficiary_name()));

        // Only rows without a verified name get the account field re-enabled. Rows with a
        // verified name get it disabled, as the watcher's success path does.
        if(beneficiaries.get(position).getBeneficiary_name().isEmpty()){
            holder.accountNumberEdit.setEnabled(true);
        }else{
            holder.accountNumberEdit.setEnabled(false);
        }


    }


    /**
     * Watchers are attached once per holder and find their row through getAdapterPosition() when they fire. A
     * recycled holder therefore writes into whichever row it is bound to at that moment.
     */
    public class BankRecipientViewHolder extends RecyclerView.ViewHolder {
        public View bankRow;
        public EditText accountNumberEdit;
        public ProgressBar loader;
        public TextView accountNameText, removeButton;
        public EditText narrationEdit , amountEdit;
        public TextView bankNameText;




        public BankRecipientViewHolder( View itemView) {
            super(itemView);
            bankRow =  itemView.findViewById(R.id.bank_name);
            accountNumberEdit = (EditText) itemView.findViewById(R.id.account_number_edit);
            removeButton = (TextView) itemView.findViewById(R.id.remove_recipent);
            bankNameText = (TextView) itemView.findViewById(R.id.bank_name_txt);
            narrationEdit = (EditText) itemView.findViewById(R.id.narration_bulk);
            amountEdit = (EditText) itemView.findViewById(R.id.amount_bulk);
            accountNameText = (TextView) itemView.findViewById(R.id.account_u_name);
            loader = (ProgressBar) itemView.findViewById(R.id.loader);

            //Show the Done action on the soft keyboard
            accountNumberEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            narrationEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            amountEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

            accountNumberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every change, including the setText from a bind, which is why the
                    // bind sets the name after the number.
                    accountNameText.setText("");
                    // Empty text, such as the clear done after a rejected or failed verification,
                    // stops here without storing anything.
                    if (!s.toString().isEmpty()) {

                        Log.i("TAG", "afterTextChanged: " + getAdapterPosition());

                        // Only exactly ten characters can trigger a check: nine just clear the
                        // name, and the tenth can start the request.
                        if (s.length() == 10)
                            if (bankCode != null && !bankCode.isEmpty()) {
                                // The request is skipped when this row already holds a verified
                                // name. This keeps the setText calls in onBindViewHolder on rebind from calling
                                // the service again.
                                if (getOuter().beneficiaries.get(getAdapterPosition()).getBeneficiary_name().isEmpty()){
                                    // bankCode and bankName are copied now, so a change to the
                                    // adapter's bank while the request runs does not alter what is
                                    // stored for this row.
                                    final String requestBankCode = bankCode;
                                    final String requestBankName = bankName;
                                    final String requestAccountNumber = s.toString();
                                    final BeginBankBulkTransfer.BulkRecipientsBean recipient = getOuter().recipients.get(getAdapterPosition());
                                    final SaveBankBeneficiaryRequest.BankBeneficiariesBean beneficiary = getOuter().beneficiaries.get(getAdapterPosition());
                                    loader.setVisibility(View.VISIBLE);

                                    // subscribeOn runs the call on the io scheduler, and observeOn
                                    // delivers the reply on the main thread, where the views below
                                    // are changed.
                                    disposables.add(apiService.verifyBankAccount(requestBankCode, requestAccountNumber)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(response -> {
                                                        // Only a reply whose code equals this constant can
                                                        // fill the row; any other code is handled as an
                                                        // invalid account.
                                                        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                                                            if (response.getData().getAccount_name().isEmpty()) {
                                                                loader.setVisibility(View.GONE);

                                                                // Clearing the number fires the account watcher,
                                                                // which wipes accountNameText, so the error text is
                                                                // set after this call to survive.
                                                                accountNumberEdit.setText("");
                                                                accountNameText.setText("Invaild Account info");
                                                                accountNameText.setTextColor(Color.RED);

                                                            } else {
                                                                loader.setVisibility(View.GONE);
                                                                accountNameText.setVisibility(View.VISIBLE);
                                                                accountNameText.setText(decrypt(response.getData().getAccount_name()));
                                                                accountNameText.setTextColor(Color.BLUE);
                                                                // Locks the verified number; binds keep it locked
                                                                // while the beneficiary name stays non-empty.
                                                                accountNumberEdit.setEnabled(false);

                                                                // The row entries are taken when the number was typed,
                                                                // not when the response arrives. The account name is stored
                                                                // as received, while bank code and number are
                                                                // encrypted here.
                                                                recipient.setAccount_name(response.getData().getAccount_name());
                                                                recipient.setBank_code(encrypt(requestBankCode));
                                                                recipient.setAccount_number(encrypt(requestAccountNumber));
                                                                //fill in the beneficiary entry


                                                                beneficiary.setBank_code(encrypt(requestBankCode));
                                                                beneficiary.setBank_name(encrypt(requestBankName));
                                                                beneficiary.setBeneficiary_account_no(encrypt(requestAccountNumber));
                                                                beneficiary.setBeneficiary_name(response.getData().getAccount_name());


                                                            }
                                                        } else {
                                                            // Same order as the empty-name case: the number is
                                                            // cleared before the message is written.
                                                            loader.setVisibility(View.GONE);

                                                            accountNumberEdit.setText("");
                                                            accountNameText.setTextColor(Color.RED);
                                                            accountNameText.setVisibility(View.VISIBLE);
                                                            accountNameText.setText("Invaild Account info");

                                                        }
                                                    },
                                                    throwable -> {
                                                        // A failed request resets the row like a rejected
                                                        // reply and also logs the throwable.
                                                        loader.setVisibility(View.GONE);

                                                        accountNumberEdit.setText("");
                                                        accountNameText.setText("");
                                                        accountNameText.setVisibility(View.VISIBLE);
                                                        accountNameText.setText("Invaild Account info");
                                                        accountNameText.setTextColor(Color.RED);
                                                        logThrowable(throwable, new StringBuilder().append("accept: "), "TAG");
                                                    }));
                                }
                            }
                    }
                }
            });


            // listen to the event of remove button
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rows, recipients, beneficiaries and bankItems are trimmed at the same index before notifyItemRemoved
                    // and notifyItemRangeChanged run. The size passed to notifyItemRangeChanged is therefore already the reduced
                    // count.
                    int position = getAdapterPosition();
                    getOuter().rows.remove(position);
                    getOuter().recipients.remove(position);
                    getOuter().beneficiaries.remove(position);
                    getOuter().bankItems.remove(position);

                    // notifyItemRangeChanged rebinds the rows after the removed one, giving them
                    // listeners built with their new positions.
                    getOuter().notifyItemRemoved(position);
                    getOuter().notifyItemRangeChanged(position, getOuter().rows.size());
                }
            });

            // Writes into the recipient at the holder's current position on every change,
            // including the setText from a bind.
            amountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only an amount above zero is stored, encrypted. Empty, non-positive or
                    // unparsable text clears the stored amount.
                    getOuter().recipients.get(getAdapterPosition()).setTransfer_amount(encryptPositiveAmount(s.toString()));
                }
            });

            narrationEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is not written, so deleting the whole narration leaves the last
                    // stored value in place.
                    if (s.toString().length() > 0)
                        getOuter().recipients.get(getAdapterPosition()).setTransfer_narration(encrypt(s.toString()));

                }
            });

        }

        final BankBulkRecipientAdapter getOuter(){
            return BankBulkRecipientAdapter.this;
        }
    }

    /**
     * Returns the stored bean objects themselves, not copies, keeping only those with a non-empty
     * decrypted amount and narration and a non-empty bank code. Padding entries start with an
     * empty bank code, which the verification success path fills in, so a row still holding that
     * empty value is dropped even with amount and narration typed.
     */
    public List<BeginBankBulkTransfer.BulkRecipientsBean> getValidRecipients(){
        ArrayList<BeginBankBulkTransfer.BulkRecipientsBean> validRecipient = new ArrayList<>();

        for (BeginBankBulkTransfer.BulkRecipientsBean recipient : recipients) {
            if (!decrypt(recipient.getTransfer_amount()).isEmpty() && decrypt(recipient.getTransfer_amount()).length() > 0
                    && decrypt(recipient.getTransfer_narration()).length() > 0 && recipient.getBank_code().length() > 0)
                validRecipient.add(recipient);
        }
        return validRecipient;
    }

}
