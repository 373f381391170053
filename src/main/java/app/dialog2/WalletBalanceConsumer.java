/*
 * Applies a wallet balance reply to the home screen. On the success code it passes the total and
 * successful transaction counts to the view model and rebuilds the balances list. It binds a new
 * BalanceAdapter to the slider and saves both balances. Both outcomes end a running
 * pull-to-refresh, and a failure reports a fixed message through activityCallback.
 */
package app.dialog2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalverix.vuvaalifestyle.model.api.request.BalanceModel;
import com.dalverix.vuvaalifestyle.model.api.response.GetWalletBalanceResonse;
import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

import app.transfer.adapters.BalanceAdapter;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public final class WalletBalanceConsumer implements Consumer {
    public final HomeDefaultFragment fragment;

    public WalletBalanceConsumer(HomeDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        HomeDefaultFragment fragment = WalletBalanceConsumer.this.fragment;
        GetWalletBalanceResonse profileResponse = (GetWalletBalanceResonse) o;

        if (profileResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            // Clearing first keeps the list at exactly two entries, wallet then bonus, however
            // often the balance reloads.
            fragment.balances.clear();
            fragment.viewModel.updateTransactionCounts(profileResponse.getData().getTotal_transactions(), profileResponse.getData().getSuccessful_transactions());
            SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // Each shown amount is decrypted first and then formatted by AppUtils.formatNaira; the
            // first and third constructor arguments label the entry.
            BalanceModel balanceModel = new BalanceModel("wallet", AppUtils.formatNaira(AppUtils.decrypt(profileResponse.getData().getWallet_balance())), "Main Balance");
            fragment.balances.add(balanceModel);
            BalanceModel bonusModel = new BalanceModel("bonus", AppUtils.formatNaira(AppUtils.decrypt(profileResponse.getData().getBonus_balance())), "Bonus Balance");

            fragment.balances.add(bonusModel);
            fragment.balanceAdapter.notifyDataSetChanged();
            // A fresh adapter is built over the same balances list and set on the slider, so the
            // pager shows the two new entries.
            fragment.balanceAdapter = new BalanceAdapter(fragment.balances, fragment.getContext());
            fragment.sliderViewPager.setAdapter(fragment.balanceAdapter);
            // The saved values are the raw strings from the reply, taken before decrypting and
            // formatting.
            AppUtils.saveBalance(fragment.getActivity(), profileResponse.getData().getWallet_balance());
            AppUtils.saveBonus(fragment.getActivity(), profileResponse.getData().getBonus_balance());

        } else {
            SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            fragment.activityCallback.onOpen("Unable to load Balance");
        }


    }
}
