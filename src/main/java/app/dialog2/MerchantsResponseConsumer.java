/*
 * Handles the merchants-with-products response for AirtimeFragment. A non-empty merchant list
 * fills the fragment's products and merchants lists and shows them in a horizontal provider list.
 * An empty one hands off to AirtimeLoadingRunnable after a delay.
 */
package app.dialog2;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;
import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;
import io.reactivex.functions.Consumer;

public class MerchantsResponseConsumer implements Consumer<MerchantsWithProductsResponse> {
    public final AirtimeFragment fragment;

    public MerchantsResponseConsumer(AirtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(MerchantsWithProductsResponse response) {
        if (response.getData().getMerchants().size() > 0) {
            this.fragment.providerRecycler.setVisibility(View.VISIBLE);
            // addAll appends, so a second response adds to the items already held instead of
            // replacing them. Products are kept only when merchants is non-empty.
            this.fragment.products.addAll(response.getData().getProducts());
            this.fragment.serviceShimmer.setVisibility(View.GONE);
            this.fragment.serviceShimmer.stopShimmer();
            Log.i("TAG", "accept: " + this.fragment.products);
            this.fragment.merchants.addAll(response.getData().getMerchants());
            Log.i("TAG", "fragemnt productseleted: " + this.fragment.merchantId);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.fragment.getContext());
            // 0 is LinearLayoutManager.HORIZONTAL.
            linearLayoutManager.setOrientation(0);
            this.fragment.providerRecycler.setLayoutManager(linearLayoutManager);
            this.fragment.providerRecycler.setAdapter(this.fragment.merchantAdapter);
            return;
        }
        // new Handler() binds to the calling thread's Looper, so AirtimeLoadingRunnable runs on
        // that thread 200 ms later.
        new Handler().postDelayed(new AirtimeLoadingRunnable(this), 200L);
    }
}
