/*
 * Shows merchant logos as single-choice tiles, where the selected tile shows an overlay view. The
 * selection is held in selectedPosition, which MerchantClickListener updates on a tap;
 * onBindViewHolder shows the overlay only at that position. A caller can also preselect a merchant
 * by id: with selectedMerchantId and scrollPending set before the rows bind, the first bound row
 * with that id takes the selection and scrollPending is cleared.
 */
package app.transfer.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;

import java.util.List;

import app.util.AppUtils;

public class MerchantsAdapter extends RecyclerView.Adapter<MerchantsAdapter.MerchantViewHolder> {
    /**
     * Merchant id that is matched against each bound row only while scrollPending is true.
     */
    public String selectedMerchantId;
    public Context context;
    public OnMerchantSelectedListener listener;
    public List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants;
    /**
     * Set to true by a caller together with selectedMerchantId; the first bind of a matching row
     * sets it back to false.
     */
    public boolean scrollPending;
    /**
     * -1 is treated as no selection, so no row counts as selected before any tap.
     */
    public int selectedPosition = -1; // Tracks the selected item position

    public interface OnMerchantSelectedListener {
        /**
         * Receives the raw merchant id and the decrypted merchant name.
         */
        void onMerchantSelected(String merchantId,String name);
    }

    public MerchantsAdapter(List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants, Context context, OnMerchantSelectedListener listener){
        this.merchants = merchants;
        this.context = context;
        scrollPending = false;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MerchantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cable_product, parent, false);
        return new MerchantViewHolder(view);    }

    @Override
    public void onBindViewHolder(@NonNull MerchantViewHolder holder, int position) {
        MerchantsWithProductsResponse.DataBean.MerchantsBean merchant = merchants.get(position);
        holder.container.setVisibility(View.VISIBLE);
        // For a row being bound, holder.getAdapterPosition() normally equals position, so this
        // selects the row whose index was stored on the last tap.
        if (selectedPosition!=-1 && selectedPosition == holder.getAdapterPosition()) {
            holder.overlayView.setVisibility(View.VISIBLE); // Show overlay for selected item
        } else {
            holder.overlayView.setVisibility(View.GONE); // Hide overlay for other items
        }
        Glide.with(context).load(AppUtils.decrypt(merchant.getMerchant_logo())).into(holder.logoView);
        holder.overlayView.setVisibility(selectedPosition != -1 && selectedPosition == holder.getAdapterPosition() ? View.VISIBLE : View.GONE);
        // A new listener is made on each bind, so a reused holder always reports the merchant it
        // shows now.
        holder.container.setOnClickListener(new MerchantClickListener(holder,merchant));
        // E.g. if rows 0 to 3 bind in order and row 2 has the wanted id, row 2 gets the overlay
        // and becomes selectedPosition, and row 3 ignores the id because scrollPending is now
        // false. While scrollPending is true, a null merchant id throws NullPointerException.
        if (scrollPending && merchants.get(position).getMerchant_id().equals(selectedMerchantId)){
            Log.d("TAG", "id: "+selectedMerchantId );
            holder.overlayView.setVisibility(View.VISIBLE);
            selectedPosition = position;
            scrollPending = false;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size.
        return merchants.size();
    }

    /**
     * Inner rather than static, so each holder reaches its adapter through the adapter field.
     */
    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public View overlayView;
        public ConstraintLayout container;
        // Enclosing adapter, read by MerchantClickListener
        final MerchantsAdapter adapter = MerchantsAdapter.this;

        public MerchantViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in cable_product.
            logoView = itemView.findViewById(R.id.provider_ic);
            overlayView = itemView.findViewById(R.id.overlay_selected);
            container = itemView.findViewById(R.id.provider_lyt);
        }
    }
}
