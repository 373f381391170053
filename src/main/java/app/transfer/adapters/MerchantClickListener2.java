/*
 * Handles a tap on a merchant logo. It highlights the tapped row, clears the highlight from the
 * previously selected row, and hands the merchant's id to the BuyPowerFragment behind the
 * adapter's listener.
 */
package app.transfer.adapters;

import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;
import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;

import app.util.AppUtils;

public class MerchantClickListener2 implements View.OnClickListener {
    public final MerchantProductAdapter.MerchantViewHolder holder;
    public final MerchantsWithProductsResponse.DataBean.MerchantsBean merchant;

    public MerchantClickListener2(MerchantProductAdapter.MerchantViewHolder holder, MerchantsWithProductsResponse.DataBean.MerchantsBean merchant) {
        this.holder = holder;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        Log.i("TAG", "onClick: " + holder.adapter.selectedPosition);
        holder.selectedOverlay.setVisibility(View.VISIBLE);
        // notifyItemChanged rebinds the old row later, after selectedPosition has moved here, so
        // that bind hides its overlay. Tapping the row that is already selected skips this.
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
        }
        int start = AppUtils.decrypt(merchant.getMerchant_name()).indexOf("(");
        String acronym = AppUtils.decrypt(merchant.getMerchant_name()).substring(start + 1, AppUtils.decrypt(merchant.getMerchant_name()).length() - 1);

        // Pass the chosen merchant id on to the fragment
        MerchantProductAdapter.MerchantSelectionListener selectionListener = holder.adapter.listener;
        String merchantId = merchant.getMerchant_id();
        // The cast requires the adapter's listener to be a
        // BuyPowerFragment.MerchantSelectionHandler. A null id leaves the fragment's provider
        // unchanged.
        BuyPowerFragment.MerchantSelectionHandler selectionHandler = (BuyPowerFragment.MerchantSelectionHandler) selectionListener;
        if (merchantId != null) {
            selectionHandler.fragment.provider = merchantId;
        }
    }




}
