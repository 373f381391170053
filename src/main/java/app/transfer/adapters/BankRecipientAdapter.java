/*
 * Backs a list of bank transfer recipient rows that the user fills by typing account numbers. Four
 * lists run in parallel by row index: positions sets the row count, while names, recipients and
 * beneficiaries hold each row's bank label and request data. getItemCount inserts blank entries
 * into the last three when positions grows, and the remove button takes the same index out of all
 * four. Typing a ten-character number starts an account check through the view model. A successful
 * result fills the row's recipient and beneficiary entries, and getFilledBeneficiaries then
 * returns the rows that hold an account number.
 */
package app.transfer.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginBankBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.SaveBankBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyBankAccountResponse;

import app.repository.TokenHolder;
import app.util.AppUtils;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BankRecipientAdapter extends RecyclerView.Adapter {

    /**
     * Only its size and index removals are used in this class; the stored values are never read.
     */
    public List<Integer> positions = new ArrayList<>();
    /**
     * Per-row bank label: onBindViewHolder shows the token of the matching entry.
     */
    public List<TokenHolder> names ;
    public List<SaveBankBeneficiaryRequest.BankBeneficiariesBean> beneficiaries ;
    public List<BeginBankBulkTransfer.BulkRecipientsBean> recipients;

    public Context context;
    /**
     * Read when a verification starts and copied into final locals; a null or empty bankCode keeps
     * verification from starting.
     */
    public String bankCode,bankName;
    public BankingViewModel verifier;
    /**
     * Every verification subscription is added here, so disposing this container cancels checks
     * still in flight.
     */
    public CompositeDisposable disposables;

    public BankRecipientAdapter(List<Integer> positions, Context context, CompositeDisposable disposables, BankingViewModel verifier) {
        this.positions = positions;
        this.context = context;
        this.disposables = disposables;
        this.verifier = verifier;
        this.names = new ArrayList<>();
        this.beneficiaries = new ArrayList<>();
        this.recipients = new ArrayList<>();
        AppHelper.logListSize(positions,new StringBuilder().append("myViewHolders: construct "),"TAG");
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.bank_add_bulk,parent,false);

        return new BankRecipientHolder(v);
    }

    public class BankRecipientHolder extends RecyclerView.ViewHolder {
        public View container;
        public EditText accountNumberInput;
        public TextView removeButton;
        public TextView bankNameText;
        public TextView accountNameText;
        public ProgressBar loader;
        public BankRecipientHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.bank_name);

            accountNumberInput = itemView.findViewById(R.id.account_number_edit);
            removeButton = itemView.findViewById(R.id.remove_recipent);
            bankNameText = itemView.findViewById(R.id.bank_name_txt);
            accountNameText = itemView.findViewById(R.id.account_u_name);
            loader = itemView.findViewById(R.id.loader);


            // Added once per holder, so it also fires for the setText calls in onBindViewHolder
            // and acts on whichever row the holder is bound to at that moment.
            accountNumberInput.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) {
                    // Any edit clears the shown name, so a name stays visible only while the
                    // number that produced it is unchanged.
                    accountNameText.setText("");
                    if(!s.toString().isEmpty()){
                        Log.i("TAG", "afterTextChanged: "+ getAdapterPosition());
                        // Exactly ten characters start a check; nine or eleven characters do
                        // nothing.
                        if(s.length() == 10){
                            // Rows that already carry a verified name are skipped, so text set
                            // into a bound verified row does not send a second request.
                            if(bankCode != null && !bankCode.isEmpty()&& outer().beneficiaries.get(getAdapterPosition()).getBeneficiary_name().isEmpty()){
                                loader.setVisibility(View.VISIBLE);
                                accountNameText.setVisibility(View.GONE);
                                // The row, its two entries, the bank and the number are captured
                                // before the request, so the result is written to the row that
                                // asked even if the holder is rebound or the bank selection
                                // changes before the response arrives.
                                final int row = getAdapterPosition();
                                final BeginBankBulkTransfer.BulkRecipientsBean recipientRow = outer().recipients.get(row);
                                final SaveBankBeneficiaryRequest.BankBeneficiariesBean beneficiaryRow = outer().beneficiaries.get(row);
                                final String requestBankCode = bankCode;
                                final String requestBankName = bankName;
                                final String requestAccountNumber = s.toString();
                                // subscribeOn runs the request on the IO scheduler and observeOn
                                // delivers the result on the main thread, where the views below
                                // may be touched.
                                disposables.add(verifier.verifyBankAccount(requestBankCode,requestAccountNumber)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<VerifyBankAccountResponse>() {
                                            @Override
                                            public void accept(VerifyBankAccountResponse verifyBankAccountResponse) {
                                                // Only a response code equal to this fixed string
                                                // counts as success; any other code takes the else
                                                // branch below.
                                                if(verifyBankAccountResponse.getResponse_code().equals("u5Czt7wY7Vw=")){
                                                    if(!verifyBankAccountResponse.getData().getAccount_name().isEmpty()){
                                                        loader.setVisibility(View.GONE);
                                                        accountNameText.setVisibility(View.VISIBLE);
                                                        // The returned name is decrypted for display. The
                                                        // name is stored as returned; the other values stored
                                                        // in both lists are the results of AppUtils.encrypt.
                                                        accountNameText.setText(AppUtils.decrypt(verifyBankAccountResponse.getData().getAccount_name()));
                                                        accountNameText.setTextColor(Color.BLUE);
                                                        // Locking the input keeps the stored number matching
                                                        // what is shown; onBindViewHolder applies the same
                                                        // lock to rows that have a name.
                                                        accountNumberInput.setEnabled(false);
                                                        recipientRow.setAccount_name(verifyBankAccountResponse.getData().getAccount_name());
                                                        recipientRow.setBank_code(AppUtils.encrypt(requestBankCode));
                                                        recipientRow.setAccount_number(AppUtils.encrypt(requestAccountNumber));
                                                        beneficiaryRow.setBank_code(AppUtils.encrypt(requestBankCode));
                                                        beneficiaryRow.setBank_name(AppUtils.encrypt(requestBankName));
                                                        beneficiaryRow.setBeneficiary_account_no(AppUtils.encrypt(requestAccountNumber));
                                                        beneficiaryRow.setBeneficiary_name(verifyBankAccountResponse.getData().getAccount_name());
                                                        // Returning here skips the red text color applied
                                                        // after both failure branches.
                                                        return;
                                                    }
                                                    else {
                                                        loader.setVisibility(View.GONE);
                                                        // Clearing the input fires this watcher again, which
                                                        // empties the name text and stops at its empty
                                                        // check, so the message must be set after this call.
                                                        accountNumberInput.setText("");
                                                        accountNameText.setText("Invaild Account info");
                                                    }
                                                }else{
                                                    // A non-success code clears the input without a
                                                    // message; the name text was already emptied when
                                                    // the number changed.
                                                    loader.setVisibility(View.GONE);
                                                    accountNumberInput.setText("");
                                                }
                                                // Reached by both failure branches, so text in this
                                                // view shows red until a later success sets it blue.
                                                accountNameText.setTextColor(Color.RED);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                // On an error the input is cleared so the number can
                                                // be typed again; the row's entries stay unchanged.
                                                loader.setVisibility(View.GONE);
                                                accountNumberInput.setText("");
                                                AppHelper.logThrowable(throwable,new StringBuilder().append("accept: "), "TAG");
                                            }
                                        }));
                            }
                        }
                    }
                }
            });
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // positions, names, recipients and beneficiaries each lose the entry at the
                    // same index.
                    int position = getAdapterPosition();
                    // The argument is a primitive int, so List.remove(int) removes by index rather
                    // than removing an equal Integer value.
                    outer().positions.remove(position);
                    outer().names.remove(position);
                    outer().recipients.remove(position);
                    outer().beneficiaries.remove(position);
                    // The range change rebinds the rows that moved up, so their click listeners
                    // get the new positions captured in onBindViewHolder.
                    outer().notifyItemRemoved(position);
                    outer().notifyItemRangeChanged(position,outer().positions.size());
                }
            });
        }
        /**
         * Gives the listener code access to the enclosing adapter's lists.
         */
        final BankRecipientAdapter outer(){
            return BankRecipientAdapter.this;
        }
    }
    /**
     * Collects rows whose beneficiary account number is non-empty. In this class that number is
     * set only by a successful check, so blank padding rows are left out; the returned beans are
     * the same objects held in beneficiaries.
     */
    public List<SaveBankBeneficiaryRequest.BankBeneficiariesBean> getFilledBeneficiaries(){
        List<SaveBankBeneficiaryRequest.BankBeneficiariesBean> b = new ArrayList<>();
        for(SaveBankBeneficiaryRequest.BankBeneficiariesBean beneficiary:beneficiaries){
            if(!beneficiary.getBeneficiary_account_no().isEmpty()){
                b.add(beneficiary);
            }
        }
        return b;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final BankRecipientHolder recipient = (BankRecipientHolder) holder;
        // A new listener is made on each bind so it carries the row's current position.
        recipient.container.setOnClickListener(new BeneficiaryClickListener(this,position,recipient));
        // Setting this text fires the watcher, which clears the name text, so the name must be set
        // afterwards, as done after the bank label.
        recipient.accountNumberInput.setText(AppUtils.decrypt(recipients.get(position).getAccount_number()));
        recipient.bankNameText.setText(names.get(position).token);
        recipient.accountNameText.setText(AppUtils.decrypt(beneficiaries.get(position).getBeneficiary_name()));
        // Rows without a verified name are made editable again; verified rows stay locked.
        if (beneficiaries.get(position).getBeneficiary_name().isEmpty()){
            recipient.accountNumberInput.setEnabled(true);
        }else{
            recipient.accountNumberInput.setEnabled(false);
        }
    }


    @Override
    public int getItemCount() {
        try {
            // First row: with one position the blank entries go in at index 0.
            if (recipients != null && recipients.isEmpty()){
                names.add(positions.size()-1, new TokenHolder(""));
                beneficiaries.add(positions.size()-1,new SaveBankBeneficiaryRequest.BankBeneficiariesBean("","","",""));
                recipients.add(positions.size()-1,
                        new BeginBankBulkTransfer.BulkRecipientsBean("","","","",""));
            }
            else if (recipients.get(positions.size()-1) == null){ // throws once positions outgrows recipients; the catch below then adds the row
                names.add(positions.size()-1, new TokenHolder(""));
                beneficiaries.add(positions.size()-1,new SaveBankBeneficiaryRequest.BankBeneficiariesBean("","","",""));
                recipients.add(positions.size()-1,
                        new BeginBankBulkTransfer.BulkRecipientsBean("",
                                "","","",""));
            }
        }  catch (Exception e){
            // With positions empty, the insert at index -1 above throws and lands here, and this
            // guard keeps the same insert from running again. Inserting at positions.size()-1
            // needs the lists to be at most one entry shorter than positions. Example: positions
            // 2, recipients 1, so get(1) throws and blanks go in at index 1, giving 2 entries
            // each.
            if(positions.size() != 0){
                names.add(positions.size()-1, new TokenHolder(""));
                beneficiaries.add(positions.size()-1,new SaveBankBeneficiaryRequest.BankBeneficiariesBean("","","",""));
                recipients.add(positions.size()-1,
                        new BeginBankBulkTransfer.BulkRecipientsBean("",
                                "","","",""));
            }
        }
        // The row count follows positions alone; the padding above keeps the other lists long
        // enough for binding.
        return positions.size();
    }
}
