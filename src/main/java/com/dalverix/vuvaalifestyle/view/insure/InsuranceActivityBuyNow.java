/*
 * Shows one insurance product before purchase. It reads the group code, group name, price, m_id
 * and two image URLs from the launching intent, and decodes the values it displays or loads with
 * Glide. After a 100 ms delay, the product image, amount and proceed button are made visible and
 * animated in. The proceed button forwards m_id and the group code to InsuranceFormActivity.
 * onResume arms the same ten-minute inactivity worker as the other insurance screens, and on
 * timeout it restarts to the welcome-back screen.
 */
package com.dalverix.vuvaalifestyle.view.insure;

import app.animation.AnimationUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.di.component.DaggerAppComponent.FeatureComponentImpl;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.bumptech.glide.Glide;

import io.reactivex.disposables.CompositeDisposable;

import render.animations.Render;

public class InsuranceActivityBuyNow extends BaseActivity {

    public Button proceedButton;
    public TextView amountText;
    public ImageView productImage;
    public TextView titleText;
    public ImageView iconImage;
    public BankingViewModelFactory viewModelFactory;
    /**
     * Ensures the timeout callback acts at most once per resume. onResume resets it.
     */
    public boolean redirected;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_main_buy);
        AppUtils.applySplashStyle(this);

        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();
        FeatureComponentImpl featureComponent = (FeatureComponentImpl) appComponent
                .createFeatureComponent(new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/"));
        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        CompositeDisposable disposables = featureComponent.compositeDisposableProvider.get();
        BankingViewModel viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(BankingViewModel.class);

        titleText = findViewById(R.id.b_txt);

        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);

        // All values arrive as encoded strings. They are decoded only where displayed or loaded,
        // and m_id and group_code are forwarded to the next screen still encoded.
        String groupCode = getIntent().getStringExtra("group_code");
        String groupName = getIntent().getStringExtra("group_name");
        String price = getIntent().getStringExtra("price");
        String mId = getIntent().getStringExtra("m_id");
        iconImage = findViewById(R.id.bulk_icon);
        proceedButton = findViewById(R.id.btn_procced);
        amountText = findViewById(R.id.amount);
        productImage = findViewById(R.id.product_image);

        String img_url = getIntent().getStringExtra("img");
        String img_type = getIntent().getStringExtra("img_tp");

        // The img_tp extra feeds the small header icon, and img feeds the large product image.
        Glide.with(this).load(AppUtils.decrypt(img_type)).into(iconImage);
        Glide.with(this).load(AppUtils.decrypt(img_url)).into(productImage);


        // A separate Render for each view lets the three animations run side by side, each with
        // its own target and a 1000 ms duration.
        Render imageSlideAnimation = new Render(InsuranceActivityBuyNow.this);
        Render amountScaleAnimation = new Render(InsuranceActivityBuyNow.this);
        Render buttonScaleAnimation = new Render(InsuranceActivityBuyNow.this);

        // The product image, button and amount are set visible only when this runnable runs 100 ms
        // later on the main thread. They are then revealed or scaled in together.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                productImage.setVisibility(View.VISIBLE);
                proceedButton.setVisibility(View.VISIBLE);
                amountText.setVisibility(View.VISIBLE);

                // The image uses the reveal animator, while the amount and button below use the
                // show animator.
                imageSlideAnimation.setAnimation(AnimationUtils.revealAnimator(productImage));
                imageSlideAnimation.setDuration(1000);
                imageSlideAnimation.start();

                amountScaleAnimation.setAnimation(AnimationUtils.showAnimator(amountText));
                amountScaleAnimation.setDuration(1000);
                amountScaleAnimation.start();

                buttonScaleAnimation.setAnimation(AnimationUtils.showAnimator(proceedButton));
                buttonScaleAnimation.setDuration(1000);
                buttonScaleAnimation.start();
            }
        }, 100);


        // This finds the same view as amountText, since both use R.id.amount. The price is decoded
        // first and then formatted as naira.
        TextView text = findViewById(R.id.amount);
        text.setText(AppUtils.formatNaira(AppUtils.decrypt(price)));
        titleText.setText(AppUtils.decrypt(groupName));


        // The click only acts when the running package name matches this exact string, and
        // otherwise does nothing. m_id is passed under the key "id" and the group code under
        // "code".
        findViewById(R.id.btn_procced).setOnClickListener(view -> {
            if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                Intent intent = new Intent(InsuranceActivityBuyNow.this,
                        InsuranceFormActivity.class);
                intent.putExtra("id", mId);
                intent.putExtra("code", groupCode);
                startActivity(intent);
            }
        });

    }


    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        redirected = false;
        // ten minutes, in milliseconds
        long timeout = 10 * 60 * 1000L;

        // On timeout, this screen delegates to AppUtils.restartToWelcomeBack instead of starting
        // the welcome-back activity itself. The flag keeps later timeouts from repeating it.
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean isCurrentActivityClosed) {
                if (!redirected)
                    AppUtils.restartToWelcomeBack(InsuranceActivityBuyNow.this);
                redirected = true;
            }
        };

        // Static on the worker, so the callback from the most recently resumed screen replaces any
        // earlier one.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        TimedDogXWorker.timeoutCallback = callback;
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();
        WorkManager.getInstance(this).enqueue(workRequest);

    }
}
