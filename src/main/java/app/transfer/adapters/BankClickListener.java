/*
 * Click handler for one bank row. It forwards the bank's stored name and code to the listener of
 * the adapter that created it.
 */
package app.transfer.adapters;

import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

public class BankClickListener implements View.OnClickListener {
    public final BankAdapter adapter;
    public final LoginResponse.DataBean.BanksBean bank;

    public BankClickListener(BankAdapter adapter, LoginResponse.DataBean.BanksBean bank) {
        this.adapter = adapter;
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onBankSelected(bank.getBank_name(),bank.getBank_code());
    }
}
