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

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.R;
import com.bumptech.glide.Glide;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;

import java.util.List;

/**
 * Row of merchant logos with at most one highlighted. selectedPosition starts at -1 (none). A pending
 * merchant id can select a row when that row is bound.
 */
public class MerchantProductAdapter extends RecyclerView.Adapter {

    public List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants;
    public Context context;
    public int selectedPosition = -1;
    public String selectedMerchantId;
    public boolean pendingSelection;
    public MerchantSelectionListener listener;


    public MerchantProductAdapter(List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchantsList, Context context, MerchantSelectionListener listener) {
        this.merchants = merchantsList;
        this.context = context;
        this.pendingSelection = false; // Initialize as no pending selection
        this.listener = listener; // Store the listener in the adapter

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product, parent, false);
        return new MerchantProductAdapter.MerchantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MerchantViewHolder merchantViewHolder = (MerchantViewHolder) holder;
        MerchantsWithProductsResponse.DataBean.MerchantsBean merchant = merchants.get(position);

        // Set the visual state of merchants as active/inactive
        merchantViewHolder.container.setVisibility(View.VISIBLE);

        // The overlay is shown only on the holder at selectedPosition; -1 means nothing is
        // selected.
        if (merchantViewHolder.adapter.selectedPosition == -1 || merchantViewHolder.adapter.selectedPosition != merchantViewHolder.getAdapterPosition()) {
            merchantViewHolder.selectedOverlay.setVisibility(View.GONE);
        } else {
            merchantViewHolder.selectedOverlay.setVisibility(View.VISIBLE);
        }

        
        // Load the decrypted logo

        Glide.with(merchantViewHolder.adapter.context).load(AppUtils.decrypt(merchant.getMerchant_logo())).into(merchantViewHolder.logo);
        // Rows other than selectedPosition keep the overlay hidden; the pending-selection branch
        // below can still turn it on.
        if (selectedPosition != position) {
            merchantViewHolder.selectedOverlay.setVisibility(View.GONE);
        }

        // Handle selection logic
        merchantViewHolder.container.setOnClickListener(new MerchantClickListener2(merchantViewHolder, merchant));

        // Check if the merchant should be selected
        if (pendingSelection && merchants.get(position).getMerchant_id().equals(selectedMerchantId)) {
            Log.i("TAG", "id: " + selectedMerchantId);
            merchantViewHolder.selectedOverlay.setVisibility(View.VISIBLE);
            selectedPosition = position; // Update the selected position
            pendingSelection = false; // Reset pending selection flag

        }
        
    }

    @Override
    public int getItemCount() {
        return merchants.size();
    }

    public class MerchantViewHolder extends RecyclerView.ViewHolder {

        /**
         * The click listener reaches the adapter's selection state and listener through this
         * reference.
         */
        public final MerchantProductAdapter adapter = MerchantProductAdapter.this;
        public View selectedOverlay;
        public ImageView logo;
        public ConstraintLayout container;

        public MerchantViewHolder(@NonNull View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.provider_ic);
            selectedOverlay = itemView.findViewById(R.id.overlay_selected);
            container = itemView.findViewById(R.id.provider_lyt);


        }
    }
    
    /**
     * Has no methods. MerchantClickListener2 casts it to
     * BuyPowerFragment.MerchantSelectionHandler, so the listener passed in must be of that type.
     */
    public interface MerchantSelectionListener {
    }


}
