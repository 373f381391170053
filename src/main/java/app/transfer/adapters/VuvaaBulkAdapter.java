/*
 * Read-only RecyclerView adapter for a list of bulk transfer recipients: each bind decrypts the
 * recipient's amount, narration and username into three text views. The list is kept by reference
 * and its size is the item count, with no padding rows, so the owner must call a notify method
 * after changing it.
 */
package app.transfer.adapters;

import static app.util.AppUtils.decrypt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;

import java.util.List;

public class VuvaaBulkAdapter extends RecyclerView.Adapter {

    public List<BeginVuvaaBulkTransfer.BulkRecipientsBean> recipients;
    public Context context;

    /**
     * No copy is taken; the adapter reads the caller's list on every count and bind.
     */
    public VuvaaBulkAdapter(List<BeginVuvaaBulkTransfer.BulkRecipientsBean> recipients, Context context){
        this.recipients = recipients;
        this.context = context;

    }
    @Override
    public int getItemCount(){
        return recipients.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent,  int viewType){
        LayoutInflater inflater = LayoutInflater.from(context);  // 1. Get LayoutInflater object.
        View view = inflater.inflate(R.layout.bulk_view, parent, false);
        return new VuvaaBulkAdapter.BulkViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder,  int position) {
        VuvaaBulkAdapter.BulkViewHolder holder = (VuvaaBulkAdapter.BulkViewHolder) viewHolder;

        BeginVuvaaBulkTransfer.BulkRecipientsBean recipient = recipients.get(position);

        // Shown exactly as decrypted, with no amount formatting.
        holder.amountText.setText(decrypt(recipient.getTransfer_amount()));
        holder.narrationText.setText(decrypt(recipient.getTransfer_narration()));
        holder.usernameText.setText(decrypt(recipient.getVuvaa_username()));


    }
    /**
     * Only looks up its three text views; no listeners are attached, so rows cannot be edited or
     * removed here.
     */
    public class BulkViewHolder extends RecyclerView.ViewHolder{
        public TextView amountText, usernameText, narrationText;

        public BulkViewHolder( View itemView) {
            super(itemView);

            amountText = (TextView) itemView.findViewById(R.id.u_amount);
            usernameText = (TextView) itemView.findViewById(R.id.u_name);
            narrationText = (TextView) itemView.findViewById(R.id.u_narration);

        }
    }

}
