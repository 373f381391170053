package com.dalverix.vuvaalifestyle.view.insure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import app.viewmodel.BankingViewModel;

/** Test set-up for the insurance and travel jobs: a user signed up and logged in, and the screens the app opens next. */
public final class SignedIn {

    private static int users;

    private SignedIn() {
    }

    /** The dashboard after a real sign-up and login on the stand-in server (session stored as the app stores it). */
    public static DashboardDefaultActivity dashboard() {
        Context context = ApplicationProvider.getApplicationContext();
        BankingViewModel viewModel = TestBackend.feature().bankingViewModelFactory().create(BankingViewModel.class);
        String email = "traveller" + ++users + "_" + System.nanoTime() + "@example.com";
        String phone = "080" + (10000000 + (System.nanoTime() / 1000) % 90000000);
        TestBackend.signUp(email, "Secret123", "Ada", "Obi", phone, "");
        LoginResponse login = viewModel.login(email, "Secret123", "device-1").blockingFirst();
        LoginResponse.DataBean.ProfileBean profile = login.getData().getProfile();
        AppUtils.saveUserSession(context, login.getData().getToken(), "Secret123", email, profile.getFirstname(),
                profile.getEmail(), profile.getLastname(), profile.getLast_used(), profile.getConfigure_trans_pin());
        return Robolectric.buildActivity(DashboardDefaultActivity.class).setup().get();
    }

    /** Opens the screen the given one started last, with the intent it was given (and its caller, when started for a result). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(from, from.getClass()));
        return controller.setup().get();
    }

    /** Lays the list out and returns its row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits like TestBackend.waitFor, letting the app's own delays pass too. */
    public static void waitWithDelays(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }
}
