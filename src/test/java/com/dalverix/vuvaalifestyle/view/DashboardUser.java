package com.dalverix.vuvaalifestyle.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.BeginTransferRequest;
import com.dalverix.vuvaalifestyle.model.api.request.PayWithVuvaaRequest_;
import com.dalverix.vuvaalifestyle.model.api.request.SendTransactionAuthTokenRequest;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Test set-up for the dashboard jobs: a PaidUser logged in again and stored the way
 * LoginActivity.proceedLogin stores a first log-in (session, login data in the DAO, balance).
 */
public final class DashboardUser {
    final PaidUser payer = new PaidUser();
    public final String user = payer.user;

    public DashboardUser topUp(String amount) throws java.io.IOException {
        payer.topUpByCard(amount);
        return this;
    }

    public DashboardUser airtime(String amount, String phone) {
        payer.airtimeFromWallet(amount, phone);
        return this;
    }

    /** Sends money from the wallet to a catalogue bank account, authorised with the texted OTP. */
    public DashboardUser bankTransfer(String amount) {
        String id = payer.api.beginVuvaaToBankTransfer(new BeginTransferRequest(AppUtils.encrypt("044"), AppUtils.encrypt("0123456789"),
                AppUtils.encrypt("Adaeze Okafor"), AppUtils.encrypt("Ada"), AppUtils.encrypt(user), AppUtils.encrypt("Secret123"), "",
                AppUtils.encrypt(amount))).blockingFirst().getData().getTransaction_id();
        String key = payer.api.sendTransactionAuthToken(new SendTransactionAuthTokenRequest(id, AppUtils.encrypt(user)))
                .blockingFirst().getData().getVerification_key();
        payer.api.payWithVuvaa(new PayWithVuvaaRequest_(id, AppUtils.encrypt(user), key, AppUtils.encrypt("otp"),
                AppUtils.encrypt(payer.server.lastOtp(user)))).blockingFirst();
        return this;
    }

    public static BankingViewModel viewModel() {
        return TestBackend.feature().bankingViewModelFactory().create(BankingViewModel.class);
    }

    /** The profile the server holds now, as a log-in returns it. */
    public LoginResponse.DataBean.ProfileBean serverProfile() {
        return viewModel().login(payer.user, "Secret123", "device-1").blockingFirst().getData().getProfile();
    }

    /** Logs in and stores the reply; call after the purchases the test needs. */
    public DashboardUser logIn() {
        Context context = ApplicationProvider.getApplicationContext();
        BankingViewModel viewModel = viewModel();
        LoginResponse login = viewModel.login(payer.user, "Secret123", "device-1").blockingFirst();
        LoginResponse.DataBean.ProfileBean p = login.getData().getProfile();
        viewModel.saveLoginData(p.getAddress(), p.getCreated(), p.getUsername(), p.getEmail(), p.getFirstname(), p.getLastname(),
                p.getMobile_phone(), p.getGender(), p.getState(), p.getDob(), p.getTotal_transactions(), p.getSuccessful_transactions(),
                login.getData().getStates(), login.getData().getBanks(), login.getData().getQuestions(), login.getData().getServices(),
                login.getData().getBank_transfer_preferences(), login.getData().getSliders());
        AppUtils.saveLastSeenAndBalance(context, p.getLast_used(), login.getData().getWallet_balance());
        TestBackend.waitFor(() -> stored(viewModel.getServices()).size() == login.getData().getServices().size());
        return this;
    }

    /**
     * What the DAO holds now. Read without cancelling inside onNext (as blockingFirst would), which
     * the stand-in RxRoom cannot take while the database reports a change.
     */
    public static <T> T stored(Flowable<T> read) {
        AtomicReference<T> value = new AtomicReference<>();
        Disposable subscription = read.subscribeOn(Schedulers.io()).subscribe(value::set);
        TestBackend.waitFor(() -> value.get() != null);
        subscription.dispose();
        return value.get();
    }

    /** The dashboard as the log-in opens it, once its start-up relays have run. */
    public static DashboardDefaultActivity dashboard() {
        DashboardDefaultActivity dashboard = Robolectric.buildActivity(DashboardDefaultActivity.class).setup().get();
        settle(() -> true);
        return dashboard;
    }

    /** Runs the app's threads and its main-looper timers (100 ms of looper time a step) until the condition holds. */
    public static void settle(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A pull on the layout: what its refresh listener hears. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The fragment the dashboard's navigation host shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(DashboardDefaultActivity dashboard) {
        Fragment host = dashboard.getSupportFragmentManager().findFragmentById(R.id.inner_host_nav);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The message of the newest FeedbackDialog, or "" when none shows. */
    public static String message() {
        return TestBackend.dialogText(R.id.summary);
    }
}
