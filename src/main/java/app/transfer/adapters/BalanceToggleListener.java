/*
 * Flips the show/hide flag shared by every row of a BalanceAdapter when a row's eye icon is
 * tapped. The new flag is saved to shared preferences under "balanceState", the tapped row's text
 * and icon are updated at once, and then the adapter is asked to rebind. The flag lives on the
 * adapter, so every row reads the same state when it is rebound.
 */
package app.transfer.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BalanceModel;

public final class BalanceToggleListener implements View.OnClickListener {
    public final BalanceAdapter adapter;
    public final BalanceAdapter.BalanceViewHolder viewHolder;
    public final BalanceModel balance;

    public BalanceToggleListener(BalanceAdapter adapter, BalanceAdapter.BalanceViewHolder viewHolder, BalanceModel balance) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.balance = balance;
    }

    @Override
    public final void onClick(View view) {
        // XOR with true flips the flag, e.g. false becomes true and true becomes false.
        adapter.balanceVisible ^= true;
        Log.d("BalanceTAG", "bindVH onclick: visibility" + adapter.balanceVisible);
        // Remember the visibility choice
        Context context = adapter.context;
        boolean visible = adapter.balanceVisible;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS_NAME", 0).edit();
        editor.putBoolean("balanceState", visible);
        editor.apply();
        editor.commit();
        // This row's views change here and the other rows are rebound below. The mask is always
        // six asterisks, whatever the balance length.
        viewHolder.balance.setText(adapter.balanceVisible ? balance.getBalance() : "******");
        // The icon follows the new flag: opened_eyes while the balance shows and closed_eyes while
        // it is masked.
        viewHolder.visibilityToggle.setImageDrawable(adapter.context.getDrawable(adapter.balanceVisible ? R.drawable.opened_eyes : R.drawable.closed_eyes));
        adapter.notifyDataSetChanged();
    }

}
