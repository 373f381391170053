/*
 * Receives the result of an app update check and may show a dialog whose two buttons go to
 * UpdateNowClickListener and UpdateDeclineClickListener. The once-only rule rests on an
 * "updateShown" flag in the "MY_PREFS_NAME" preferences. It is read back through AppUtils.decrypt,
 * where a missing key defaults to "false", and it is written through AppUtils.saveUpdateShown.
 */
package app.ui.handlers;

import android.app.AlertDialog;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.tasks.OnSuccessListener;

import app.util.AppUtils;

/**
 * Offers an update prompt at most once, when updateAvailability() equals 2 (update available) and
 * a flexible update is allowed.
 */
public final class DashboardUpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
   public final DashboardDefaultActivity activity;

   public DashboardUpdateCheckListener(DashboardDefaultActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(AppUpdateInfo result) {
      DashboardDefaultActivity activity = this.activity;
      AppUpdateInfo info = (AppUpdateInfo) result;
      // Any other availability value skips the prompt entirely, with no dialog and no flag change.
      if (info.updateAvailability() == 2) {
         // show the update prompt only once
         if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && AppUtils.decrypt(activity.getSharedPreferences("MY_PREFS_NAME", 0)
               .getString("updateShown", "false")).contentEquals("false")) {
            // The flag is saved before the dialog is built, so even a dialog dismissed without
            // pressing either button is not offered again.
            AppUtils.saveUpdateShown(activity, "true");
            new AlertDialog.Builder(activity).setTitle("Update Available")
                  .setMessage("Northwind app has an updated version on Google play store. Kindly update to get new features and security upgrade.")
                  .setPositiveButton("Update Now", new UpdateNowClickListener(activity)).setNegativeButton("No Thanks", new UpdateDeclineClickListener(activity)).show();
         }
      }
   }
}
