/*
 * State picker shown as a bottom sheet taking 85% of screen height. onViewCreated assembles the
 * dependency graph, starts the states load through the view model, and wires up search, cancel and
 * StateAdapter. Each search text change rebuilds filteredStates from states. onAttach captures the
 * host's PairCallback, and onDestroyView clears disposables.
 */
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

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.StateAdapter;
import app.util.AppUtils;
import app.util.PairCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Bottom sheet listing states, narrowed by a search query. The host returned by getContext() must implement
 * PairCallback.
 */
public class StateSelectionSheet extends BottomSheetDialogFragment implements SearchView.OnQueryTextListener {
    public static final int zeroConstant = 0;
    public List<LoginResponse.DataBean.StatesBean> filteredStates;
    /**
     * states is the complete list every search starts from. filteredStates is what StateAdapter
     * receives, and it is refilled in place.
     */
    public List<LoginResponse.DataBean.StatesBean> states;
    public RecyclerView packageRecycler;
    public CompositeDisposable disposables;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public StateAdapter adapter;
    public ImageView cancelButton;
    public SearchView searchView;
    public PairCallback stateListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each onViewCreated call builds its own component graph. repository and disposables come from that
        // feature component.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(getActivity());
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/v1/");
        DaggerAppComponent.FeatureComponentImpl getInstance = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        this.repository = getInstance.bankingViewModelFactoryProvider.get();
        this.disposables = getInstance.compositeDisposableProvider.get();
        // The view model is scoped to this fragment and created by the injected factory.
        this.viewModel = ViewModelProviders.of(this, this.repository).get(BankingViewModel.class);
        this.packageRecycler = (RecyclerView) view.findViewById(R.id.package_recycler);
        this.cancelButton = (ImageView) view.findViewById(R.id.cancel_btn);
        this.states = new ArrayList<>();
        this.searchView = (SearchView) view.findViewById(R.id.search_edit);
        this.searchView.setOnQueryTextListener(this);
        this.filteredStates = new ArrayList<>();
        // getStates is subscribed on io and observed on the main thread. StateListConsumer handles
        // the result, ErrorLogConsumer only logs a failure, and disposables keeps the subscription
        // for onDestroyView.
        this.disposables.add(this.viewModel.repository.dataStore.getStates().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new StateListConsumer(this), new ErrorLogConsumer(this)));
        StringBuilder builder = new StringBuilder().append("getBank: ");
        AppHelper.logListSize(this.filteredStates, builder, "TAG");
        this.cancelButton.setOnClickListener(new CloseClickListener(this));
        // filteredStates is passed as the list object that onQueryTextChange later clears and
        // refills. Selection events go to PackageItemListener, which is built around this sheet.
        this.adapter = new StateAdapter(getContext(), this.filteredStates, new PackageItemListener(this));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Nothing happens on submit beyond the SearchView's own handling, since filtering runs on
        // every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching ignores case: both the query and each decrypted state name are lowercased with
        // the default locale, so "RIV" becomes "riv" and keeps "Riverside". An empty query keeps
        // every state.
        String query = newText.toLowerCase(Locale.getDefault());
        // Clearing before the loop drops the previous query's matches. The adapter is notified
        // once, after refilling.
        this.filteredStates.clear();
        for (LoginResponse.DataBean.StatesBean s : this.states) {
            if (AppUtils.decrypt(s.getState()).toLowerCase(Locale.getDefault()).contains(query)) {
                this.filteredStates.add(s);
            }
        }
        this.adapter.notifyDataSetChanged();
        // false keeps the SearchView's default behaviour for text changes.
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Resizing happens in onShow, once the dialog's design_bottom_sheet frame can be found.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AppCompatDialog d = (BottomSheetDialog) dialog;
                Fragment fragmet = StateSelectionSheet.this;
                int getInstance = zeroConstant;
                Objects.requireNonNull(fragmet);
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                AppHelper.loadDisplayMetrics((Activity) fragmet.getContext(), displayMetrics);
                // Integer arithmetic with the multiply first: a 1920 px screen gives 1920 * 85 /
                // 100 = 1632 px.
                params.height = (displayMetrics.heightPixels * 85) / 100;
                bottomSheet.setLayoutParams(params);
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of at
                // its peek height.
                bottomSheetBehavior.setState(3);
            }
        });
        return dialog;
    }

    /**
     * Throws ClassCastException if the object returned by getContext() does not implement PairCallback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onViewCreated, so stateListener is set before the views and the
        // adapter exist.
        this.stateListener = (PairCallback) getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // statebottom must contain the package_recycler, cancel_btn and search_edit views that
        // onViewCreated looks up.
        return inflater.inflate(R.layout.statebottom, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the states subscription, so a late result is not delivered to
        // StateListConsumer after the view is gone.
        this.disposables.clear();
        super.onDestroyView();
    }
}
