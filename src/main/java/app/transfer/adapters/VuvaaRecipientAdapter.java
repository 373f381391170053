/*
 * Backs an editable RecyclerView of user-to-user bulk recipients, where rows sets the row count
 * and recipients and beneficiaries hold each row's data at the same index. getItemCount pads the
 * two data lists for the last row, and each bind shows the row's stored username decrypted. The
 * holder's username watcher wipes the row's stored username once the field text differs from it.
 * Text shaped like an email with a listed domain ending is sent to apiService.verifyVuvaa, and a
 * matching reply, if the field still holds the same text, stores the encrypted username and the
 * returned name. Remove deletes one index from all three lists.
 */
package app.transfer.adapters;

import static app.util.AppUtils.decrypt;
import static app.util.AppUtils.encrypt;
import static app.util2.AppHelper.logListSize;
import static app.util2.AppHelper.logThrowable;
import static app.util2.AppHelper.newBuilder;

import android.content.Context;
import android.content.res.ColorStateList;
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

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.SaveVuvaaBeneficiaryRequest;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.BankingViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class VuvaaRecipientAdapter extends RecyclerView.Adapter {
    public List<Integer> rows;
    public Context context;

    /**
     * Per-row recipient that gets the encrypted username only from a successful verification;
     * editing the field to anything else empties it.
     */
    public List<BeginVuvaaBulkTransfer.BulkRecipientsBean> recipients;
    /**
     * Per-row beneficiary, filled on the same success with the encrypted username and the name as
     * received.
     */
    public List<SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean> beneficiaries;

    public CompositeDisposable disposables;
    public BankingViewModel apiService;

    /**
     * rows is kept by reference, so removals also shrink the caller's list; the data lists start
     * empty and grow through getItemCount.
     */
    public VuvaaRecipientAdapter(List<Integer> rows, Context ctx, CompositeDisposable disposables, BankingViewModel apiService){
        this.rows = rows;
        this.context = ctx;
        this.disposables = disposables;
        this.apiService = apiService;

        this.recipients = new ArrayList<>();
        this.beneficiaries = new ArrayList<>();
        logListSize(rows, newBuilder("myViewHolders: construct "), "TAG");
    }
    /**
     * Only index rows.size()-1 is padded. With two rows and one recipient, get(1) throws, the
     * catch inserts at index 1, and later calls find the entry and add nothing. With zero rows,
     * add(-1) throws and the catch skips.
     */
    @Override
    public int getItemCount() {
        // make sure the last row has an entry in each of the data lists
        try {
            if(recipients != null && recipients.isEmpty() ){
                beneficiaries.add(rows.size()-1, new SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean("",""));
                recipients.add(rows.size()-1, new BeginVuvaaBulkTransfer.BulkRecipientsBean("","",""));
            }else if(recipients.get(rows.size() -1) == null ){
                beneficiaries.add(rows.size()-1, new SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean("",""));
                recipients.add(rows.size()-1, new BeginVuvaaBulkTransfer.BulkRecipientsBean("","",""));
            }
        }catch (Exception e){
            if(rows.size() != 0){
                beneficiaries.add(rows.size()-1, new SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean("",""));
                recipients.add(rows.size()-1, new BeginVuvaaBulkTransfer.BulkRecipientsBean("","",""));
            }
        }
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);  // 1. Get LayoutInflater object.
        View view = inflater.inflate(R.layout.vuvaa_add_bulk, parent, false);
        return new VuvaaRecipientAdapter.RecipientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VuvaaRecipientAdapter.RecipientViewHolder holder = (VuvaaRecipientAdapter.RecipientViewHolder) viewHolder;
        // setText fires the username watcher; because the text equals the decrypted stored
        // username, stored values are kept, though an email-shaped name is sent for verification
        // again.
        holder.usernameEdit.setText(decrypt(recipients.get(position).getVuvaa_username()));

    }


    public class RecipientViewHolder extends RecyclerView.ViewHolder {

        public EditText usernameEdit;
        public ProgressBar loader;
        public TextView accountNameText, removeButton;

        public RecipientViewHolder( View itemView) {
            super(itemView);
            usernameEdit = (EditText) itemView.findViewById(R.id.v_one_username);
            removeButton = (TextView) itemView.findViewById(R.id.remove_recipent);

            accountNameText = (TextView) itemView.findViewById(R.id.v_u_one);
            // Saved before any error colour is applied, so a later success can restore the
            // original colours after the red error text.
            final ColorStateList accountNameColors = accountNameText.getTextColors();
            loader = (ProgressBar) itemView.findViewById(R.id.loader);

            // Attached once per holder. getAdapterPosition() is read when the response arrives, not when the text
            // was typed.
            usernameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change clears the shown name, including the setText from a bind.
                    accountNameText.setText("");
                    int editPos = getAdapterPosition();
                    // The NO_POSITION check keeps indexing off -1 when the holder has no position;
                    // any text that differs from the stored username invalidates the row until a
                    // new verification succeeds.
                    if (editPos != RecyclerView.NO_POSITION && !s.toString().equals(decrypt(getOuter().recipients.get(editPos).getVuvaa_username()))) {
                        getOuter().recipients.get(editPos).setVuvaa_username("");
                        getOuter().beneficiaries.get(editPos).setBeneficiary_username("");
                    }
                    String getEmail = "";
                    if (s.length() > 5) {
                        getEmail = s.toString();
                        if (getEmail.contains("@")) {
                            getEmail = getEmail.substring(getEmail.indexOf("@"), getEmail.length());
                            if (getEmail.contains(".com") || getEmail.contains(".ng") || getEmail.contains(".co.uk")) {

                                // The full typed text, not the domain part, is sent and captured
                                // for the staleness check and for storing.
                                getEmail = s.toString();
                                final String typed = getEmail;
                                loader.setVisibility(View.VISIBLE);
                                // Hidden while the request runs; the error handler does not show
                                // it again.
                                accountNameText.setVisibility(View.GONE);

                                disposables.add(apiService.verifyVuvaa(getEmail)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(response -> {
                                                    // A reply for text the user has since changed is dropped.
                                                    if (!typed.equals(usernameEdit.getText().toString())) {
                                                        loader.setVisibility(View.GONE);
                                                        return;
                                                    }
                                                    if (response.getResponse_code().equals("u5Czt7wY7Vw=")){
                                                        loader.setVisibility(View.GONE);
                                                        accountNameText.setVisibility(View.VISIBLE);

                                                        accountNameText.setVisibility(View.VISIBLE);
                                                        accountNameText.setText(decrypt(response.getData().getAccount_name()));
                                                        accountNameText.setTextColor(accountNameColors);

                                                        // If the holder has lost its position by now, the
                                                        // name is shown but nothing is stored.
                                                        int pos = getAdapterPosition();
                                                        if (pos != RecyclerView.NO_POSITION) {
                                                            // The typed text is stored encrypted in both lists
                                                            // and the account name as received; the non-empty
                                                            // beneficiary username is what getValidBeneficiaries
                                                            // tests.
                                                            getOuter().recipients.get(pos).setVuvaa_username(encrypt(typed));
                                                            getOuter().beneficiaries.get(pos).setBeneficiary_username(encrypt(typed));
                                                            getOuter().beneficiaries.get(pos).setBeneficiary_name(response.getData().getAccount_name());
                                                        }

                                                    }else {
                                                        // Clearing the username fires the watcher, which
                                                        // wipes accountNameText, so the error text is
                                                        // written after it.
                                                        accountNameText.setText(""); usernameEdit.setText("");
                                                        loader.setVisibility(View.GONE);

                                                        accountNameText.setVisibility(View.VISIBLE);
                                                        accountNameText.setText("Invaild Username"); accountNameText.setTextColor(Color.RED);
                                                        // The server message is only logged, not shown.
                                                        Log.i("TAG", "accept: "+ decrypt(response.getResponse_message()));
                                                    }
                                                },
                                                throwable -> {
                                                    // A failed request only hides the loader and logs;
                                                    // the typed text stays, and the name view stays
                                                    // hidden.
                                                    loader.setVisibility(View.GONE);

                                                    logThrowable(throwable, new StringBuilder().append("accept: "), "TAG");
                                                }));

                            }
                        }
                    }
                }
            });

            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rows, recipients and beneficiaries are trimmed at the same index before notifyItemRemoved
                    // and notifyItemRangeChanged run.
                    int position = getAdapterPosition();
                    // A click after the holder has lost its position does nothing instead of
                    // removing at index -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    getOuter().rows.remove(position);
                    getOuter().recipients.remove(position);
                    getOuter().beneficiaries.remove(position);
                    getOuter().notifyItemRemoved(position);
                    // Rebinds the rows after the removed one so each shows the username now at its
                    // position.
                    getOuter().notifyItemRangeChanged(position, getOuter().rows.size());
                }
            });
        }

        final VuvaaRecipientAdapter getOuter(){
            return VuvaaRecipientAdapter.this;
        }

    }
    /**
     * Keeps beneficiaries whose username is non-empty, which only the success path sets. The
     * value is tested in its stored encrypted form.
     */
    public List<SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean> getValidBeneficiaries(){
        // The returned list holds the stored beneficiary objects, not copies.
        ArrayList<SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean> validBene = new ArrayList<>();
        for(SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean bene : beneficiaries){
            if(!bene.getBeneficiary_username().isEmpty()){
                validBene.add(bene);
            }
        }
        return validBene;
    }

}
