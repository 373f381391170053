/*
 * Robolectric tests fill in CompleteProfileActivity, opened from the log-in of an account whose
 * profile is not yet complete. The happy path picks Lagos from the state sheet, a security
 * question and answer, a birth date, a gender and an 11-digit BVN. It expects the success banner,
 * the dashboard, "Complete" in the prefs and a later log-in straight to the dashboard. The other
 * test covers the date dialog's default, a short and an empty BVN, and an already completed
 * account going straight to the dashboard.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.dialog2.StateSelectionSheet;
import app.util.AppUtils;

/** Complete the profile after the first log-in (state, question, answer, birth date, gender, BVN). */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileTest {

    private String email;
    private CompleteProfileActivity screen;

    /**
     * account() makes an account whose log-in leads here; waiting for more than one question is
     * required because the test selects index 1.
     */
    @Before
    public void openFromLogIn() {
        AuthSteps.start();
        email = AuthSteps.account();
        screen = AuthSteps.open(CompleteProfileActivity.class, AuthSteps.logIn(email, AuthSteps.PASSWORD));
        TestBackend.waitFor(() -> screen.questions.size() > 1);
    }

    /**
     * Text of the screen's error_txt banner, which carries both the success and the refusal
     * messages.
     */
    private String banner() {
        return ((TextView) screen.findViewById(R.id.error_txt)).getText().toString();
    }

    @Test
    public void theCompletedProfileOpensTheDashboard() {
        screen.findViewById(R.id.state_spinner_edit).performClick();
        // The state sheet is a fragment found by its tag, and its list adapter arrives later,
        // hence the two waits.
        TestBackend.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("stateDialogFragment") != null);
        StateSelectionSheet sheet = (StateSelectionSheet) screen.getSupportFragmentManager().findFragmentByTag("stateDialogFragment");
        TestBackend.waitFor(() -> sheet.packageRecycler.getAdapter() != null);
        // Filtering by "lag" leaves the matching state at position 0.
        sheet.onQueryTextChange("lag");
        RecyclerView rows = sheet.packageRecycler;
        // Without a manual measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overlay_lyt).performClick();
        assertEquals("Lagos", ((TextView) screen.findViewById(R.id.state_spinner_txt)).getText().toString());

        // Index 1 relies on the two questions awaited in setup; idling lets the selection listener
        // run.
        screen.questionSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        AuthSteps.type(screen, R.id.question, "1 Main St");
        AuthSteps.type(screen, R.id.answer_edit, "blue");
        screen.findViewById(R.id.dob_view).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(1990, 0, 5);
        date.findViewById(R.id.ok_).performClick();
        screen.findViewById(R.id.male_check).performClick();
        AuthSteps.type(screen, R.id.bvn_edit, "12345678901");
        screen.findViewById(R.id.change_password_btn).performClick();
        TestBackend.waitFor(() -> banner().equals("Profile completed successfully"));
        // Another 300 ms of looper time after the banner lets the delayed move to the dashboard
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        AuthSteps.assertNext(screen, DashboardDefaultActivity.class);
        assertEquals("Complete", screen.getSharedPreferences("MY_PREFS_NAME", 0).getString("profile", ""));
        assertEquals(DashboardDefaultActivity.class.getName(), AuthSteps.logIn(email, AuthSteps.PASSWORD).getComponent().getClassName());
    }

    @Test
    public void refusedDetailsAndAnAlreadyCompletedProfile() {
        screen.findViewById(R.id.dob_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_).performClick();
        // Pressing OK without touching the picker gives today's date in yyyy-MM-dd form.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), screen.dobEdit.getText().toString());

        AuthSteps.type(screen, R.id.bvn_edit, "12345");
        screen.findViewById(R.id.change_password_btn).performClick();
        // Five digits are refused by the length check with a dialog, which must be closed before
        // the next step.
        assertEquals("Error: BVN cannot be less than 11 digits", AuthSteps.dialogText());
        AuthSteps.closeDialog();

        // An empty BVN passes the length check; the banner then asks for the missing question and
        // answer.
        AuthSteps.type(screen, R.id.bvn_edit, "");
        screen.findViewById(R.id.change_password_btn).performClick();
        TestBackend.waitFor(() -> banner().equals("Choose a security question and give an answer"));

        Intent done = new Intent(AuthSteps.context(), CompleteProfileActivity.class);
        // A second, completed account opens the screen with its own username and token.
        String completed = AuthSteps.completeAccount(true);
        AuthSteps.logIn(completed, AuthSteps.PASSWORD);
        done.putExtra("username", completed).putExtra("token", AppUtils.getUserToken(AuthSteps.context()));
        CompleteProfileActivity again = AuthSteps.open(CompleteProfileActivity.class, done);
        again.findViewById(R.id.change_password_btn).performClick();
        // Pressing the button on a completed profile still reaches the dashboard; the wait covers
        // the server round trip.
        TestBackend.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        AuthSteps.assertNext(again, DashboardDefaultActivity.class);
    }
}
