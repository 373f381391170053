/*
 * Shows the label and value pairs returned when a meter number is verified, one row per field,
 * with both sides decrypted before display. Values whose decrypted label contains "Amount" are
 * formatted as naira through AppUtils.formatNaira; all others are shown as decrypted.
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
import com.dalverix.vuvaalifestyle.model.api.response.VerifyMeterNumberResponse;

import java.util.List;

public class MeterDetailAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<VerifyMeterNumberResponse.DataBean.FieldsBean> fields;

    public class MeterDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public TextView valueView;

        public MeterDetailViewHolder(View view) {
            super(view);
            this.labelView = view.findViewById(R.id.meter_number_details_txt);
            this.valueView = view.findViewById(R.id.trans_id_details_val);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MeterDetailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.meter_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MeterDetailViewHolder meterDetailViewHolder = (MeterDetailViewHolder) viewHolder;
        VerifyMeterNumberResponse.DataBean.FieldsBean fieldsBean = this.fields.get(i);
        // The match is a case-sensitive substring test on the decrypted label, so "Total Amount"
        // is formatted but "amount due" is not.
        if (AppUtils.decrypt(fieldsBean.getField_label()).contains("Amount")) {
            meterDetailViewHolder.labelView.setText(AppUtils.decrypt(fieldsBean.getField_label()));
            meterDetailViewHolder.valueView.setText(AppUtils.formatNaira(AppUtils.decrypt(fieldsBean.getField_value())));
            // Returning here keeps the plain assignments below from overwriting the formatted
            // value.
            return;
        }
        meterDetailViewHolder.labelView.setText(AppUtils.decrypt(fieldsBean.getField_label()));
        meterDetailViewHolder.valueView.setText(AppUtils.decrypt(fieldsBean.getField_value()));
    }

    public MeterDetailAdapter(List<VerifyMeterNumberResponse.DataBean.FieldsBean> list, Context context) {
        this.fields = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Only the first size() - 6 fields are ever bound: with 10 fields the list shows rows 0 to
        // 3, and the last six are never displayed.
        return this.fields.size() - 6;
    }
}
