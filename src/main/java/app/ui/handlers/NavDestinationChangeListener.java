package app.ui.handlers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

/**
 * Shows navIcon only on "fragment_1" and keeps the tab bar selection in step with the destination.
 */
public final class NavDestinationChangeListener implements NavController.b_2 {
   public final ImageView navIcon;

   @Override
   public final void a(NavController controller, c.r.j_2 destination, Bundle arguments) {
      ImageView navIcon = this.navIcon;
      // the icon is only shown on the first fragment
      if (destination.r.toString().contentEquals("fragment_1")) {
         navIcon.setVisibility(View.VISIBLE);
      } else {
         if (!destination.r.toString().contentEquals("fragment_2") && !destination.r.toString().contentEquals("fragment_3")) {
            destination.r.toString().contentEquals("fragment_4");
         }
         // Every other destination hides the icon, whatever its name.
         navIcon.setVisibility(View.GONE);
      }
      // Any exception from the tab bar update is caught and dropped, so it never interrupts
      // navigation.
      try {
         DashboardDefaultActivity.bubbleTabBar.a(destination.p, false);
      } catch (Exception e) {
         e.getMessage();
      }
   }

   public NavDestinationChangeListener(ImageView navIcon) {
      this.navIcon = navIcon;
   }
}
