/*
 * Reacts to navigation changes in the dashboard. It shows the given icon only when the new
 * destination's label is "fragment_1" and hides it for every other label. It then selects the tab
 * in the dashboard's static bubble tab bar whose id matches the destination.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

public final class NavDestinationChangeListener implements NavController.OnDestinationChangedListener {
   public final ImageView navIcon;

   @Override
   public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
      ImageView navIcon = this.navIcon;
      // the icon is only shown on the first fragment
      if (destination.getLabel().toString().contentEquals("fragment_1")) {
         navIcon.setVisibility(View.VISIBLE);
      } else {
         if (!destination.getLabel().toString().contentEquals("fragment_2") && !destination.getLabel().toString().contentEquals("fragment_3")) {
            destination.getLabel().toString().contentEquals("fragment_4");
         }
         navIcon.setVisibility(View.GONE);
      }
      // Any exception from updating the tab bar is caught here, so it never propagates back into
      // the navigation controller.
      try {
         DashboardDefaultActivity.bubbleTabBar.setSelectedWithId(destination.getId(), false);
      } catch (Exception e) {
         e.getMessage();
      }
   }

   public NavDestinationChangeListener(ImageView navIcon) {
      this.navIcon = navIcon;
   }
}
