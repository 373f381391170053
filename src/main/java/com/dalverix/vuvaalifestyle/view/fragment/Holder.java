package com.dalverix.vuvaalifestyle.view.fragment;

import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;

import io.reactivex.functions.Consumer;

/**
 * Handles BuyPowerFragment's merchant list reply; HideLoaderRunnable reads the fragment.
 */
public abstract class Holder implements Consumer<MerchantsWithProductsResponse> {
    public final BuyPowerFragment fragment;

    public Holder(BuyPowerFragment fragment) {
        this.fragment = fragment;
    }
}
