/*
 * Takes a delivered bank list and fills the lists of either a BankSelectionFragment or a
 * BankSelectionSheet, then attaches a linear layout manager and the owner's adapter to its
 * recycler. Which owner is used depends on the constructor: the sheet constructor sets sheet and
 * leaves fragment null.
 */
package app.dialog2;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import java.util.List;

import io.reactivex.functions.Consumer;

public class BankListConsumer implements Consumer {
    public final BankSelectionFragment fragment;

    public BankListConsumer(BankSelectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The same bank list for BankSelectionSheet, whose lists and adapter have other names.
     */
    public BankSelectionSheet sheet;

    public BankListConsumer(BankSelectionSheet sheet) {
        this.fragment = null;
        this.sheet = sheet;
    }

    @Override
    public void accept(Object o) {
        List<LoginResponse.DataBean.BanksBean> banksBeans = (List<LoginResponse.DataBean.BanksBean>) o;
        // When sheet is set, fragment is null, so the early return keeps the fragment branch from
        // running.
        if (sheet != null) {
            sheet.filteredBanks.addAll(banksBeans);
            sheet.banks.addAll(banksBeans);
            sheet.packageRecycler.setLayoutManager(new LinearLayoutManager(sheet.getContext()));
            sheet.packageRecycler.setAdapter(sheet.adapter);
            return;
        }
        // Banks are appended to both lists, so filteredBanks and allBanks start with the same
        // entries and search can refill one from the other.
        fragment.filteredBanks.addAll(banksBeans);
        fragment.allBanks.addAll(banksBeans);
        Log.i("TAG", "accept: " + fragment.filteredBanks);
        LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        fragment.bankRecycler.setLayoutManager(manager);
        fragment.bankRecycler.setAdapter(fragment.bankAdapter);
    }
}
