/*
 * Shows saved bank beneficiaries in a bottom sheet that opens expanded, lets the user search them
 * and hands the chosen one to the host. On view creation it builds its dependencies through
 * Dagger, obtains a BankingViewModel and subscribes to saveBenefit, sending results to
 * BankBeneficiaryConsumer and BeneficiaryErrorConsumer. Search filters allBeneficiaries into
 * beneficiaries, which is the list the adapter shows, and falls back to a delayed
 * BeneficiarySearchTask when nothing matches. A selection goes to the host's DetailsCallback,
 * obtained in onAttach, and the sheet is then dismissed.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.SavedBeneficiaryAdapter2;
import app.util.AppUtils;
import app.util.DetailsCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SavedBeneficiaryDialog extends BottomSheetDialogFragment implements SearchView.OnQueryTextListener {
    public BankingViewModelFactory viewModelFactory;
    /**
     * Filled in onViewCreated and cleared in onDestroyView, which cancels any pending request.
     */
    public CompositeDisposable disposables;

    public BankingViewModel viewModel;
    public ProgressBar loader;
    public TextView noRecordText;
    public SearchView searchView;
    public ImageView cancelButton;
    public RecyclerView recyclerView;
    /**
     * The host context, cast in onAttach; it receives the selected beneficiary's details.
     */
    public DetailsCallback listener;
    public SavedBeneficiaryAdapter2 adapter;
    /**
     * The list shown by the adapter; it is refilled in place and never replaced, so the adapter
     * always sees the same instance.
     */
    public List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> beneficiaries;
    /**
     * The unfiltered set that each search reads from, while beneficiaries holds the current
     * matches.
     */
    public List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> allBeneficiaries;

    public static final int ZERO = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.savebenefit, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The app component gets the activity as its context, and the feature component adds an
        // ApiModule with the API base URL; both casts go to the generated Dagger classes so their
        // providers can be read directly.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(getActivity());
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://api.example/YOUR_API_PATH/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();

        // Scoped to this fragment, so the view model lives as long as the fragment and not as long
        // as the activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);

        recyclerView = (RecyclerView) view.findViewById(R.id.package_recycler);
        cancelButton = (ImageView) view.findViewById(R.id.cancel_btn);
        searchView = (SearchView) view.findViewById(R.id.search_edit);
        loader = (ProgressBar) view.findViewById(R.id.beneloader);
        noRecordText = (TextView) view.findViewById(R.id.norecord);

        searchView.setOnQueryTextListener(this);
        beneficiaries = new ArrayList<>();
        allBeneficiaries = new ArrayList<>();

        // The request runs on the IO scheduler and its results arrive on the main thread; adding
        // it to disposables ties it to the view's lifetime.
        disposables.add(viewModel.saveBenefit()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BankBeneficiaryConsumer(this), new BeneficiaryErrorConsumer(this)));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Receives the beneficiaries list itself, so filtering that list in place and calling
        // notifyDataSetChanged updates what is shown. A selection forwards the account number,
        // last name, bank and bank id to listener, then dismisses the sheet.
        adapter = new SavedBeneficiaryAdapter2(getContext(), beneficiaries, new SavedBeneficiaryAdapter2.BeneficiarySelectionListener() {
            @Override
            public void onBeneficiarySelected(String accountNumber, String lastName, String bank, String bankId) {
                listener.onDetails(accountNumber, lastName, bank, bankId);
                dismiss();
            }
        });


    }

    @Override
    public void onDestroyView() {
        // clear disposes every subscription but leaves the container usable, so a recreated view
        // can add new ones.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView's default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matches are rebuilt from scratch on every change. An entry matches when the query,
        // lowercased in the default locale, is contained in its decrypted account name, bank name
        // or account number; for example, 0123 keeps account number 9990123456. An empty query
        // matches every entry.
        beneficiaries.clear();
        for (SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean b :
                allBeneficiaries) {
            if (AppUtils.decrypt(b.getAccount_name()).toLowerCase(Locale.getDefault()).contains(newText.toLowerCase(Locale.getDefault())) ||
                    AppUtils.decrypt(b.getBank_name()).toLowerCase(Locale.getDefault()).contains(newText.toLowerCase(Locale.getDefault())) ||
                    AppUtils.decrypt(b.getAccount_no()).toLowerCase(Locale.getDefault()).contains(newText.toLowerCase(Locale.getDefault()))) {
                beneficiaries.add(b);
            }
        }
        adapter.notifyDataSetChanged();
        // A remote search starts only when nothing matched locally and the query has more than
        // three characters: abcd qualifies, abc does not. The loader then replaces both the list
        // and the no-record text, and each qualifying keystroke posts its own
        // BeneficiarySearchTask to run 1000 ms later.
        if (beneficiaries.isEmpty() && newText.length() > 3) {
            loader.setVisibility(View.VISIBLE);
            noRecordText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            new Handler().postDelayed(new BeneficiarySearchTask(this, newText), 1000);
        }

        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits for the show event because the bottom-sheet container is looked up inside
        // the displayed dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
                AppCompatDialog dialog =
                        (BottomSheetDialog) dialog1;
                Fragment fragment = SavedBeneficiaryDialog.this;

                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                DisplayMetrics displayMetrics = new DisplayMetrics();

                // The host context must be an Activity, both for this cast and for the screen
                // metrics it fills.
                AppHelper.loadDisplayMetrics((Activity) fragment.getContext(), displayMetrics);
                // Multiplying before dividing keeps integer precision: a 1999 px tall screen gives
                // 1999 * 85 / 100 = 1699 px.
                int windowHeight = displayMetrics.heightPixels;
                // Bottom sheet takes 85% of the screen height
                layoutParams.height = windowHeight * 85 / 100;
                bottomSheet.setLayoutParams(layoutParams);
                // Expanded so the sheet opens at its full height instead of its collapsed peek
                // height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DetailsCallback; otherwise this cast throws ClassCastException
        // when the dialog is attached.
        listener = (DetailsCallback) getContext();
    }
}
