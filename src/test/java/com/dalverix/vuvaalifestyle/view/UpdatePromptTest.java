/*
 * Checks the dashboard's in-app update prompt. The dashboard first opens with no prompt. The test
 * then puts a FakeAppUpdateManager in its appUpdateManager field, registers the dashboard's
 * installStateListener on it and feeds its update info to a DashboardUpdateCheckListener. The
 * positive button of the "Update Available" prompt starts a flexible update. The fake then
 * downloads, and the "Install Update" snackbar action starts the install. A second check leaves
 * the same dialog as the latest one, so no new prompt appears.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.handlers.DashboardUpdateCheckListener;
import app.util.AppUtils;

/**
 * On this machine Play's update service is absent and the dashboard goes on without a prompt;
 * Play Core's own fake manager stands for a store with an update. The prompt is armed by the
 * welcome-back screen (updateShown "false").
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @Test
    public void offersAnUpdateOnceAndInstallsItWhenDownloaded() {
        new DashboardUser().logIn();
        AppUtils.saveUpdateShown(org.robolectric.RuntimeEnvironment.getApplication(), "false");
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        FakeAppUpdateManager store = new FakeAppUpdateManager(dashboard);
        // setUpdateAvailable(2) makes the fake report version code 2 as available.
        store.setUpdateAvailable(2);
        dashboard.appUpdateManager = store;
        // The listener is registered on the fake, so the download events below reach the
        // dashboard, which then shows the install snackbar.
        store.registerListener(dashboard.installStateListener);
        store.getAppUpdateInfo().addOnSuccessListener(new DashboardUpdateCheckListener(dashboard));
        DashboardUser.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Available", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DashboardUser.settle(store::isConfirmationDialogVisible);
        // FLEXIBLE shows that the prompt's positive button asked for a background download rather
        // than an immediate update.
        assertEquals(AppUpdateType.FLEXIBLE, (int) store.getTypeForUpdateInProgress());

        // These three calls move the fake through accepted, downloading and downloaded, and each
        // state goes to the registered listener.
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        DashboardUser.settle(() -> dashboard.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        TextView install = dashboard.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Install Update", install.getText().toString());
        install.performClick();
        DashboardUser.settle(store::isInstallSplashScreenVisible);

        // The latest dialog is still the first prompt object after a second check, so the prompt
        // is offered only once.
        store.getAppUpdateInfo().addOnSuccessListener(new DashboardUpdateCheckListener(dashboard));
        DashboardUser.settle(() -> true);
        assertTrue(prompt == ShadowAlertDialog.getLatestAlertDialog());
    }
}
