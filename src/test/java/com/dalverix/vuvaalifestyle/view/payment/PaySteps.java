package com.dalverix.vuvaalifestyle.view.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.BeginPinConfigurationRequest;
import com.dalverix.vuvaalifestyle.model.api.request.BeginTransferRequest;
import com.dalverix.vuvaalifestyle.model.api.request.CompletePinRequest;
import com.dalverix.vuvaalifestyle.model.api.request.GetWalletBallenceRequest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.tasks.api.ApiService;
import app.util.AppUtils;

/** Test steps for the payment jobs: server-side set-up through the app's ApiService, and taps on the PIN keypad. */
public final class PaySteps {

    private static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven,
            R.id.eight, R.id.nine};

    private PaySteps() {
    }

    /** Opens a screen with the intent its caller gives (WorkManager, which its timeout uses, set up first). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        TestBackend.start();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static ApiService api() {
        return TestBackend.feature().apiServiceProvider.get();
    }

    /** Sets the user's transaction PIN on the server (login password "Secret123"). */
    public static void setPin(String user, String pin) {
        String code = api().beginTransactionPinConfiguration(new BeginPinConfigurationRequest(AppUtils.encrypt(user),
                AppUtils.encrypt("Secret123"), AppUtils.encrypt(pin))).blockingFirst().getData().getRequest_code();
        api().completeTransactionPinConfiguration(new CompletePinRequest(AppUtils.encrypt(user), AppUtils.encrypt("Secret123"),
                AppUtils.encrypt(pin), code, AppUtils.encrypt(TestBackend.start().lastOtp(user)))).blockingFirst();
    }

    /** Starts a wallet-to-bank transfer to Adaeze Okafor (Access Bank 0123456789); returns its id as the app receives it. */
    public static String bankTransfer(String user, String amount) {
        return api().beginVuvaaToBankTransfer(new BeginTransferRequest(AppUtils.encrypt("044"), AppUtils.encrypt("0123456789"),
                AppUtils.encrypt("Adaeze Okafor"), AppUtils.encrypt(""), AppUtils.encrypt(user), AppUtils.encrypt(user),
                AppUtils.encrypt("nip"), AppUtils.encrypt(amount), "KdRPfYT1HPs=")).blockingFirst().getData().getTransaction_id();
    }

    public static double balance(String user) {
        return Double.parseDouble(AppUtils.decrypt(api().getVuvaaWallet(new GetWalletBallenceRequest(AppUtils.encrypt(user)))
                .blockingFirst().getData().getWallet_balance()));
    }

    /** Types the digits on the screen's keypad. */
    public static void type(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            screen.findViewById(KEYS[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button (R.id.close or R.id.view) of the newest FeedbackDialog. */
    public static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(id);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
