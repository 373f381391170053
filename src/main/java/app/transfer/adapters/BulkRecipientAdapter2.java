/*
 * Shows the recipients of a bulk bank transfer in a RecyclerView, one row per recipient.
 * onCreateViewHolder inflates a row and caches its text views in RecipientViewHolder, and
 * onBindViewHolder decrypts each stored field with AppUtils.decrypt before displaying it. The list
 * and context given to the constructor are held as passed and read on every bind.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginBankBulkTransfer;

import java.util.List;

public class BulkRecipientAdapter2 extends RecyclerView.Adapter {
    public Context context;
    public List<BeginBankBulkTransfer.BulkRecipientsBean> recipients;

    /**
     * Looks up the row's text views once, when the row is created, so binding does not search the
     * view tree again.
     */
    public class RecipientViewHolder extends RecyclerView.ViewHolder {
        public TextView accountName;
        public TextView accountNumber;
        public TextView amountView;
        public TextView bankName;
        public TextView narrationView;

        public RecipientViewHolder(View view) {
            super(view);
            this.accountName = view.findViewById(R.id.accname);
            this.bankName = view.findViewById(R.id.bank_name);
            this.accountNumber = view.findViewById(R.id.account_number);
            this.amountView = view.findViewById(R.id.amount_bank);
            this.narrationView = view.findViewById(R.id.narration_bank);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecipientViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bulk_view_bank, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecipientViewHolder recipientViewHolder = (RecipientViewHolder) viewHolder;
        BeginBankBulkTransfer.BulkRecipientsBean bulkRecipientsBean = this.recipients.get(i);
        // Each field is decrypted afresh on every bind, so scrolling back to a row repeats the
        // work instead of caching plain text.
        recipientViewHolder.amountView.setText(AppUtils.decrypt(bulkRecipientsBean.getTransfer_amount()));
        recipientViewHolder.narrationView.setText(AppUtils.decrypt(bulkRecipientsBean.getTransfer_narration()));
        recipientViewHolder.accountName.setText(AppUtils.decrypt(bulkRecipientsBean.getAccount_name()));
        recipientViewHolder.accountNumber.setText(AppUtils.decrypt(bulkRecipientsBean.getAccount_number()));
    }

    public BulkRecipientAdapter2(List<BeginBankBulkTransfer.BulkRecipientsBean> list, Context context) {
        this.recipients = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the caller must call a notify method after changing the
        // list.
        return this.recipients.size();
    }
}
