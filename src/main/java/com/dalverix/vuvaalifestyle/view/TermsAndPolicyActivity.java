package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import c.b.c.j_2;
import c.m.b.c0;
import c.m.b.h0;
import c.m.b.m_2;

import com.dalverix.vuvaalifestyle.R;
import com.google.android.material.tabs.TabLayout;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.FinishClickListener;
import app.ui.handlers.LegalTextHandler;
import app.ui.handlers.TermsErrorLogHandler;
import app.dialog2.PolicyFragment;
import app.dialog2.TermsFragment;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows Terms of Service and Privacy Policy as tabs.
 */
public class TermsAndPolicyActivity extends j_2 {

    public k.a.o.b_2 disposables;
    public BankingViewModelFactory viewModelFactory;
    public BankingViewModel viewModel;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_policy);

        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent mainComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/");
        DaggerAppComponent.FeatureComponentImpl bankingComponent = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) mainComponent)
                .createFeatureComponent(apiModule);
        viewModelFactory = bankingComponent.bankingViewModelFactoryProvider.get();
        disposables = bankingComponent.compositeDisposableProvider.get();
        viewModel = c.h.b.e_2.N(this, viewModelFactory).a(BankingViewModel.class);
        // The legal text comes from the repository's local database. Both the result handler and
        // the error handler receive this activity.
        disposables.c(viewModel.repository.dbInstance.getTermsAndPolicy()
                .b(k.a.n.a.a.a())
                .f(k.a.t.a.c)
                .c(new LegalTextHandler(this), new TermsErrorLogHandler(this)));

        // The pager, tabs and back button are only set up under this exact package name.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            // The "type" extra picks the opening tab: 0 for Terms and 1 for Privacy, with 0 as the
            // default. ViewPager clamps out-of-range values.
            int type = getIntent().getIntExtra("type", 0);

            viewPager = (ViewPager) findViewById(R.id.view_pager);
            PolicyPagerAdapter adapter = new PolicyPagerAdapter(w());
            // Pages and titles are added in pairs, so the same index refers to matching entries in
            // both lists.
            adapter.pages.add(new TermsFragment());
            adapter.titles.add("Terms of Service");
            adapter.pages.add(new PolicyFragment());
            adapter.titles.add("Privacy Policy");
            viewPager.setAdapter(adapter);

            findViewById(R.id.backLayout).setOnClickListener(new FinishClickListener(this));
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(type);
        }
    }

    /**
     * The page count comes from pages, so titles needs at least as many entries or a title lookup
     * goes out of range.
     */
    public class PolicyPagerAdapter extends h0 {
        // Holds list of fragments for view pager.
        public final List<m_2> pages = new ArrayList<>();
        // Holds list of titles for each fragment in view pager
        public final List<String> titles = new ArrayList<>();

        public PolicyPagerAdapter(c0 manager) {
            super(manager);
        }

        @Override
        public int c() {
            return pages.size();
        }

        @Override
        public CharSequence e(int position) {
            return titles.get(position);
        }
    }

}
