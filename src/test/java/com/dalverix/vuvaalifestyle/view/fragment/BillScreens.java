package com.dalverix.vuvaalifestyle.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.FundWalletRequest;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.component.DaggerAppComponent;
import app.tasks.api.ApiService;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Opens a bill screen from the dashboard for a logged-in user with money in the wallet; taps its lists and payment sheet. */
final class BillScreens {

    private BillScreens() {
    }

    /** The dashboard after a real sign-up, card top-up and login, showing the screen the service name opens. */
    static DashboardDefaultActivity open(String service) {
        return turnable(service).get();
    }

    /** As open, with the dashboard's controller, so that a test can turn the device. */
    static ActivityController<DashboardDefaultActivity> turnable(String service) {
        Context context = ApplicationProvider.getApplicationContext();
        DaggerAppComponent.FeatureComponentImpl feature = TestBackend.feature();
        BankingViewModel viewModel = feature.bankingViewModelFactory().create(BankingViewModel.class);
        ApiService api = feature.apiServiceProvider.get();
        String email = "bills" + System.nanoTime() + "@example.com";
        String phone = String.format("0805%07d", System.nanoTime() % 10000000);
        TestBackend.signUp(email, "Secret123", "Ada", "Obi", phone, "");
        String card = api.vuvaaWalletTopup(new FundWalletRequest(AppUtils.encrypt(email), AppUtils.encrypt("20000"))).blockingFirst().getData().getRedirect_url();
        try (Response paid = new OkHttpClient().newCall(new Request.Builder().url(AppUtils.decrypt(card) + "/confirm")
                .post(RequestBody.create(null, "")).build()).execute()) {
            paid.code();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LoginResponse login = viewModel.login(email, "Secret123", "device-1").blockingFirst();
        LoginResponse.DataBean.ProfileBean profile = login.getData().getProfile();
        AppUtils.saveUserSession(context, login.getData().getToken(), "Secret123", email, profile.getFirstname(), profile.getEmail(),
                profile.getLastname(), profile.getLast_used(), profile.getConfigure_trans_pin());
        ActivityController<DashboardDefaultActivity> dashboard = Robolectric.buildActivity(DashboardDefaultActivity.class).setup();
        dashboard.get().onClose(service);
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** The fragment the dashboard's navigation host shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(DashboardDefaultActivity dashboard) {
        return (T) dashboard.getSupportFragmentManager().findFragmentById(R.id.inner_host_nav).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** TestBackend.waitFor that also lets the screens' short UI delays (postDelayed) run. */
    static void settle(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps the provider row whose decrypted merchant id is given. */
    static void pick(RecyclerView providers, List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants, String merchantId) {
        int position = 0;
        while (!AppUtils.decrypt(merchants.get(position).getMerchant_id()).equals(merchantId)) {
            position++;
        }
        tap(providers, position);
    }

    /** Lays the list out and taps its row at the position. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an option (R.id.vuvaa_wallet, R.id.visa_card...) in the payment sheet the screen opened. */
    static void pay(DashboardDefaultActivity dashboard, int option) {
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.getSupportFragmentManager().findFragmentByTag("paymentSheet").getView().findViewById(option).performClick();
    }
}
