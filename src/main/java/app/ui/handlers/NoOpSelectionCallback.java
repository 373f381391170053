/*
 * Merchant-selection listener whose callback does nothing.
 */
package app.ui.handlers;

import app.transfer.adapters.MerchantsAdapter;
import io.reactivex.functions.Consumer;

public class NoOpSelectionCallback implements MerchantsAdapter.OnMerchantSelectedListener {
    /**
     * The consumer argument is neither stored nor called, so selecting a merchant through this
     * listener has no effect.
     */
    public NoOpSelectionCallback(Consumer merchantsLoader) {
    }

    @Override
    public void onMerchantSelected(String merchantName, String vasCategory) {
    }
}
