/*
 * Feeds a card slider with BalanceModel entries, one card per balance showing a label, an amount,
 * an add-fund area and an eye icon. bindVH is the slider's bind hook. On every bind it reads the
 * balanceState flag from the "MY_PREFS_NAME" preferences, so each card follows the stored choice
 * rather than a value kept in the adapter. When the flag is false or absent, the amount is
 * replaced by asterisks and the closed-eye icon is shown. Taps go to NavigateToFundListener and
 * BalanceToggleListener, which receive this adapter; the toggle listener also gets the holder and
 * the balance.
 */
package app.transfer.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BalanceModel;
import com.github.islamkhsh.CardSliderAdapter;

import java.util.List;

import app.util2.AppHelper;

public class BalanceAdapter extends CardSliderAdapter {
    public final List<BalanceModel> balances;
    public final Context context;
    /**
     * Rewritten from preferences at the start of each bind, so it holds the value last read rather
     * than being the source of truth.
     */
    public boolean balanceVisible;

    public BalanceAdapter(List<BalanceModel> balances, Context context) {
        this.balances = balances;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View inflate = inflater.inflate(R.layout.balance_model, parent, false);
        return new BalanceViewHolder(inflate);

    }

    @Override
    public int getItemCount() {
        return balances.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        BalanceViewHolder viewHolder = (BalanceViewHolder) holder;

    }

    @Override
    public void bindVH(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BalanceViewHolder viewHolder = (BalanceViewHolder) holder;
        final BalanceModel balanceModel = balances.get(position);
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // A missing key reads as false, so balances stay masked until the key has been written as
        // true.
        balanceVisible = prefs.getBoolean("balanceState", false);
        Log.i("TAG", AppHelper.newBuilder("balanceVisibility: ").append(balanceVisible).toString());
        if (balanceVisible) {
            viewHolder.balance.setText(balanceModel.getBalance());
            viewHolder.visibilityToggle.setImageDrawable(context.getDrawable(R.drawable.opened_eyes));
        } else {
            // The mask is always six asterisks, whatever the length of the real amount, so a
            // hidden card gives no hint of the balance's size.
            viewHolder.balance.setText("******");
            viewHolder.visibilityToggle.setImageDrawable(context.getDrawable(R.drawable.closed_eyes));
        }
        viewHolder.label.setText(balanceModel.getLabel());
        // Only a type equal to "bonus" hides the add-fund area; INVISIBLE keeps its space so bonus
        // and other cards share one layout.
        int visibility = balanceModel.getType().contentEquals("bonus")?View.INVISIBLE:View.VISIBLE;
        viewHolder.addFund.setVisibility(visibility);
        // Both listeners are replaced on every bind because the slider reuses holders across
        // positions.
        viewHolder.addFund.setOnClickListener(new NavigateToFundListener(this));
        viewHolder.visibilityToggle.setOnClickListener(new BalanceToggleListener(this, viewHolder, balanceModel));

    }

    public static class BalanceViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView balance;
        public final ConstraintLayout addFund;
        public ImageView visibilityToggle;

        public BalanceViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tvTotalBalanceLabel);
            balance = itemView.findViewById(R.id.tvBalance);
            addFund = itemView.findViewById(R.id.llAddFund);
            visibilityToggle = itemView.findViewById(R.id.ivBalanceVisibility);
        }

    }
}
