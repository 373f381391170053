/*
 * Builds the bank picker's data and behaviour in onViewCreated. It wires the Dagger components by
 * hand to get the view model and a disposable container, then subscribes to getBanks.
 * BankListConsumer fills allBanks and filteredBanks and binds bankAdapter. onQueryTextChange
 * rebuilds filteredBanks from allBanks. The adapter's click handler hands the chosen bank to
 * selectionListener and dismisses the sheet. onDestroyView clears the subscriptions.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Bottom sheet listing banks with live search by name. A chosen bank goes to selectionListener,
 * which onAttach takes from getContext() as a PairCallback.
 */
public class BankSelectionFragment extends BottomSheetDialogFragment implements SearchView.OnQueryTextListener {

    public RecyclerView bankRecycler;
    public BankAdapter bankAdapter;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public CompositeDisposable disposables;
    public PairCallback selectionListener;
    /**
     * Appended to the second value sent to selectionListener; nothing in this class changes it
     * from its default of 0.
     */
    public int selectedPosition;
    public static final int defaultIndex = 0;
    public ImageView cancelButton;
    public SearchView searchView;
    /**
     * allBanks keeps every loaded bank, while filteredBanks is the list instance bankAdapter was
     * built with. For that reason filtering clears and refills filteredBanks in place instead of
     * replacing it.
     */
    public List<LoginResponse.DataBean.BanksBean> allBanks, filteredBanks;

    public BankSelectionFragment() {
        super();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The app component gets this activity as context, then a feature component is made for
        // the API module. The view model factory and the disposable container come from that
        // feature component's providers.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(getActivity());
        AppComponent component = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/YOUR_API_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) component)
                .createFeatureComponent(apiModule);
        repository = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        viewModel = ViewModelProviders.of(this, repository)
                .get(BankingViewModel.class);
        bankRecycler = view.findViewById(R.id.package_recycler);
        cancelButton = view.findViewById(R.id.cancel_btn);
        allBanks = new ArrayList<>();
        searchView = view.findViewById(R.id.search_edit);
        searchView.setOnQueryTextListener(this);
        filteredBanks = new ArrayList<>();
        // The bank list is fetched on the io scheduler and delivered on the main thread, where
        // BankListConsumer touches the recycler and reads bankAdapter.
        disposables.add(viewModel.repository.dataStore.getBanks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BankListConsumer(this), new BankErrorLogConsumer(this)));
        // This runs before the delivered list can arrive on the main thread, so it logs the size
        // of a still-empty list.
        AppHelper.logListSize(filteredBanks, new StringBuilder().append(
                "getBank: "), "TAG");
        cancelButton.setOnClickListener(v -> dismiss());
        // The adapter is created after subscribing, but before any main-thread delivery can run,
        // so bankAdapter is set by the time BankListConsumer attaches it.
        bankAdapter = new BankAdapter(getContext(), filteredBanks, (selected, code) -> {
          if(selected!=null){
              Log.i("TAG", AppHelper.newBuilder("productseleted: position ").append(selectedPosition).toString());
              // The second value is built from code, the "__-" text and selectedPosition through
              // AppHelper.newBuilderPair. The sheet closes after the listener returns.
              selectionListener.accept(selected, AppHelper.newBuilderPair(code, "__-").append(selectedPosition).toString());
              dismiss();
          }
        });


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action, since filtering
        // already happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test in the default locale against each
        // decrypted bank name. For example, the query "ban" keeps "Alpha Bank", and an empty query
        // keeps every bank.
        newText = newText.toLowerCase(Locale.getDefault());
        filteredBanks.clear();

        for (LoginResponse.DataBean.BanksBean bean : allBanks) {
            String bank = AppUtils.decrypt(bean.getBank_name()).toLowerCase(Locale.getDefault());
            if (bank.contains(newText)) {
                // Found a match
                filteredBanks.add(bean);
            }
        }
        // Because filteredBanks is the adapter's own list, this refresh redraws the rows with the
        // new subset.
        bankAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits for the show callback because the design_bottom_sheet container is looked
        // up from the shown dialog.
        dialog.setOnShowListener(dialog1 -> {
            AppCompatDialog d = (BottomSheetDialog) dialog1;
            // This is called only when dialog is completely shown on the screen
            setupFullHeight(d);
        });
        return dialog;
    }

    private void setupFullHeight(AppCompatDialog bottomSheetDialog) {
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The cast requires getContext() to be an Activity.
        AppHelper.loadDisplayMetrics((Activity) getContext(), displayMetrics);
        // The height is 85 percent of the display height in integer math, multiplying before
        // dividing: 2000 px gives 2000 * 85 / 100 = 1700 px. Setting STATE_EXPANDED opens the
        // sheet at that height rather than peeking.
        layoutParams.height = displayMetrics.heightPixels * 85 / 100;
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless getContext() returns a PairCallback.
        this.selectionListener = (PairCallback) getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.transfer, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // disposables is null until onViewCreated has run, hence the check. Clearing disposes the
        // bank subscription so BankListConsumer does not run against a destroyed view.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroyView();
    }


}
