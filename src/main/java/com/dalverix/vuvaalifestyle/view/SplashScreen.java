package com.dalverix.vuvaalifestyle.view;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.b.c.j_2;

import com.dalverix.vuvaalifestyle.R;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import in.codeshuffle.typewriterview.TypeWriterView;

/**
 * A timed splash screen. After 1000 ms the title starts typing; 2600 ms later it routes onward, so
 * about 3.6 s in total.
 */
public class SplashScreen extends j_2 {

    public ConstraintLayout backgroundLayout;

    public ImageView logoImage;
    public TypeWriterView splashTitle;
    public BankingViewModelFactory viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent mainComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/");
        DaggerAppComponent.FeatureComponentImpl bankingComponent = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) mainComponent)
                .createFeatureComponent(apiModule);

        viewModel = bankingComponent.bankingViewModelFactoryProvider.get();
        k.a.o.b_2 disposables = bankingComponent.compositeDisposableProvider.get();

        BankingViewModel viewModel = c.h.b.e_2.N(this, this.viewModel).a(BankingViewModel.class);

        backgroundLayout = findViewById(R.id.bgSplashLyt);
        splashTitle = findViewById(R.id.splash_title);

        logoImage = findViewById(R.id.logoSplash);

        // Runs on every start, before the username check at the end of the two delays.
        AppUtils.flushPreferences(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    splashTitle.setVisibility(View.VISIBLE);
                    // At 30 ms per character, text longer than the 2600 ms window is cut short and
                    // shown whole.
                    splashTitle.setDelay(30);
                    splashTitle.setWithMusic(false);
                    splashTitle.c(getResources().getString(R.string.experience_possibilities));
                    backgroundLayout.setBackground(getResources().getDrawable(R.drawable.splash_second));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Stop the typing animation and show the whole text
                            TypeWriterView typeWriter = splashTitle;
                            // The posted callback is removed before setText so a late typing step
                            // cannot overwrite the full text.
                            typeWriter.C.removeCallbacks(typeWriter.D);
                            if (typeWriter.y) {
                                MediaPlayer player = typeWriter.s;
                                if (player != null && player.isPlaying()) {
                                    typeWriter.s.stop();
                                }
                            }
                            typeWriter.z = false;
                            typeWriter.setText(typeWriter.u);
                            j.a.a.a typingListener = typeWriter.x;
                            if (typingListener != null) {
                                typingListener.b(typeWriter.u);
                            }
                            // An empty username opens the landing screen with a shared-element
                            // transition named "vuvaa_logo", which must match the transition name
                            // on the landing layout's logo.
                            if (AppUtils.getUsername(SplashScreen.this).isEmpty()) {
                                startActivity(new Intent(SplashScreen.this, LandingActivity.class), ActivityOptions.makeSceneTransitionAnimation(SplashScreen.this,
                                        logoImage, "vuvaa_logo").toBundle());
                            } else {
                                startActivity(new Intent(SplashScreen.this, WelcomeBackActivity.class));
                                f.j.a.c.a.a.e_2.a0(SplashScreen.this);
                            }
                            // Finishing in both branches keeps Back from returning to the splash.
                            finish();
                        }
                    }, 2600);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

}
