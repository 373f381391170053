/*
 * Tap handler for a merchant tile. It opens InsuranceActivityDetails with the merchant's id, name
 * and logo as extras, and animates the tile's logo into the new screen as a shared element named
 * p_img.
 */
package app.insure.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.insure.InsuranceActivityDetails;
import com.dalverix.vuvaalifestyle.view.insure.model.ServiceMerchantResponse;

public class MerchantClickListener implements View.OnClickListener {
    public final MerchantAdapter adapter;
    public final ServiceMerchantResponse.DataBean.MerchantsBean merchant;
    public final MerchantAdapter.MerchantHolder holder;

    public MerchantClickListener(MerchantAdapter adapter, ServiceMerchantResponse.DataBean.MerchantsBean merchant, MerchantAdapter.MerchantHolder holder) {
        this.adapter = adapter;
        this.merchant = merchant;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // If the package name differs from the fixed string, the tap does nothing.
        if (adapter.context.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            Intent intent = new Intent(adapter.context, InsuranceActivityDetails.class);
            intent.putExtra("group_id", merchant.getMerchant_id());
            intent.putExtra("group_name", merchant.getMerchant_name());
            // The logo extra stays encrypted, while the adapter decrypts it for display.
            intent.putExtra("img", merchant.getMerchant_logo());
            intent.putExtra("group_name", merchant.getMerchant_name());
            // The cast requires the adapter's context to be an Activity. For the shared-element
            // animation, the receiving screen must give its image the transition name p_img.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) adapter.context,
                  holder.logo, "p_img");
            adapter.context.startActivity(intent, options.toBundle());
        }
    }
}
