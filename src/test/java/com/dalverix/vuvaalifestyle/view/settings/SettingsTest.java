/*
 * Checks where the settings rows lead under both values of the stored PIN flag. open seeds the
 * flag and lays out a fresh activity, row checks a row's title, and opened clicks the row and
 * reads the activity it started. Flag "1" labels the PIN row "Setup PIN", and "0" labels it
 * "Change PIN".
 */
package com.dalverix.vuvaalifestyle.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.ChangePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;

/** The settings rows open change password and the PIN screen, labelled by whether a PIN is set. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static SettingsActivity open(String isPinSet) {
        Context context = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the encrypted flag is in place before setup() creates
        // the activity and reads it.
        context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString("isPinSet", AppUtils.encrypt(isPinSet)).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // An explicit measure and layout (800 wide, up to 800 high) makes the list create its row
        // views, which row reads by child index.
        settings.settingsList.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        settings.settingsList.layout(0, 0, 800, 800);
        return settings;
    }

    static View row(SettingsActivity settings, int position, String title) {
        View row = settings.settingsList.getChildAt(position);
        assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
        return row;
    }

    static String opened(SettingsActivity settings, View row) {
        row.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
        // what this click started.
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenChangePasswordAndThePinScreen() {
        SettingsActivity settings = open("1");
        assertEquals(ChangePasswordActivity.class.getName(), opened(settings, row(settings, 0, "Change Password")));
        assertEquals(PinActivity.class.getName(), opened(settings, row(settings, 1, "Setup PIN")));
        settings.findViewById(R.id.toolbar).performClick();
        assertTrue(settings.isFinishing());

        SettingsActivity withPin = open("0");
        assertEquals(PinActivity.class.getName(), opened(withPin, row(withPin, 1, "Change PIN")));
    }
}
