/*
 * Shows summary title and value pairs from a validation response as two-column rows, decrypting
 * both texts at bind time. Only the leading entries are listed, because the count leaves out the
 * last six, and each position maps directly to a list index from zero.
 */
package app.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.insure.model.ValidateResponse;

import app.util.AppUtils;

import java.util.List;

public class SummaryDetailAdapter extends RecyclerView.Adapter {

    public List<ValidateResponse.DataBean.SummaryBean> formFields;

    public Context context;

    /**
     * The payments list becomes formFields and holds summary entries.
     */
    public SummaryDetailAdapter(List<ValidateResponse.DataBean.SummaryBean> payments, Context context) {
        this.formFields = payments;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With ten summary entries this gives 4 rows, indexes 0 to 3, so entries 4 to 9 are never
        // bound.
        return formFields.size()-6;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.i_summary_detail, parent, false);
        return new SummaryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SummaryHolder summaryHolder = (SummaryHolder) holder;
        ValidateResponse.DataBean.SummaryBean summary = formFields.get(position);

        summaryHolder.meterNumberText.setText(AppUtils.decrypt(summary.getTitle()));
        summaryHolder.transIdText.setText(AppUtils.decrypt(summary.getValue()));

    }


    public class SummaryHolder extends RecyclerView.ViewHolder {
        public TextView meterNumberText, transIdText;
        public SummaryHolder(@NonNull View itemView) {
            super(itemView);
            // The title goes into the view with id meter_number_details_txt and the value into the
            // one with id trans_id_details_val.
            meterNumberText = itemView.findViewById(R.id.meter_number_details_txt);
            transIdText = itemView.findViewById(R.id.trans_id_details_val);
        }
    }
}
