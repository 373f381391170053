package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.BankAdapter;
import app.util.AppUtils;
import app.util.PairCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

/**
 * Bottom sheet listing banks, narrowed by a search query. The host returned by o() must implement
 * PairCallback.
 */
public class BankSelectionSheet extends f.j.a.b.h.e_2 implements SearchView.OnQueryTextListener {
    public static final int zeroConstant = 0;
    public RecyclerView packageRecycler;
    public BankingViewModel viewModel;
    public List<LoginResponse.DataBean.BanksBean> banks;
    public List<LoginResponse.DataBean.BanksBean> filteredBanks;
    public k.a.o.b_2 disposables;
    public BankingViewModelFactory repository;
    public BankAdapter adapter;
    public ImageView cancelButton;
    public SearchView searchView;
    public PairCallback bankListener;

    @Override
    public void k0(View view, Bundle savedInstanceState) {
        // Each k0 call builds its own component graph. repository and disposables come from that
        // feature component.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(k());
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/v1/");
        DaggerAppComponent.FeatureComponentImpl getInstance = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        this.repository = getInstance.bankingViewModelFactory.get();
        this.disposables = getInstance.compositeDisposable.get();
        this.viewModel = c.h.b.e_2.M(this, this.repository).a(BankingViewModel.class);
        this.packageRecycler = (RecyclerView) view.findViewById(R.id.package_recycler);
        this.cancelButton = (ImageView) view.findViewById(R.id.cancel_btn);
        // Both lists are created before the request below is subscribed.
        this.banks = new ArrayList<>();
        this.searchView = (SearchView) view.findViewById(R.id.search_edit);
        this.searchView.setOnQueryTextListener(this);
        this.filteredBanks = new ArrayList<>();
        this.disposables.c(this.viewModel.repository.dataStore.getBanks().b(k.a.n.a.a.a()).f(k.a.t.a.c).c(new BankListConsumer(this), new GenericErrorLogConsumer(this)));
        StringBuilder builder = new StringBuilder().append("getBank: ");
        AppHelper.appendListAndLog(this.filteredBanks, builder, "TAG");
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankSelectionSheet.this.G0();
            }
        });
        // The adapter holds the same filteredBanks list, so onQueryTextChange changes its contents
        // in place.
        this.adapter = new BankAdapter(o(), this.filteredBanks, new BankAdapter.BankSelectListener() {
            @Override
            public void onBankSelected(String value, String serviceID) {
                // A null value is ignored and the sheet stays open. Otherwise the host receives
                // value and serviceID, and then G0() is called.
                if (value != null) {
                    BankSelectionSheet.this.bankListener.accept(value, serviceID);
                    BankSelectionSheet.this.G0();
                }
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    /**
     * Rebuilds filteredBanks from banks by case-insensitive substring match on the decrypted bank
     * name. An empty query keeps every bank. The list is cleared and refilled rather than
     * replaced, because the adapter holds this instance.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        String query = newText.toLowerCase(Locale.getDefault());
        this.filteredBanks.clear();
        for (LoginResponse.DataBean.BanksBean bank : this.banks) {
            if (AppUtils.decrypt(bank.getBank_name()).toLowerCase(Locale.getDefault()).contains(query)) {
                this.filteredBanks.add(bank);
            }
        }
        this.adapter.a_4.b();
        return false;
    }

    /**
     * Once shown, the sheet is sized to 85% of screen height.
     */
    @Override
    public Dialog I0(Bundle savedInstanceState) {
        Dialog dialog = super.I0(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                c.b.c.r_2 d = (f.j.a.b.h.d_2) dialog;
                c.m.b.m_2 fragmet = BankSelectionSheet.this;
                int getInstance = zeroConstant;
                Objects.requireNonNull(fragmet);
                // design_bottom_sheet is the container of the Material bottom-sheet dialog. The
                // code assumes it is present.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.H(bottomSheet);
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                AppHelper.fillDisplayMetrics((Activity) fragmet.o(), displayMetrics);
                // The multiplication comes before the division so integer math keeps the share.
                // 2000 px gives 1700, whereas 85 / 100 alone would be 0.
                params.height = (displayMetrics.heightPixels * 85) / 100;
                bottomSheet.setLayoutParams(params);
                bottomSheetBehavior.N(3);
            }
        });
        return dialog;
    }

    /**
     * Throws ClassCastException if the object returned by o() does not implement PairCallback.
     */
    @Override
    public void O(Context context) {
        super.O(context);
        this.bankListener = (PairCallback) o();
    }

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.transfer, container, false);
    }

    @Override
    public void j0() {
        super.j0();
    }
}
