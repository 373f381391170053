/*
 * Bridges TransactionAdapter's home data callback to the HomeDefaultFragment that created it. Each
 * update is logged by bank name and then forwarded argument by argument to the fragment's
 * walletCallback. That callback is read only when an update arrives, so it must be set by then.
 */
package app.dialog2;

import android.util.Log;

import app.transfer.adapters.TransactionAdapter;
import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

/**
 * Passes home data from TransactionAdapter unchanged to the fragment's walletCallback (the dashboard).
 */
public final class HomeDataCallback implements TransactionAdapter.TransactionCallback {

    /**
     * Only walletCallback is read from the fragment, and only inside onHomeDataUpdate.
     */
    public final HomeDefaultFragment fragment;

    public final void onHomeDataUpdate(String walletBalanceNum,
                                       String walletBalance,
                                       String holderNameText,
                                       String virtualAcctNumText,
                                       String bankNameText,
                                       String referralCode,
                                       String invitesNum,
                                       String earnedNum,
                                       String bonusEarnedNum,
                                       String phoneNumber,
                                       String bvnStatus) {
        // Only the bank name is logged; the balances, phone number and other values are forwarded
        // without being logged.
        Log.i("MyHomeFragment", "data:aa " + bankNameText);
        // All eleven arguments are Strings, so swapping two still compiles. The order must match
        // forwardData exactly.
        fragment.walletCallback.forwardData(walletBalanceNum,
                walletBalance,
                holderNameText,
                virtualAcctNumText,
                bankNameText,
                referralCode,
                invitesNum,
                earnedNum,
                bonusEarnedNum,
                phoneNumber,
                bvnStatus);
    }

    /**
     * The fragment is held by a final reference for as long as this callback exists.
     */
    public HomeDataCallback(HomeDefaultFragment fragment){
        this.fragment = fragment;
    }
}
