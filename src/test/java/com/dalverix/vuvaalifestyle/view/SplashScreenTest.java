/*
 * Checks which screen the splash screen starts: the landing screen with no stored session, and the
 * welcome-back screen once AppUtils.saveUserSession has stored a user. nextScreenAfterSplash
 * builds a new splash for each case and advances the main looper so its delayed navigation runs
 * before the started intent is read.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void routesByTheStoredUser() {
        TestBackend.start();
        assertEquals(LandingActivity.class.getName(), nextScreenAfterSplash());

        Context context = ApplicationProvider.getApplicationContext();
        AppUtils.saveUserSession(context, "token", "Secret123", "ada@example.com", "Ada", "ada@example.com", "Obi", "", "0");
        assertEquals(WelcomeBackActivity.class.getName(), nextScreenAfterSplash());
    }

    private static String nextScreenAfterSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The main looper is advanced 3700 ms so the splash's delayed start has run when
        // getNextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
