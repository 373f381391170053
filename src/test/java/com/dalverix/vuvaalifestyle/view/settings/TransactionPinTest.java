/*
 * Runs the transaction-PIN setup against a BackendServer started for each test. PinActivity checks
 * the login password and opens PaymentActivity, where the new PIN is typed twice and then the OTP
 * the server last sent to the user. The first test starts from a pending transfer. It expects the
 * server to record the PIN and the flow to return to that transfer's authorisation by PIN. The
 * second test walks through each refusal and, having no pending transaction, ends on the
 * dashboard.
 */
package com.dalverix.vuvaalifestyle.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.LoginRequest;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.payment.PaySteps;
import com.dalverix.vuvaalifestyle.view.payment.PaymentActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.AppUtils;
import stub.backend.BackendServer;

/** The transaction PIN set with the login password, the new PIN twice and an OTP. */
@RunWith(RobolectricTestRunner.class)
public class TransactionPinTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts its own server here.
     */
    private final BackendServer server = TestBackend.start();
    private final String user = new DashboardUser().user;
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Idling the main looper runs the click's posted work. The result is null when the screen
     * stayed put, as the refusal cases assert.
     */
    private Intent passwordStep(PinActivity pin, String password) {
        ((EditText) pin.findViewById(R.id.password_edit)).setText(password);
        pin.findViewById(R.id.procced).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(pin).getNextStartedActivity();
    }

    @Test
    public void aPinSetForAPendingTransferLeadsBackToItsAuthorisation() {
        PinActivity pin = PaySteps.open(PinActivity.class, new Intent(context, PinActivity.class)
                .putExtra("set", true).putExtra("id", "TX1").putExtra("services", "transfer"));
        PaymentActivity setUp = PaySteps.open(PaymentActivity.class, passwordStep(pin, "Secret123"));
        PaySteps.type(setUp, "4321");
        assertEquals("Confirm PIN", setUp.pinLabel.getText().toString());
        PaySteps.type(setUp, "4321");
        // The label changes only once the server has answered the PIN request, hence the wait
        // instead of a direct assertion.
        TestBackend.waitFor(() -> setUp.pinLabel.getText().toString().equals("Enter OTP sent"));
        PaySteps.type(setUp, server.lastOtp(user));
        TestBackend.waitFor(() -> DashboardUser.message().startsWith("Your PIN setup is successful"));
        assertFalse(AppUtils.getIsPinSet(context).equals("1"));
        // A fresh login with the same encrypted credentials shows that the server now reports
        // configure_trans_pin "0" for this user.
        assertEquals("0", AppUtils.decrypt(PaySteps.api().login(new LoginRequest(AppUtils.encrypt(user), AppUtils.encrypt("Secret123"),
                AppUtils.encrypt("device-1"))).blockingFirst().getData().getProfile().getConfigure_trans_pin()));

        PaySteps.tapDialog(R.id.close);
        // The id and services passed to PinActivity reach the authorisation screen, which is asked
        // to use the PIN.
        Intent pay = shadowOf(setUp).getNextStartedActivity();
        assertEquals(PaymentAuthenticationActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("TX1", pay.getStringExtra("id"));
        assertEquals("transfer", pay.getStringExtra("services"));
        assertEquals("pin", pay.getStringExtra("auth_type"));
    }

    @Test
    public void refusesAWrongPasswordMismatchedPinsAndAWrongOtp() {
        PinActivity pin = PaySteps.open(PinActivity.class, new Intent(context, PinActivity.class));
        assertNull(passwordStep(pin, ""));
        assertEquals("kindly enter your login password", DashboardUser.message());
        assertNull(passwordStep(pin, "Wrong999"));
        assertEquals("Invalid Password", DashboardUser.message());

        PaymentActivity setUp = PaySteps.open(PaymentActivity.class, passwordStep(pin, "Secret123"));
        PaySteps.type(setUp, "1111");
        PaySteps.type(setUp, "2222");
        assertEquals("PIN does not match", setUp.pinLabel.getText().toString());
        // The mismatch text is reset after a delay; idling one second lets that posted reset run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Enter new PIN", setUp.pinLabel.getText().toString());

        PaySteps.type(setUp, "1111");
        PaySteps.type(setUp, "1111");
        TestBackend.waitFor(() -> setUp.pinLabel.getText().toString().equals("Enter OTP sent"));
        PaySteps.type(setUp, "000000");
        TestBackend.waitFor(() -> DashboardUser.message().equals("Invalid OTP"));
        // A refused OTP leaves the flow open, so the correct code still completes it.
        PaySteps.type(setUp, server.lastOtp(user));
        TestBackend.waitFor(() -> DashboardUser.message().equals("Your transaction PIN has been set"));
        PaySteps.tapDialog(R.id.close);
        // With no pending transaction in the extras, closing the dialog leads to the default
        // dashboard.
        assertEquals(DashboardDefaultActivity.class.getName(), shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());
    }
}
