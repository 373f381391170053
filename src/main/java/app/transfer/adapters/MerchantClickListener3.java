package app.transfer.adapters;

import static app.util.AppUtils.decrypt;

import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;

/**
 * Made on each bind with that bind's merchant. The position is read from the holder through getAdapterPosition() at
 * click time.
 */
public class MerchantClickListener3 implements View.OnClickListener {
    public final MerchantAdapter.MerchantViewHolder holder;
    public final MerchantsWithProductsResponse.DataBean.MerchantsBean merchant;

    public MerchantClickListener3(MerchantAdapter.MerchantViewHolder holder, MerchantsWithProductsResponse.DataBean.MerchantsBean merchant) {
        this.holder = holder;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.selectable) {
            Log.i("TAG", "checkedPosition: " + holder.adapter.selectedPosition);
            holder.overlay.setVisibility(View.VISIBLE);
            if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
                Log.i("TAG", "getAdapterPosition: " + holder.getAdapterPosition() + holder.adapter.selectedPosition);
                MerchantAdapter adp = holder.adapter;
                // The old selectedPosition is passed to notifyItemChanged before it is overwritten. The listener
                // receives the raw merchant id but the decrypted name.
                adp.notifyItemChanged(holder.adapter.selectedPosition);
                holder.adapter.selectedPosition = holder.getAdapterPosition();
            }
            holder.adapter.listener.onMerchantSelected(merchant.getMerchant_id(), decrypt(merchant.getMerchant_name()));
        }
    }
}
