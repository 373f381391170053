/*
 * Walks an insurance purchase from the dashboard card through the merchant list, package list,
 * buy-now page, form and payment sheet. SignedIn supplies a freshly signed-up user and opens each
 * next activity from the intent the previous one started. Lists are read after SignedIn.row lays
 * out their RecyclerView, and waits go through TestBackend.waitFor because merchants, packages and
 * form fields load from the backend. The second test builds the form directly from an intent to
 * check validation, a rebuilt form whose option sheet is still open, and the error layout for a
 * package the server does not know.
 */
package com.dalverix.vuvaalifestyle.view.insure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.insure.adapter.OptionSheetDialog;
import app.util.AppUtils;

/** Buy insurance from the dashboard's "Insurance" card. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    @Test
    public void buysACoverThroughTheFormAndOpensTheCardPage() {
        // SignedIn.dashboard signs up and logs in a new user on each call.
        DashboardDefaultActivity dashboard = SignedIn.dashboard();
        // onClose with the card's title opens that service, as TransferSteps does with "transfer
        // money".
        dashboard.onClose("Insurance");
        InsuranceActivity merchants = SignedIn.next(dashboard, InsuranceActivity.class);
        TestBackend.waitFor(() -> merchants.recyclerView.getAdapter() != null);
        // Row indexes follow the server's list order; row 1 is the merchant whose title the next
        // screen shows.
        SignedIn.row(merchants.recyclerView, 1).performClick();

        InsuranceActivityDetails packages = SignedIn.next(merchants, InsuranceActivityDetails.class);
        assertEquals("Sahel Mutual Assurance (SMA)", packages.titleText.getText().toString());
        TestBackend.waitFor(() -> packages.recyclerView.getAdapter() != null);
        SignedIn.row(packages.recyclerView, 0).performClick();

        InsuranceActivityBuyNow buyNow = SignedIn.next(packages, InsuranceActivityBuyNow.class);
        // The package price is shown after the currency sign with digit grouping and two decimals.
        assertEquals("\u20A63,500.00", buyNow.amountText.getText().toString());
        buyNow.proceedButton.performClick();

        InsuranceFormActivity form = SignedIn.next(buyNow, InsuranceFormActivity.class);
        // fieldsLoaded turns true once the form's field definitions have arrived; before that the
        // rows do not exist.
        TestBackend.waitFor(() -> form.fieldsLoaded);
        ((EditText) SignedIn.row(form.personalRecycler, 0).findViewById(R.id.text)).setText("Ada Obi");
        // Row 1 of the personal section is a choice field; tapping its bank_name view opens the
        // option sheet under the tag "groupBottomSheet".
        SignedIn.row(form.personalRecycler, 1).findViewById(R.id.bank_name).performClick();
        TestBackend.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("groupBottomSheet") != null);
        OptionSheetDialog options = (OptionSheetDialog) form.getSupportFragmentManager().findFragmentByTag("groupBottomSheet");
        // Option 1 is the choice the summary later shows as the gender value.
        SignedIn.row(options.recycler, 1).performClick();
        // The first proceed moves from the personal section to the about section, whose first text
        // field is filled next.
        form.proceedButton.performClick();
        ((EditText) SignedIn.row(form.aboutRecycler, 0).findViewById(R.id.text)).setText("General Hospital");
        // The second proceed validates both sections and shows the details summary.
        form.proceedButton.performClick();
        TestBackend.waitFor(() -> form.insuranceDetailsLayout.getVisibility() == View.VISIBLE);
        // Row 1 of the summary pairs a label with the chosen value.
        assertEquals("Gender", ((android.widget.TextView) SignedIn.row(form.insuranceDetailsRecycler, 1)
                .findViewById(R.id.meter_number_details_txt)).getText().toString());
        assertEquals("Female", ((android.widget.TextView) SignedIn.row(form.insuranceDetailsRecycler, 1)
                .findViewById(R.id.trans_id_details_val)).getText().toString());

        form.paymentButton.performClick();
        TestBackend.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("paymentSheet") != null);
        Fragment sheet = form.getSupportFragmentManager().findFragmentByTag("paymentSheet");
        // Choosing card payment in the sheet reveals paymentLayout with its continue button.
        sheet.getView().findViewById(R.id.visa_card).performClick();
        assertEquals(View.VISIBLE, form.paymentLayout.getVisibility());
        form.continueButton.performClick();
        // The confirmation dialog is tapped only when the stored PIN flag reads "1", the case in
        // which the test expects it to appear.
        if (AppUtils.getIsPinSet(form).equals("1")) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // The card page starts after the app's own delays, so each poll also advances the main
        // looper by 500 ms.
        SignedIn.waitWithDelays(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent card = shadowOf(form).getNextStartedActivity();
        assertEquals(OnePayPaymentActivity.class.getName(), card.getComponent().getClassName());
        // The card page URL must lie under the backend's pay/ path.
        assertTrue(card.getStringExtra("url").startsWith(TestBackend.start().baseUrl() + "pay/"));
        assertEquals("insure", card.getStringExtra("services"));
    }

    @Test
    public void refusesAnIncompleteFormAndOffersReloadWhenTheFieldsCannotBeLoaded() {
        DashboardDefaultActivity dashboard = SignedIn.dashboard();
        // The id and encrypted package code are the extras the form needs to load its fields, so
        // the merchant and package screens are skipped.
        Intent intent = new Intent(dashboard, InsuranceFormActivity.class)
                .putExtra("id", "ACC-VMCHI0002").putExtra("code", AppUtils.encrypt("SMA-HEALTH"));
        InsuranceFormActivity form = Robolectric.buildActivity(InsuranceFormActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> form.fieldsLoaded);
        // With nothing filled, the first proceed only moves on and relabels the button "Validate";
        // the second validates and reports the first empty field.
        form.proceedButton.performClick();
        assertEquals("Validate", form.proceedButton.getText().toString());
        form.proceedButton.performClick();
        TestBackend.waitFor(() -> !DashboardUser.message().isEmpty());
        assertEquals("Please fill Full Name", DashboardUser.message());
        // Failed validation keeps the details summary hidden.
        assertEquals(View.GONE, form.insuranceDetailsLayout.getVisibility());
        ((EditText) SignedIn.row(form.personalRecycler, 0).findViewById(R.id.text)).setText("Ada Obi");
        SignedIn.row(form.personalRecycler, 1).findViewById(R.id.bank_name).performClick();
        TestBackend.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("groupBottomSheet") != null);
        SignedIn.row(((OptionSheetDialog) form.getSupportFragmentManager().findFragmentByTag("groupBottomSheet")).recycler, 1).performClick();
        ((EditText) SignedIn.row(form.aboutRecycler, 0).findViewById(R.id.text)).setText("UCH");
        form.proceedButton.performClick();
        TestBackend.waitFor(() -> form.insuranceDetailsLayout.getVisibility() == View.VISIBLE);

        // Turning the device with the options open rebuilds the form, and the options can still be picked.
        ActivityController<InsuranceFormActivity> turned = Robolectric.buildActivity(InsuranceFormActivity.class, intent).setup();
        TestBackend.waitFor(() -> turned.get().fieldsLoaded);
        SignedIn.row(turned.get().personalRecycler, 1).findViewById(R.id.bank_name).performClick();
        TestBackend.waitFor(() -> turned.get().getSupportFragmentManager().findFragmentByTag("groupBottomSheet") != null);
        // Recreation destroys and rebuilds the activity; the sheet is restored under the same tag,
        // so it is looked up again from the new activity.
        turned.recreate();
        // The rebuilt form loads its fields again before the pick can reach it.
        TestBackend.waitFor(() -> turned.get().fieldsLoaded);
        SignedIn.row(((OptionSheetDialog) turned.get().getSupportFragmentManager().findFragmentByTag("groupBottomSheet")).recycler, 1).performClick();
        // Picking an option closes the sheet, so the tag lookup turning null shows the pick was
        // handled by the rebuilt form.
        TestBackend.waitFor(() -> turned.get().getSupportFragmentManager().findFragmentByTag("groupBottomSheet") == null);

        // The same intent is reused with a package code the server does not know.
        intent.putExtra("code", AppUtils.encrypt("NO-SUCH-PACKAGE"));
        InsuranceFormActivity unknown = Robolectric.buildActivity(InsuranceFormActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> unknown.errorLayout.getVisibility() == View.VISIBLE);
        // With no fields to fill, proceed is hidden while the error layout shows.
        assertEquals(View.GONE, unknown.proceedButton.getVisibility());
        unknown.findViewById(R.id.e_load_reload).performClick();
        // Reload hides the error at once and retries; the retry fails again and the error
        // reappears.
        assertEquals(View.GONE, unknown.errorLayout.getVisibility());
        TestBackend.waitFor(() -> unknown.errorLayout.getVisibility() == View.VISIBLE);
    }
}
