/*
 * Lists receipt details as title and value pairs, one row per record, with each title and value
 * passed through AppUtils.decrypt before display.
 */
package app.transfer.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.ReciptResponse;

import java.util.List;

/**
 * Reads records by position from the caller's list as given, so the caller must notify the adapter
 * after changing that list.
 */
public class ReceiptDetailsAdapter extends RecyclerView.Adapter {

    public List<ReciptResponse.DataBean.RecordMoreBean> records;
    public Context context;

    public ReceiptDetailsAdapter(List<ReciptResponse.DataBean.RecordMoreBean> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_method, parent, false);
        return new ReceiptDetailsAdapter.ReceiptDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReceiptDetailViewHolder viewHolder = (ReceiptDetailViewHolder) holder;
        ReciptResponse.DataBean.RecordMoreBean record = records.get(position);
        String title = AppUtils.decrypt(record.getTitle());
        Log.i("TAG", "onBindViewHolder: " + title);
        // Values containing a hyphen become selectable. All other values are set unselectable
        // explicitly, because a recycled row may still carry the earlier setting. For example, a
        // value like AB-12 is selectable.
        if (AppUtils.decrypt(record.getContent()).contains("-")) {
            viewHolder.contentText.setTextIsSelectable(true);
        } else {
            viewHolder.contentText.setTextIsSelectable(false);
        }
        viewHolder.contentText.setText(AppUtils.decrypt(record.getContent()));
        // The title gets a colon and space appended, so a record titled Amount shows as "Amount: "
        // beside its value.
        viewHolder.titleText.setText(title + ": ");

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class ReceiptDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView contentText;
        public ReceiptDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.trans_id_details_txt);
            contentText = itemView.findViewById(R.id.trans_id_details_val);
        }
    }
}
