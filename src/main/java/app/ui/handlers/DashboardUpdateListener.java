/*
 * Checks an app update result and, only when the install status reports a finished download, asks
 * the dashboard activity to show its update snackbar.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Calls onUpdateReady only when installStatus() equals 11 (downloaded).
 */
public final class DashboardUpdateListener implements OnSuccessListener<AppUpdateInfo> {
   public final DashboardDefaultActivity activity;

   public DashboardUpdateListener(DashboardDefaultActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(AppUpdateInfo result) {
      DashboardDefaultActivity activity = this.activity;
      AppUpdateInfo info = (AppUpdateInfo) result;
      // Every other install status is ignored.
      if (info.installStatus() == 11) {
         // The activity owns the snackbar; this listener only decides when to trigger it.
         activity.showUpdateSnackbar();
      }
   }
}
