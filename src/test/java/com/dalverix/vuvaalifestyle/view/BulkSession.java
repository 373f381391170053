package com.dalverix.vuvaalifestyle.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.FundWalletRequest;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import com.dalverix.vuvaalifestyle.R;

import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import app.di.component.DaggerAppComponent;
import app.dialog2.BankSelectionFragment;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import stub.backend.BackendServer;

/**
 * Test helper for the bulk-transfer tests: a user signed up on the stand-in server, logged in the
 * way the app's log-in stores it (session preferences, banks in the DAO), and a few screen steps.
 */
final class BulkSession {

    static final String PASSWORD = "Secret123";

    private BulkSession() {
    }

    static DaggerAppComponent.FeatureComponentImpl feature() {
        return TestBackend.feature();
    }

    static BankingViewModel viewModel() {
        return feature().bankingViewModelFactory().create(BankingViewModel.class);
    }

    /** Signs a user up (first name Ada, last name Obi) through the server's OTP check. */
    static void signUp(String email, String phone) {
        TestBackend.signUp(email, PASSWORD, "Ada", "Obi", phone, "");
    }

    /** Signs up and logs in as the app does, then tops the wallet up by card when funds > 0. */
    static BackendServer logIn(String email, String phone, int funds) throws Exception {
        BackendServer server = TestBackend.start();
        signUp(email, phone);
        Context context = ApplicationProvider.getApplicationContext();
        BankingViewModel viewModel = viewModel();
        LoginResponse.DataBean data = viewModel.login(email, PASSWORD, "device-1").blockingFirst().getData();
        LoginResponse.DataBean.ProfileBean profile = data.getProfile();
        AppUtils.saveUserSession(context, data.getToken(), PASSWORD, email, profile.getFirstname(), profile.getEmail(),
                profile.getLastname(), profile.getLast_used(), profile.getConfigure_trans_pin());
        viewModel.saveLoginData(profile.getAddress(), profile.getCreated(), profile.getUsername(), profile.getEmail(),
                profile.getFirstname(), profile.getLastname(), profile.getMobile_phone(), profile.getGender(), profile.getState(),
                profile.getDob(), profile.getTotal_transactions(), profile.getSuccessful_transactions(), data.getStates(),
                data.getBanks(), data.getQuestions(), data.getServices(), data.getBank_transfer_preferences(), data.getSliders());
        TestBackend.waitFor(() -> CompletableFuture.supplyAsync(() -> feature().daoProvider.get().getBanks().blockingFirst())
                .join().size() > 0);
        if (funds > 0) {
            String redirect = feature().apiServiceProvider.get().vuvaaWalletTopup(new FundWalletRequest(AppUtils.getUsername(context),
                    AppUtils.encrypt("" + funds))).blockingFirst().getData().getRedirect_url();
            HttpURLConnection pay = (HttpURLConnection) new URL(AppUtils.decrypt(redirect) + "/confirm").openConnection();
            pay.setRequestMethod("POST");
            pay.setInstanceFollowRedirects(false);
            pay.getResponseCode();
        }
        return server;
    }

    /** Waits as TestBackend does, letting the main looper's clock move on so that layout passes run. */
    static void waitFor(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        TestBackend.start();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The row view at a position of a list, once the list has laid it out. */
    static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void type(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    /** Waits for the screen the activity starts next and returns its intent. */
    static Intent next(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the bank sheet from the first row of a list, searches a bank by name and picks it. */
    static void pickBank(FragmentActivity screen, int listId, String name) {
        row(screen, listId, 0).findViewById(R.id.bank_name).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("SlideUpBottomDialogFragment") != null);
        BankSelectionFragment sheet = (BankSelectionFragment) screen.getSupportFragmentManager().findFragmentByTag("SlideUpBottomDialogFragment");
        waitFor(() -> sheet.allBanks.size() > 0);
        ((SearchView) sheet.getView().findViewById(R.id.search_edit)).setQuery(name, false);
        RecyclerView banks = sheet.getView().findViewById(R.id.package_recycler);
        waitFor(() -> banks.findViewHolderForAdapterPosition(0) != null);
        banks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overlay_lyt).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("SlideUpBottomDialogFragment") == null);
    }

    /** Types an account number into the first row of a list and waits for the name the server gives. */
    static TextView verifyAccount(Activity screen, int listId, String account) {
        type(row(screen, listId, 0), R.id.account_number_edit, account);
        TextView name = row(screen, listId, 0).findViewById(R.id.account_u_name);
        waitFor(() -> name.getText().length() > 0);
        return name;
    }
}
