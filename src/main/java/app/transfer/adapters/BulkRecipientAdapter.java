/*
 * Editable list of bulk-transfer recipients entered by username. items sets the row count, and
 * recipients (transfer entries), beneficiaries (entries to save) and accountNameList (verified
 * names) share its indices; getItemCount inserts blank entries at the last index when a row has
 * been added. Typing an email-like username on one of three domain endings asks apiService to
 * verify it on an IO thread, and the reply, on the main thread, fills the verified name and
 * username into the lists. Amount and narration edits are stored encrypted; getFilledRecipients
 * and getTotalAmount read the complete rows, and the remove button drops one index from every
 * list.
 */
package app.transfer.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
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

import app.repository.TokenHolder;
import app.util.AppUtils;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.SaveVuvaaBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyVuvaaResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BulkRecipientAdapter extends RecyclerView.Adapter<BulkRecipientAdapter.RecipientViewHolder> {

    /**
     * Indexed like items; holds the account name from a successful verification for each row, as
     * received.
     */
    public List<TokenHolder> accountNameList = new ArrayList<>();
    public List<BeginVuvaaBulkTransfer.BulkRecipientsBean> recipients;

    /**
     * Entries for saving beneficiaries, parallel to recipients; username and name are filled only
     * after a successful verification.
     */
    public List<SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean> beneficiaries;
    public Context context;
    public BankingViewModel apiService;
    public CompositeDisposable disposables;
    /**
     * Row identities supplied by the caller and kept by reference; its size is the item count, and
     * the other lists are grown or shrunk to match it.
     */
    public List<Integer> items;


    @Override
    public RecipientViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecipientViewHolder(LayoutInflater.from(context).inflate(R.layout.vuvaa_itembulk, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecipientViewHolder holder, final int position) {
        // Setting text here fires the row's watchers, so on each bind the username watcher runs
        // again and, for a matching domain, sends another verification request.
        holder.usernameInput.setText(AppUtils.decrypt(recipients.get(position).getVuvaa_username()));
        holder.amountInput.setText(AppUtils.decrypt(recipients.get(position).getTransfer_amount()));
        holder.narrationInput.setText(AppUtils.decrypt(recipients.get(position).getTransfer_narration()));

    }

    /**
     * Builds one row and wires its listeners; each looks its row up by getAdapterPosition at event
     * time, so it follows the row after removals shift indices.
     */
    public class RecipientViewHolder extends RecyclerView.ViewHolder
    {
        public EditText usernameInput;
        public ProgressBar loader;
        public TextView removeButton;
        public TextView verifiedName;
        public EditText amountInput;
        public EditText narrationInput;

        public RecipientViewHolder(View itemView) {
            super(itemView);

            usernameInput = itemView.findViewById(R.id.v_one_username);
            removeButton = itemView.findViewById(R.id.remove_recipent);
            verifiedName = itemView.findViewById(R.id.v_u_one);
            narrationInput = itemView.findViewById(R.id.v_one_narration);
            amountInput = itemView.findViewById(R.id.v_one_amount);
            loader = itemView.findViewById(R.id.loader);

            usernameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            narrationInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The label's original colours are captured once so a later success can undo the red
            // set by a failed lookup.
            final ColorStateList verifiedNameColors = verifiedName.getTextColors();

            usernameInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int position, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int position, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit first blanks the verified label; if the text no longer matches the
                    // stored username, the stored username is dropped from recipients and
                    // beneficiaries, so a changed value is not kept until it verifies again.
                    // NO_POSITION means the holder is not attached to a row.
                    verifiedName.setText("");
                    int editPos = getAdapterPosition();
                    if (editPos != RecyclerView.NO_POSITION && !s.toString().equals(AppUtils.decrypt(recipients.get(editPos).getVuvaa_username()))) {
                        recipients.get(editPos).setVuvaa_username("");
                        beneficiaries.get(editPos).setBeneficiary_username("");
                    }
                    // Check if the text length is more than 5 and contains "@"
                    if (s.length() > 5 && s.toString().contains("@")) {

                        String str = s.toString();
                        String domain = str.substring(str.indexOf("@"),str.length());

                        // Only text containing .com, .ng or .co.uk after the '@' starts a lookup;
                        // other input leaves the row unverified with no message.
                        if (domain.contains(".com")||domain.contains(".ng")||domain.contains(".co.uk")){

                            // The spinner shows and the label hides while the request is in
                            // flight.
                            loader.setVisibility(View.VISIBLE);
                            verifiedName.setVisibility(View.GONE);
                            // The request runs on an IO thread and the reply is delivered on the
                            // main thread, where views may be touched; adding it to disposables
                            // lets the owner cancel it by clearing them.
                            disposables.add(apiService.verifyVuvaa(str)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io()).subscribe(new Consumer<VerifyVuvaaResponse>() {
                                        @Override
                                        public void accept(VerifyVuvaaResponse response) {

                                            if (!str.equals(usernameInput.getText().toString())) {
                                                loader.setVisibility(View.GONE);
                                                return;
                                            }
                                            // Only a response code equal to this fixed value
                                            // counts as verified; any other code is treated as an
                                            // invalid username.
                                            if (response.getResponse_code().equals("u5Czt7wY7Vw="))
                                            {
                                                loader.setVisibility(View.GONE);
                                                verifiedName.setVisibility(View.VISIBLE);
                                                verifiedName.setVisibility(View.VISIBLE);
                                                verifiedName.setTextColor(verifiedNameColors);
                                                // The returned account name is stored as received in
                                                // accountNameList and beneficiaries and shown
                                                // decrypted in the label; the typed username is
                                                // stored encrypted.
                                                accountNameList.get(getAdapterPosition()).token =  response.getData().getAccount_name();
                                                verifiedName.setText(AppUtils.decrypt(response.getData().getAccount_name()));
                                                recipients.get(getAdapterPosition()).setVuvaa_username(AppUtils.encrypt(s.toString()));
                                                beneficiaries.get(getAdapterPosition()).setBeneficiary_username(AppUtils.encrypt(s.toString()));
                                                beneficiaries.get(getAdapterPosition()).setBeneficiary_name(response.getData().getAccount_name());

                                            }
                                            else {
                                                verifiedName.setText("");
                                                // Clearing the field re-enters the watcher with
                                                // empty text, which blanks the label and stored
                                                // usernames; the error text is set after that, so it
                                                // remains visible.
                                                usernameInput.setText("");
                                                loader.setVisibility(View.GONE);
                                                verifiedName.setVisibility(View.VISIBLE);
                                                verifiedName.setText("Invaild Username");
                                                verifiedName.setTextColor(Color.RED);
                                                Log.i("TAG", "accept: "+ AppUtils.decrypt(response.getResponse_message()));

                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            // Network or parsing errors only hide the spinner and
                                            // log; the label stays hidden and no username is
                                            // stored.
                                            loader.setVisibility(View.GONE);

                                            AppHelper.logThrowable(throwable, new StringBuilder().append("accept: "), "TAG");
                                        }
                                    }));
                        }
                    }

                }
            });

            // OnClick listener for the remove button
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this row's index from all four lists so they stay aligned, then
                    // tells RecyclerView the row is gone.
                    int pos = getAdapterPosition();
                    items.remove(pos);
                    recipients.remove(pos);
                    beneficiaries.remove(pos);
                    accountNameList.remove(pos);
                    BulkRecipientAdapter.this.notifyItemRemoved(pos);
                    // Rebinding from pos onward refreshes the rows whose indices shifted down by
                    // one.
                    BulkRecipientAdapter.this.notifyItemRangeChanged(pos,items.size());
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
                    // Only an amount above zero is stored, encrypted. Empty, non-positive or
                    // unparsable text clears the stored amount.
                    recipients.get(getAdapterPosition()).setTransfer_amount(AppUtils.encryptPositiveAmount(s.toString()));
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
                    // Empty narration is not stored, so erasing the field keeps the last non-empty
                    // narration in the model.
                    if (s.toString().length() > 0){
                        recipients.get(getAdapterPosition()).setTransfer_narration(AppUtils.encrypt(s.toString()));

                    }
                }
            });
        }
    }

    /**
     * The other lists start empty and are filled by getItemCount as items grows.
     */
    public BulkRecipientAdapter(List<Integer> items, Context context, CompositeDisposable disposables, BankingViewModel apiService){
        this.items = items;
        this.context = context;
        this.disposables = disposables;
        this.apiService = apiService;
        this.accountNameList = new ArrayList<>();
        this.recipients = new ArrayList<>();
        this.beneficiaries = new ArrayList<>();
        AppHelper.logListSize(items, AppHelper.newBuilder("myViewHolders: construct "), "TAG");
    }

    @Override
    public int getItemCount() {
        // Inserts one blank entry into each data list at the last index of items whenever a row
        // has been added, so every row has entries to bind.
        try {
            // For the first row, items of size 1 gives insertion at index 0; with empty items
            // add(-1) throws and the catch below adds nothing because of its size test.
            if (recipients != null && recipients.isEmpty()){
                accountNameList.add(items.size() - 1,new TokenHolder(""));
                beneficiaries.add(items.size() - 1,
                        new SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean("",""));

                recipients.add(items.size() -1,new
                        BeginVuvaaBulkTransfer.BulkRecipientsBean("","",""));

            }else {
                // For a new row the lists are one shorter than items, so this get throws
                // IndexOutOfBoundsException and the catch inserts the blanks; with items 3 and
                // recipients 2, get(2) fails and blanks go in at 2. When sizes already match,
                // nothing is added.
                if (recipients.get(items.size()-1) == null){
                    accountNameList.add(items.size() - 1,new TokenHolder(""));
                    beneficiaries.add(items.size() - 1,
                            new SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean("",""));

                    recipients.add(items.size() -1,new
                            BeginVuvaaBulkTransfer.BulkRecipientsBean("","",""));

                }
            }
        }catch (Exception ex){
            // Guards the empty-items case, where the insertion index would be -1.
            if (items.size() != 0){
                beneficiaries.add(items.size() - 1,
                        new SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean("",""));
                accountNameList.add(items.size() - 1,new TokenHolder(""));
                recipients.add(items.size() -1,new BeginVuvaaBulkTransfer.BulkRecipientsBean("","",""));
            }
        }

        return items.size();
    }

    /**
     * Keeps recipients whose decrypted amount, narration and username are all non-empty, in row
     * order, as the same bean objects; a username is present only after a successful verification.
     */
    public List<BeginVuvaaBulkTransfer.BulkRecipientsBean> getFilledRecipients() {
        // Create a new list to hold items that need to be kept
        List<BeginVuvaaBulkTransfer.BulkRecipientsBean> filteredRecipients = new ArrayList<>();

        for (BeginVuvaaBulkTransfer.BulkRecipientsBean recipient:recipients){
            if (!AppUtils.decrypt(recipient.getTransfer_amount()).isEmpty()){
                if (AppUtils.decrypt(recipient.getTransfer_amount()).length() > 0){
                    if (AppUtils.decrypt(recipient.getTransfer_narration()).length() > 0){
                        if (!AppUtils.decrypt(recipient.getVuvaa_username()).isEmpty()){
                            filteredRecipients.add(recipient);
                        }
                    }
                }
            }
        }
        return filteredRecipients;
    }

    /**
     * Sums the decrypted amounts of filled rows as doubles and formats with
     * BigDecimal.toPlainString, which never uses exponent notation; 1500.5 and 200 give '1700.5'.
     * Returns an empty string, not '0', when no row is filled.
     */
    @SuppressLint("NewApi")
    public String getTotalAmount() {
        List<BeginVuvaaBulkTransfer.BulkRecipientsBean> filteredRecipients = getFilledRecipients();
        String total = "";
        double parseNum = 0.0;
        for (BeginVuvaaBulkTransfer.BulkRecipientsBean recipient: filteredRecipients){
            Log.i("TAG", AppHelper.newBuilder("getTotalAmount: ").append(AppUtils.decrypt(recipient.getTransfer_amount())).toString());
                parseNum += Double.parseDouble(AppUtils.decrypt(recipient.getTransfer_amount()));
                total = BigDecimal.valueOf(parseNum).toPlainString();

        }
        return total;
    }



}
