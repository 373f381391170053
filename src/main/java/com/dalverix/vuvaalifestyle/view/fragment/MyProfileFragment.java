/*
 * Shows the signed-in user's profile. It reads a login payload from the local data store, decrypts
 * each field and writes it into text views. It also sets the BVN row's arrow, message and enabled
 * state from stored preferences. onCreateView binds the BVN and edit views and builds the view
 * model and CompositeDisposable. onViewCreated binds the remaining views and loads the profile,
 * and onResume loads it again. onPause clears the disposables, so a pending load does not reach
 * its consumer after the pause.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.data.local.LoginPayload;
import app.dialog2.ChangePasswordClickListener;
import app.dialog2.LogoutClickListener;
import app.dialog2.MyProfileEditListener;
import app.dialog2.VerifyBvnClickListener;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyProfileFragment extends Fragment {

    /**
     * These views are bound in onViewCreated and filled in loadProfile, so they are null before
     * onViewCreated runs.
     */
    public TextView profileName, profileEmail, profilePhone, profileDob, profileResidence, profileGender,
            successTransactionCount, transactionCount, profileResidenceState;

    public TextView logoutButton;
    public LinearLayout editProfileLayout;

    public ConstraintLayout changeLayout;
    public ImageView rightArrow;

    public TextView bvnText;
    public ConstraintLayout bvnLayout;

    public TextView userImageText;

    public BankingViewModel viewModel;
    public BankingViewModelFactory viewModelFactory;
    public CompositeDisposable disposables;

    /**
     * The row counts as verified when either the stored BVN status equals a fixed encoded value or
     * the configured status is "1". Both tests read preferences through requireContext(), so the
     * method throws IllegalStateException when the fragment is not attached.
     */
    public final void updateBvnState() {
        boolean isVerified = AppUtils.getBvnStatus(requireContext()).contentEquals("u5Czt7wY7Vw=")
                ||
                AppUtils.getConfigureBvnStatus(requireContext()).contentEquals("1");


        // Visible if not verified, else invisible
        int visibility = isVerified ? View.INVISIBLE : View.VISIBLE;
        // For example, a configured status of "1" hides the arrow and disables the row. A status
        // that passes neither test shows the arrow and leaves the row clickable.
        rightArrow.setVisibility(visibility);

        // Set message
        bvnText.setText(
                AppUtils.decrypt(
                        requireContext().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("bvn_status_message", "")
                )
        );

        // Disable the layout
        bvnLayout.setEnabled(!isVerified);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_myprofile, container, false);

        // The BVN views must be bound before updateBvnState runs below. That method uses
        // rightArrow, bvnText and bvnLayout directly.
        editProfileLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.edit_profile);
        changeLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.changeLayout);
        rightArrow = view.findViewById(com.dalverix.vuvaalifestyle.R.id.ivRightArrow);
        bvnLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.clBVNLayout);
        bvnText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvBVN);
        editProfileLayout.setOnClickListener(new MyProfileEditListener(this));
        changeLayout.setOnClickListener(new ChangePasswordClickListener(this));


        Log.d("MyProfileFragmentTAG", "onCreateView: " + AppUtils
                .getConfigureBvnStatus(requireContext()));

        // Check if need to display the items
        updateBvnState();

        // Listen if clicked
        bvnLayout.setOnClickListener(new VerifyBvnClickListener(this));

        // Built after updateBvnState, which reads only preferences through requireContext() and not the view
        // model.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        // This screen passes getContext() to ContextModule, where the home and fund-wallet screens
        // pass getActivity().
        builder.contextModule = new ContextModule(this.getContext());
        AppComponent appComponent = builder.build();
        DaggerAppComponent daggerAppComponent = (DaggerAppComponent) appComponent;
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) daggerAppComponent.createFeatureComponent(new ApiModule("https://api.example/API_TOKEN/v1/"));
        this.viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        this.disposables = featureComponent.compositeDisposableProvider.get();
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);

        return view;
    }

    @Override
    public void onResume() {
        // onViewCreated also calls loadProfile, so the profile can be fetched twice.
        super.onResume();
        loadProfile();
    }

    @Override
    public void onPause() {
        // onResume loads the profile again.
        this.disposables.clear();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        profileName = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvProfileName);
        profileEmail = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvProfileEmail);
        profilePhone = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvProfilePhone);
        profileDob = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvProfileDOB);
        profileResidence = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvProfileResidence);
        profileResidenceState = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvProfileResidenceState);
        profileGender = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvProfileGender);
        successTransactionCount = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvSuccessTransactionCount);
        transactionCount = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvTransactionCount);

        userImageText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.userimageTxt);


        logoutButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvProfileLogout);
        logoutButton.setOnClickListener(new LogoutClickListener(this));

        loadProfile();
    }

    /**
     * Subscribes to the stored LoginPayload on io and receives it on the main thread. Each field
     * is decrypted, either directly or through AppUtils.setDecryptedText. Errors are only logged.
     */
    public void loadProfile() {
        this.disposables.add(this.viewModel.repository.dataStore.getLoginPayload()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<LoginPayload>() {
                    @Override
                    public void accept(LoginPayload payload) {
                        // An empty decrypted name contributes no initial.
                        userImageText.setText(AppUtils.initials(AppUtils.decrypt(payload.firstname), AppUtils.decrypt(payload.lastname)));

                        Log.d("MyProfileFragmentTAG", "accept: " + AppUtils.decrypt(payload.address));
                        profileName.setText(AppUtils.decrypt(payload.firstname) + " " + AppUtils.decrypt(payload.lastname));
                        AppUtils.setDecryptedText(profileEmail, payload.email);
                        AppUtils.setDecryptedText(transactionCount, payload.totalTransactions);
                        AppUtils.setDecryptedText(successTransactionCount, payload.successfulTransactions);
                        AppUtils.setDecryptedText(profilePhone, payload.mobilePhone);
                        AppUtils.setDecryptedText(profileDob, payload.dob);
                        AppUtils.setDecryptedText(profileResidence, payload.address);

                        // state is compared with "0" before decryption, and in that case the
                        // text "Not Set" is what gets shown.
                        String resident = payload.state;
                        // Encrypting the fallback lets the same setDecryptedText call display both
                        // a stored state and "Not Set".
                        if (resident.equals("0")) {
                            resident = AppUtils.encrypt("Not Set");
                        }
                        AppUtils.setDecryptedText(profileResidenceState, resident);
                        // The BVN preferences are read again on each load, not only in
                        // onCreateView.
                        updateBvnState();
                        // A decrypted gender of "1" shows Male, and any other value shows Female.
                        if (AppUtils.decrypt(payload.gender).equals("1")) {
                            profileGender.setText("Male");
                        } else {
                            profileGender.setText("Female");
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The error is cast to Throwable and only its message is logged, so the
                        // views keep their previous text.
                        Throwable throwable = (Throwable) o;
                        Log.e("TAG", "accept: " + throwable.getMessage());
                    }
                }));
    }
}
