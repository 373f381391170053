/*
 * RecyclerView adapter that lists a select field's choices as cards, each showing its decrypted
 * option name. A tap goes through OptionClickListener to the OptionSelectListener given at
 * construction. That listener receives the option's id, not its name.
 */
package app.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldResponse;

import app.util.AppUtils;

import java.util.List;

public class  OptionAdapter extends RecyclerView.Adapter {
    /**
     * Called once per tap with the tapped option's id. OptionSheetDialog supplies a listener that
     * reports the choice and closes the sheet.
     */
    public OptionSelectListener listener;
    public Context context;
    public List<ProductFieldResponse.DataBean.SelectOptionsBean> options;

    public OptionAdapter(OptionSelectListener listener,Context context, List<ProductFieldResponse.DataBean.SelectOptionsBean> options) {
        this.options = options;
        this.context = context;
        this.listener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.i_drop, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionHolder optionHolder = (OptionHolder) holder;
        ProductFieldResponse.DataBean.SelectOptionsBean option = options.get(position);


        // The listener is replaced on every bind, so a recycled card reports the option that is
        // bound to it now.
        optionHolder.cardView.setOnClickListener(new OptionClickListener(this, option));

        // Only the name is decrypted for display; the id passed on tap stays as the model holds
        // it.
        optionHolder.label.setText(AppUtils.decrypt(option.getOption_name()));

    }



    @Override
    public int getItemCount() {
        // options must be non-null; an empty list gives an empty sheet.
        return options.size();
    }

    public class OptionHolder extends RecyclerView.ViewHolder

    {
        public TextView label;
        public CardView cardView;
        public OptionHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.select_label);
            cardView = itemView.findViewById(R.id.card_drop);
        }
    }
    /**
     * Receives getOption_id() unchanged, without decryption.
     */
    public interface OptionSelectListener {
        void onOptionSelect(String item);
    }
}
