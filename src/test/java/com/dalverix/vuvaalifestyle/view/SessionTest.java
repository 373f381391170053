/*
 * Tests how a session ends; setUp logs in a completed account before each test. One test saves the
 * logged-in flag while a screen is paused and resumes it, expecting WelcomeBackActivity with the
 * timeout notice. One fires the watchdog callback twice and expects only a single hand-off. One
 * presses back on WelcomeBackActivity and expects the process to be killed.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import app.util.AppUtils;

/** Session timeout and the screens' inactivity watchdogs, leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void logIn() {
        AuthSteps.start();
        AuthSteps.logIn(AuthSteps.completeAccount(false), AuthSteps.PASSWORD);
    }

    @Test
    public void anExpiredSessionReturnsToWelcomeBackWithItsNotice() {
        ActivityController<VerifyBVNActivity> screen = Robolectric.buildActivity(VerifyBVNActivity.class).setup();
        // With isLoggedIn saved as "true" between pause and resume, onResume starts
        // WelcomeBackActivity with type "timeout".
        screen.pause();
        AppUtils.saveIsLoggedIn(AuthSteps.context(), "true");
        screen.resume();

        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(WelcomeBackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("timeout", next.getStringExtra("type"));
        AuthSteps.open(WelcomeBackActivity.class, next);
        assertTrue(AuthSteps.dialogText().startsWith("Application Timeout"));
    }

    @Test
    public void theWatchdogReturnsToWelcomeBackOnce() {
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The watchdog timeout is 120000 ms, which is two minutes.
        assertEquals(120000L, TimedDogXWorker.TimeoutConfig.timeoutMillis);
        // Two timeouts in a row still start WelcomeBackActivity only once, and the screen
        // finishes.
        TimedDogXWorker.timeoutCallback.onTimeout(false);
        TimedDogXWorker.timeoutCallback.onTimeout(false);
        AuthSteps.assertNext(screen, WelcomeBackActivity.class);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnTheFirstScreenLeavesTheApp() {
        // Clearing the record first means wasKilled reflects only this back press.
        ShadowProcess.clearKilledProcesses();
        Activity screen = Robolectric.buildActivity(WelcomeBackActivity.class).setup().get();
        screen.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
