/*
 * Shows merchant logos in a RecyclerView and keeps one merchant marked as selected with an overlay
 * view. Each bind loads the decrypted logo address through Glide, hides the overlay and attaches a
 * MerchantClickListener3. That listener shows the overlay, rebinds the previously selected
 * position and reports the merchant to the MerchantSelectListener. A selection can also be
 * restored by id: while pendingSelection is true, the first bound merchant whose id equals
 * selectedId gets the overlay and its position is recorded, and the flag is cleared.
 */
package app.transfer.adapters;

import static app.util.AppUtils.decrypt;
import static app.util2.AppHelper.logAppended;
import static app.util2.AppHelper.newBuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;

import java.util.List;

public class MerchantAdapter extends RecyclerView.Adapter{
    public List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants;
    public Context context;
    public MerchantSelectListener listener;
    /**
     * Position whose overlay is shown; it starts at 0, is set by a click or a pending-selection
     * match, and is rebound when another row is clicked.
     */
    public int selectedPosition = 0;
    /**
     * Set true by the constructor; when false, clicks change nothing and the listener is not
     * called.
     */
    public boolean selectable;
    public String selectedId;
    public boolean pendingSelection;




    public MerchantAdapter(List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants, Context context, MerchantSelectListener listener){
        this.merchants = merchants;
        this.context = context;
        selectable = true;
        pendingSelection = false;
        this.listener = listener;
    }
    @Override
    public int getItemCount(){
        return merchants.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        LayoutInflater inflater = LayoutInflater.from(context);  // 1. Get LayoutInflater object.
        View view = inflater.inflate(R.layout.product, parent, false);
        return new MerchantAdapter.MerchantViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder,  int position) {
        MerchantAdapter.MerchantViewHolder holder = (MerchantAdapter.MerchantViewHolder) viewHolder;
        MerchantsWithProductsResponse.DataBean.MerchantsBean merchant = merchants.get(position);
        holder.container.setVisibility(View.VISIBLE);
        Glide.with(holder.adapter.context).load(decrypt(merchant.getMerchant_logo())).into(holder.logoImage);
        // Hidden on every bind so a recycled holder does not carry a previous row's overlay; only
        // a click or a pending-selection match shows it.
        holder.overlay.setVisibility(View.GONE);

        holder.container.setOnClickListener( new MerchantClickListener3(holder, merchant));

        if(pendingSelection) {
            if (merchants.get(position).getMerchant_id().equals(selectedId)) {
                logAppended(newBuilder("id: "), selectedId, "TAG");

                holder.overlay.setVisibility(View.VISIBLE);
                selectedPosition = position;
                pendingSelection = false;
            }
        }

    }
    public class MerchantViewHolder extends RecyclerView.ViewHolder{
        /**
         * Gives the click listener, a separate class, access to this adapter's selection fields
         * and listener.
         */
        public final MerchantAdapter adapter = MerchantAdapter.this;
        public ImageView logoImage;
        public ConstraintLayout container;
        public View overlay;


        public MerchantViewHolder( View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.provider_ic);
            overlay = itemView.findViewById(R.id.overlay_selected);
            container = (ConstraintLayout) itemView.findViewById(R.id.provider_lyt);

        }
    }

    public interface MerchantSelectListener {

        void onMerchantSelected(String merchantId, String merchantName);
    }
}
