/*
 * Consumer for the wallet balance response on the receipt screen. On the fixed response code it
 * passes the total and successful transaction counts to the receipt view model, then saves the
 * wallet and bonus balances through AppUtils. Any other code is ignored, with no feedback to the
 * user.
 */
package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.GetWalletBalanceResonse;
import com.dalverix.vuvaalifestyle.view.ReceiptActivity;
import io.reactivex.functions.Consumer;

public class WalletBalanceHandler implements Consumer<GetWalletBalanceResonse> {
    public final ReceiptActivity activity;

    public WalletBalanceHandler(ReceiptActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(GetWalletBalanceResonse walletResponse) {
        if (walletResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            activity.receiptViewModel.updateTransactionCounts(walletResponse.getData().getTotal_transactions(), walletResponse.getData().getSuccessful_transactions());
            AppUtils.saveBalance(activity, walletResponse.getData().getWallet_balance());
            AppUtils.saveBonus(activity, walletResponse.getData().getBonus_balance());
        }
    }
}
