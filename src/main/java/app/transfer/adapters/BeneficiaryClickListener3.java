/*
 * Click handler for one saved bank beneficiary row. It holds the adapter and the row's bean, and a
 * tap forwards the bean's fields to the adapter's current selection listener.
 */
package app.transfer.adapters;

import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;

public class BeneficiaryClickListener3 implements View.OnClickListener{
    public final SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean beneficiary;
    public final SavedBeneficiaryAdapter2 adapter;

    public BeneficiaryClickListener3(SavedBeneficiaryAdapter2 savedBeneficiaryAdapter, SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean beneficiariesBean) {
        adapter = savedBeneficiaryAdapter;
        beneficiary = beneficiariesBean;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, not at construction, and the raw getter values are
        // passed in the interface's order: bank name, account number, account name, bank code.
        adapter.listener.onBeneficiarySelected(beneficiary.getBank_name(), beneficiary.getAccount_no(), beneficiary.getAccount_name(),beneficiary.getBank_code());

    }
}
