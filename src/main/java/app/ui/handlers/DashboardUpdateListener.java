package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

/**
 * Calls onUpdateReady only when field b equals 11.
 */
public final class DashboardUpdateListener implements f.j.a.a.i.d_2 {
   public final DashboardDefaultActivity activity;

   public DashboardUpdateListener(DashboardDefaultActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void c(Object result) {
      DashboardDefaultActivity activity = this.activity;
      f.j.a.c.a.a.a info = (f.j.a.c.a.a.a) result;
      // Every other value of b is ignored.
      if (info.b == 11) {
         activity.onUpdateReady();
      }
   }
}
