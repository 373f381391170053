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

import c.m.b.m_2;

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
import k.a.o.b_2;
import k.a.q.c_2;

/**
 * Profile screen showing the decrypted user details and the BVN verification state.
 */
public class MyProfileFragment extends m_2 {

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
    public b_2 disposables;

    /**
     * Counts as verified when the stored BVN status equals a fixed stored token, or when the
     * configured BVN status is "1".
     */
    public final void updateBvnState() {
        boolean isVerified = AppUtils.getBvnStatus(r0()).contentEquals("u5Czt7wY7Vw=")
                ||
                AppUtils.getConfigureBvnStatus(r0()).contentEquals("1");


        // Visible if not verified, else invisible
        int visibility = isVerified ? View.INVISIBLE : View.VISIBLE;
        // INVISIBLE keeps the arrow's space in the layout, so the row does not shift.
        rightArrow.setVisibility(visibility);

        // Set message
        bvnText.setText(
                AppUtils.decrypt(
                        r0().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("bvn_status_message", "")
                )
        );

        // Disable the layout
        bvnLayout.setEnabled(!isVerified);
    }

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_myprofile, container, false);

        // updateBvnState runs later in this method, so rightArrow, bvnText and bvnLayout must be
        // found before it runs.
        editProfileLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.edit_profile);
        changeLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.changeLayout);
        rightArrow = view.findViewById(com.dalverix.vuvaalifestyle.R.id.ivRightArrow);
        bvnLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.clBVNLayout);
        bvnText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvBVN);
        editProfileLayout.setOnClickListener(new MyProfileEditListener(this));
        changeLayout.setOnClickListener(new ChangePasswordClickListener(this));


        Log.d("MyProfileFragmentTAG", "onCreateView: " + AppUtils
                .getConfigureBvnStatus(r0()));

        // Check if need to display the items
        updateBvnState();

        // Listen if clicked
        bvnLayout.setOnClickListener(new VerifyBvnClickListener(this));

        // Built after updateBvnState, which reads only preferences through r0() and not the view
        // model.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this.o());
        AppComponent appComponent = builder.build();
        DaggerAppComponent daggerAppComponent = (DaggerAppComponent) appComponent;
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) daggerAppComponent.createFeatureComponent(new ApiModule("https://api.example/API_TOKEN/v1/"));
        this.viewModelFactory = featureComponent.viewModelFactoryProvider.get();
        this.disposables = featureComponent.disposablesProvider.get();
        this.viewModel = c.h.b.e_2.M(this, viewModelFactory).a(BankingViewModel.class);

        return view;
    }

    @Override
    public void g0() {
        // k0 also calls loadProfile, so the profile can be fetched twice.
        R = true;
        loadProfile();
    }

    @Override
    public void k0(View view, Bundle savedInstanceState) {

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

    public void loadProfile() {
        // Every call adds another subscription to disposables.
        this.disposables.c(this.viewModel.repository.dataStore.getProfile()
                .b(k.a.n.a.a.a())
                .f(k.a.t.a.c)
                .c(new c_2() {
                    @Override
                    public void d(Object o) {
                        LoginPayload payload = (LoginPayload) o;
                        String firstName = AppUtils.decrypt(payload.firstName);
                        // substring(0, 1) throws when a decrypted name is empty, and nothing in
                        // this consumer catches it.
                        String first = firstName.substring(0, 1);
                        String lastName = AppUtils.decrypt(payload.lastName);
                        String last = lastName.substring(0, 1);
                        userImageText.setText(first + last);

                        Log.d("MyProfileFragmentTAG", "accept: " + AppUtils.decrypt(payload.residence));
                        profileName.setText(AppUtils.decrypt(payload.firstName) + " " + AppUtils.decrypt(payload.lastName));
                        AppUtils.setDecryptedText(profileEmail, payload.email);
                        AppUtils.setDecryptedText(transactionCount, payload.transactionCount);
                        AppUtils.setDecryptedText(successTransactionCount, payload.successfulTransactionCount);
                        AppUtils.setDecryptedText(profilePhone, payload.phone);
                        AppUtils.setDecryptedText(profileDob, payload.dateOfBirth);
                        AppUtils.setDecryptedText(profileResidence, payload.residence);

                        // state is compared with "0" before decryption, and in that case the
                        // literal "Not Set" is what gets passed on.
                        String resident = payload.state;
                        if (resident.equals("0")) {
                            resident = "Not Set";
                        }
                        AppUtils.setDecryptedText(profileResidenceState, resident);
                        // Checks the BVN state again each time the profile arrives.
                        updateBvnState();
                        // A decrypted gender of "1" shows Male. Any other value, including an
                        // empty one, shows Female.
                        if (AppUtils.decrypt(payload.gender).equals("1")) {
                            profileGender.setText("Male");
                        } else {
                            profileGender.setText("Female");
                        }
                    }
                }, new c_2() {
                    @Override
                    public void d(Object o) {
                        // Failures are only logged, and the fields keep whatever text they already
                        // had.
                        Throwable throwable = (Throwable) o;
                        Log.e("TAG", "accept: " + throwable.getMessage());
                    }
                }));
    }
}
