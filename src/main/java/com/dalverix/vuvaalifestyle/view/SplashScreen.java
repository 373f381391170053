/*
 * Shows the splash screen, runs a timed typing animation, then sends the user to the next screen
 * and closes itself. onCreate builds the same Dagger graph as the other screens to get a
 * BankingViewModel for this activity. It then calls AppUtils.flushPreferences and schedules two
 * nested delayed tasks on the main thread. The first, after 1000 ms, starts the typewriter text
 * and swaps the background. The second, 2600 ms after that, stops the text and picks the next
 * screen from the stored username.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import in.codeshuffle.typewriterview.TypeWriterView;

import io.reactivex.disposables.CompositeDisposable;

public class SplashScreen extends AppCompatActivity {

    public ConstraintLayout backgroundLayout;

    public ImageView logoImage;
    public TypeWriterView splashTitle;
    /**
     * Holds the BankingViewModelFactory that onCreate passes to ViewModelProviders. The view model
     * itself is only a local in onCreate.
     */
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
        CompositeDisposable disposables = bankingComponent.compositeDisposableProvider.get();

        // The local variable shadows the field of the same name, so `this.viewModel` is needed to
        // reach the factory.
        BankingViewModel viewModel = ViewModelProviders.of(this, this.viewModel).get(BankingViewModel.class);

        backgroundLayout = findViewById(R.id.bgSplashLyt);
        splashTitle = findViewById(R.id.splash_title);

        logoImage = findViewById(R.id.logoSplash);

        // Runs before the delayed tasks are scheduled, so the username check later sees the
        // preferences as this call leaves them.
        AppUtils.flushPreferences(this);

        // new Handler() binds to the looper of the thread running onCreate, so both runnables run
        // on the UI thread. Routing happens about 1000 + 2600 = 3600 ms after this point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The try only covers the first stage. The inner runnable runs later, outside this
                // block, so its exceptions are not caught here.
                try {
                    splashTitle.setVisibility(View.VISIBLE);
                    splashTitle.setDelay(30);
                    splashTitle.setWithMusic(false);
                    splashTitle.animateText(getResources().getString(R.string.experience_possibilities));
                    backgroundLayout.setBackground(getResources().getDrawable(R.drawable.splash_second));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Stop the typing animation and show the whole text
                            // The posted callback is removed before setText so a late typing step
                            // cannot overwrite the full text.
                            splashTitle.removeAnimation();
                            // An empty stored username leads to LandingActivity, with the logo
                            // shared as the "vuvaa_logo" scene-transition element. Any other
                            // username leads to WelcomeBackActivity with the common activity
                            // transition.
                            if (AppUtils.getUsername(SplashScreen.this).isEmpty()) {
                                startActivity(new Intent(SplashScreen.this, LandingActivity.class), ActivityOptions.makeSceneTransitionAnimation(SplashScreen.this,
                                        logoImage, "vuvaa_logo").toBundle());
                            } else {
                                startActivity(new Intent(SplashScreen.this, WelcomeBackActivity.class));
                                AnimationUtils.animateActivityTransition(SplashScreen.this);
                            }
                            // Finishing removes the splash screen from the back stack, so pressing
                            // back on the next screen does not return here.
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
