package app.ui.handlers;

import app.transfer.adapters.MerchantsAdapter;
import com.dalverix.vuvaalifestyle.view.VuvaaBeneficiaryGroupManageActivity.GroupDialog;

/**
 * The dialog argument is not kept, and merchant selections are ignored.
 */
public class BeneficiaryGroupDialogListener implements MerchantsAdapter.OnMerchantSelectedListener {
    public BeneficiaryGroupDialogListener(GroupDialog dialog) {
    }

    @Override
    public void onMerchantSelected(String merchantId, String merchantName) {

    }
}
