package app.ui.handlers;

import android.app.AlertDialog;
import android.app.PendingIntent;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

import app.util.AppUtils;

/**
 * Offers an update prompt at most once, when field a equals 2 and an update intent is available.
 */
public final class DashboardUpdateCheckListener implements f.j.a.a.i.d_2 {
   public final DashboardDefaultActivity activity;

   public DashboardUpdateCheckListener(DashboardDefaultActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void c(Object result) {
      DashboardDefaultActivity activity = this.activity;
      f.j.a.c.a.a.a info = (f.j.a.c.a.a.a) result;
      if (info.a == 2) {
         int i = 1;
         // check that both required update option properties are set
         byte setFlags = (byte) ((byte) 1 | 2);
         if (setFlags != 3) {
            StringBuilder builder = new StringBuilder();
            if ((setFlags & 1) == 0) {
               builder.append(" appUpdateType");
            }
            if ((setFlags & 2) == 0) {
               builder.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
         }
         // The options are built with type 0, so only the first branch below runs.
         f.j.a.c.a.a.w options = new f.j.a.c.a.a.w(0, false);
         int updateType = options.b();
         PendingIntent intent = null;
         PendingIntent candidate;
         // The direct intent is preferred; the fallback is used only when a(options) returns true.
         if (updateType == 0) {
            candidate = info.f;
            if (candidate == null) {
               if (info.a(options)) {
                  intent = info.h;
               }
            } else {
               intent = candidate;
            }
         } else if (options.b() == 1) {
            candidate = info.e;
            if (candidate == null) {
               if (info.a(options)) {
                  intent = info.g;
               }
            } else {
               intent = candidate;
            }
         }
         // show the update prompt only once
         if ((intent == null ? 0 : i) != 0 && AppUtils.decrypt(activity.getSharedPreferences("MY_PREFS_NAME", 0)
               .getString("updateShown", "false")).contentEquals("false")) {
            // The flag is saved before the dialog opens, so the dialog is not offered again even
            // if it is dismissed.
            AppUtils.setUpdateShown(activity, "true");
            new AlertDialog.Builder(activity).setTitle("Update Available")
                  .setMessage("Northwind app has an updated version on Google play store. Kindly update to get new features and security upgrade.")
                  .setPositiveButton("Update Now", new UpdateNowClickListener(activity)).setNegativeButton("No Thanks", new UpdateDeclineClickListener(activity)).show();
         }
      }
   }
}
