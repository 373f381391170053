/*
 * Merchant-selection listener whose constructor takes a consumer it does not keep; selecting a
 * merchant has no effect.
 */
package app.ui.handlers;

import app.transfer.adapters.MerchantsAdapter;
import io.reactivex.functions.Consumer;

public class BeneficiaryGroupDialogListener implements MerchantsAdapter.OnMerchantSelectedListener {
    public BeneficiaryGroupDialogListener(Consumer dialog) {
    }

    @Override
    public void onMerchantSelected(String merchantId, String merchantName) {

    }
}
