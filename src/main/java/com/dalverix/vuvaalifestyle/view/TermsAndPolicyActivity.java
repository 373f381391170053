/*
 * Shows the terms of service and the privacy policy in two tabs and fetches legal text from the
 * API. onCreate builds the feature component, gets the view model and subscribes to getLegalData
 * on the io scheduler. On the main thread, results go to LegalTextHandler and errors to
 * TermsErrorLogHandler. The pager, tabs and back handler are set up only when the package name
 * matches, and the "type" intent extra picks the starting tab. onDestroy clears the disposable
 * container, which ends the request if it is still pending.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TermsAndPolicyActivity extends AppCompatActivity {

    public CompositeDisposable disposables;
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
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);
        // The request goes straight to the repository's API service instead of a view model
        // method. Both handlers receive the activity, so they can reach its public fields.
        disposables.add(viewModel.repository.apiService.getLegalData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LegalTextHandler(this), new TermsErrorLogHandler(this)));

        // When the package name differs, viewPager and tabLayout stay null, no pages are created
        // and the back layout gets no listener.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            // 0, the default, opens Terms of Service and 1 opens Privacy Policy, matching the
            // order in which pages are added below.
            int type = getIntent().getIntExtra("type", 0);

            viewPager = (ViewPager) findViewById(R.id.view_pager);
            PolicyPagerAdapter adapter = new PolicyPagerAdapter(getSupportFragmentManager());
            // pages and titles are parallel lists. Every page needs a title at the same index,
            // otherwise getPageTitle fails for that position.
            adapter.pages.add(new TermsFragment());
            adapter.titles.add("Terms of Service");
            adapter.pages.add(new PolicyFragment());
            adapter.titles.add("Privacy Policy");
            viewPager.setAdapter(adapter);

            findViewById(R.id.backLayout).setOnClickListener(new FinishClickListener(this));
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            // The adapter must already be set so the tabs are built from its titles.
            // setCurrentItem comes afterwards so the selected tab follows the chosen page.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(type);
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * The caller fills both public lists before setAdapter. The page count is the size of pages
     * alone.
     */
    public class PolicyPagerAdapter extends FragmentPagerAdapter {
        // Holds list of fragments for view pager.
        public final List<Fragment> pages = new ArrayList<>();
        // Holds list of titles for each fragment in view pager
        public final List<String> titles = new ArrayList<>();

        public PolicyPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager supplies positions from 0 to getCount() - 1 and gets back the same
            // fragment instance each time it asks for a given position.
            return pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
