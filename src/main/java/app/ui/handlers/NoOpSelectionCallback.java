package app.ui.handlers;

import app.transfer.adapters.MerchantsAdapter;
import com.dalverix.vuvaalifestyle.view.BankBeneficiaryGroupManageActivity$MerchantsLoader;

/**
 * Merchant selections are ignored and the loader argument is not kept.
 */
public class NoOpSelectionCallback implements MerchantsAdapter.OnMerchantSelectedListener {
    public NoOpSelectionCallback(BankBeneficiaryGroupManageActivity$MerchantsLoader merchantsLoader) {
    }

    @Override
    public void onMerchantSelected(String merchantName, String vasCategory) {
    }
}
