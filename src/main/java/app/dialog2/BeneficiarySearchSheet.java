/*
 * A bottom sheet that loads saved beneficiaries for the current username and filters them by
 * account name as the user types. onAttach takes the host from the context. onViewCreated builds
 * the dependency graph, binds the views, starts the load request and creates the adapter.
 * onCreateDialog sizes the sheet when it is shown. Filtering rebuilds beneficiaries from
 * allBeneficiaries on each text change, and onDestroyView clears pending requests.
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
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.transfer.adapters.SavedBeneficiaryAdapter;
import app.util.AppUtils;
import app.util.DetailsCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.VuvaaBenefitRequest;
import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BeneficiarySearchSheet extends BottomSheetDialogFragment implements SearchView.OnQueryTextListener {
    public static final int initialPosition;
    public SavedBeneficiaryAdapter adapter;
    /**
     * The full set that onQueryTextChange reads from; the filter never clears it, so emptying the
     * query brings every row back.
     */
    public List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> allBeneficiaries;
    /**
     * Rows the adapter is built over; onQueryTextChange empties and refills this list on every
     * keystroke.
     */
    public List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> beneficiaries;
    public ImageView cancelButton;
    /**
     * Holds the load request's subscription so that onDestroyView can dispose of it.
     */
    public CompositeDisposable disposables;
    public DetailsCallback host;
    public ProgressBar loader;
    public TextView noRecordText;
    public BankingViewModelFactory repository;
    public RecyclerView recycler;
    public SearchView searchView;
    public BankingViewModel viewModel;

    static {
        initialPosition = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.savebenefit, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A new component graph is built for each view, with the activity as its context module.
        // The view model factory and the CompositeDisposable come from the feature component,
        // which is made from an ApiModule with a fixed base URL.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(getActivity());
        AppComponent build = builder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/");
        // The cast is needed to reach the provider fields directly; it throws ClassCastException
        // if createFeatureComponent returns another type.
        DaggerAppComponent.FeatureComponentImpl featureComponentImpl = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) build).createFeatureComponent(apiModule);
        this.repository = featureComponentImpl.bankingViewModelFactoryProvider.get();
        this.disposables = featureComponentImpl.compositeDisposableProvider.get();
        // ViewModelProviders scopes the BankingViewModel to this fragment, so the view model
        // outlives configuration changes while the fragment lives.
        this.viewModel = ViewModelProviders.of(this, this.repository).get(BankingViewModel.class);
        this.recycler = (RecyclerView) view.findViewById(R.id.package_recycler);
        this.cancelButton = (ImageView) view.findViewById(R.id.cancel_btn);
        this.searchView = (SearchView) view.findViewById(R.id.search_edit);
        this.loader = (ProgressBar) view.findViewById(R.id.beneloader);
        this.noRecordText = (TextView) view.findViewById(R.id.norecord);
        this.searchView.setOnQueryTextListener(this);
        this.beneficiaries = new ArrayList();
        this.allBeneficiaries = new ArrayList();
        CompositeDisposable compositeDisposable = this.disposables;
        ServiceContext serviceContext = this.viewModel.repository;
        // The request carries the username read through the repository's context and two fixed
        // encoded strings.
        VuvaaBenefitRequest vuvaaBenefitRequest = new VuvaaBenefitRequest(AppUtils.getUsername(serviceContext.context), "d0PDlGzmHmc=", "KdRPfYT1HPs=");
        // The work runs on the io scheduler and results are posted to the main thread, so
        // BeneficiaryCallback and ErrorCallback can touch views. The disposable joins disposables
        // so that onDestroyView can cancel it.
        compositeDisposable.add(serviceContext.apiService.getSavedVuvaaBeneficiary(vuvaaBenefitRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BeneficiaryCallback(this), new ErrorCallback(this)));
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                BeneficiarySearchSheet.this.dismiss();
            }
        });
        // The adapter is built after the request starts. Results are posted to the main thread, so
        // they arrive only after this method returns and the adapter exists. Row selections go to
        // BeneficiaryPickerHandler.
        this.adapter = new SavedBeneficiaryAdapter(getContext(), this.beneficiaries, new BeneficiaryPickerHandler(this));
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextChange(String str) {
        // The query and each name are lowercased with the default locale, so matching ignores
        // case: "Jo" becomes "jo" and matches a decrypted name "JOHN DOE" but not "MARY ANN".
        String lowerCase = str.toLowerCase(Locale.getDefault());
        // Refilling from an empty list keeps each match once. An empty query is contained in every
        // name, so all rows return.
        this.beneficiaries.clear();
        for (SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean beneficiariesBean : this.allBeneficiaries) {
            // Account names pass through AppUtils.decrypt before matching, once per row on every
            // keystroke.
            if (AppUtils.decrypt(beneficiariesBean.getAccount_name()).toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                this.beneficiaries.add(beneficiariesBean);
                this.adapter.notifyDataSetChanged();
            }
        }
        // Refresh also when nothing matched, so cleared rows are not shown
        this.adapter.notifyDataSetChanged();
        // Returning false leaves the SearchView to its default handling of the change.
        return false;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextSubmit(String str) {
        // Returning false lets the SearchView perform its default submit action, because filtering
        // has already run on each change.
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Sizing runs in the show listener, after the sheet's views, including the
        // design_bottom_sheet container, are in place.
        Dialog bottomSheetDialog = super.onCreateDialog(bundle);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override // android.content.DialogInterface.OnShowListener
            public void onShow(DialogInterface dialogInterface) {
                // The cast holds because BottomSheetDialogFragment's onCreateDialog returns a
                // BottomSheetDialog.
                AppCompatDialog bottomSheetDialog2 = (BottomSheetDialog) dialogInterface;
                BeneficiarySearchSheet beneficiarySearchSheet = BeneficiarySearchSheet.this;
                int i = BeneficiarySearchSheet.initialPosition;
                Objects.requireNonNull(beneficiarySearchSheet);
                FrameLayout frameLayout = (FrameLayout) bottomSheetDialog2.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior from = BottomSheetBehavior.from(frameLayout);
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // getContext() must be an Activity, or this cast throws ClassCastException.
                AppHelper.loadDisplayMetrics((Activity) beneficiarySearchSheet.getContext(), displayMetrics);
                // Sheet takes 85% of the screen height
                layoutParams.height = (displayMetrics.heightPixels * 85) / 100;
                // The height above multiplies before it divides to keep integer precision:
                // heightPixels 2000 gives 170000 / 100 = 1700 pixels.
                frameLayout.setLayoutParams(layoutParams);
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at its full height
                // instead of at its peek height.
                from.setState(3);
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public void onAttach(Context context) {
        // onAttach runs before onCreateView and onViewCreated, so host is set before any view work
        // starts.
        super.onAttach(context);
        // Whatever getContext() returns must implement DetailsCallback, or this cast throws
        // ClassCastException.
        this.host = (DetailsCallback) getContext();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // clear disposes every pending request, so response callbacks cannot touch views that are
        // gone. The container stays usable, and onViewCreated assigns it again for the next view.
        this.disposables.clear();
        super.onDestroyView();
    }

    /**
     * The sheet's row listener: BeneficiarySelectListener hands the picked beneficiary to the
     * sheet's host and closes the sheet.
     */
    public static class BeneficiaryPickerHandler implements SavedBeneficiaryAdapter.BeneficiarySelectionListener {
        public final BeneficiarySearchSheet dialog;

        /**
         * The handler keeps only this sheet, which onViewCreated passes in when it creates the
         * adapter.
         */
        public BeneficiaryPickerHandler(BeneficiarySearchSheet dialog) {
            this.dialog = dialog;
        }
    }
}
