/*
 * Fills a BankSelectionSheet with delivered banks: it appends them to both filteredBanks and
 * banks, logs the filtered list, and binds the sheet's adapter with a vertical linear layout
 * manager. This is the same work as the sheet branch of BankListConsumer, plus the log line.
 */
package app.dialog2;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import java.util.List;

import io.reactivex.functions.Consumer;

public class ProductListConsumer implements Consumer {
    public final BankSelectionSheet fragment;

    public ProductListConsumer(BankSelectionSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        List<LoginResponse.DataBean.BanksBean> banksBeans = (List<LoginResponse.DataBean.BanksBean>) o;
        fragment.filteredBanks.addAll(banksBeans);
        fragment.banks.addAll(banksBeans);
        Log.i("TAG", "accept: " + fragment.filteredBanks);
        LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        fragment.packageRecycler.setLayoutManager(manager);
        fragment.packageRecycler.setAdapter(fragment.adapter);
    }
}
