/*
 * Marks a tapped merchant tile as selected and reports its id and decrypted name to the adapter's
 * listener. The overlay on the tapped row is shown at once. The previously selected row is rebound
 * so that it drops its overlay, and the new position is then stored in selectedPosition.
 */
package app.transfer.adapters;

import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;

import app.util.AppUtils;

public class MerchantClickListener implements View.OnClickListener {
    public final MerchantsAdapter.MerchantViewHolder holder;
    public final MerchantsWithProductsResponse.DataBean.MerchantsBean merchant;

    public MerchantClickListener(MerchantsAdapter.MerchantViewHolder holder, MerchantsWithProductsResponse.DataBean.MerchantsBean merchant) {
        this.holder = holder;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        holder.overlayView.setVisibility(View.VISIBLE);
        // The old selectedPosition is passed to notifyItemChanged before it is overwritten. Swapping the two lines
        // would pass the new position instead.
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
        }

        // The listener gets the raw merchant id and the name after AppUtils.decrypt.
        holder.adapter.listener.onMerchantSelected(merchant.getMerchant_id(),AppUtils.decrypt(merchant.getMerchant_name()));
    }
}
