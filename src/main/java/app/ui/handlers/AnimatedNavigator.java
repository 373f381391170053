/*
 * Handles taps on the dashboard's bubble tab bar by navigating the dashboard's NavController to
 * the tapped destination. It chooses the transition resources by the destination's kind and builds
 * NavOptions so repeated taps replace the destination instead of stacking copies.
 */
package app.ui.handlers;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.fxn.BubbleTabBar;
import com.fxn.OnBubbleClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared, stateless navigator. It reads the dashboard's static tab bar and controller at call
 * time, so both must be set before onBubbleClick() runs.
 */
public final class AnimatedNavigator implements OnBubbleClickListener {
  public static final AnimatedNavigator INSTANCE = new AnimatedNavigator();
  @Override
  public final void onBubbleClick(int destination) {
    // Both values are static fields read on every tap; the null checks below throw a
    // NullPointerException if either is still unset.
    BubbleTabBar bubbleTabBar = DashboardDefaultActivity.bubbleTabBar;
    NavController navController = DashboardDefaultActivity.navController;
    Intrinsics.checkNotNullParameter(bubbleTabBar, "<this>");
    Intrinsics.checkNotNullParameter(navController, "navController");


      // The target id is looked up in the parent graph of the current destination, so a current
      // destination with a parent graph is required.
      NavDestination currentDestination = navController.getCurrentDestination();
      Intrinsics.checkNotNull(currentDestination);
      NavGraph graph = currentDestination.getParent();
      Intrinsics.checkNotNull(graph);
      // Activity destinations use view animations, everything else uses animators
      boolean isActivity = graph.findNode(destination) instanceof ActivityNavigator.Destination;

      int enterAnim;
      int exitAnim;
      int popEnterAnim;
      int popExitAnim;

      // View animations live under R.anim and property animators under R.animator, so the two
      // kinds need different resource ids.
      if (isActivity) {
        enterAnim = R.anim.nav_default_enter_anim;
        exitAnim = R.anim.nav_default_exit_anim;
        popEnterAnim = R.anim.nav_default_pop_enter_anim;
        popExitAnim = R.anim.nav_default_pop_exit_anim;
      } else {
        enterAnim = R.animator.nav_default_enter_anim;
        exitAnim = R.animator.nav_default_exit_anim;
        popEnterAnim = R.animator.nav_default_pop_enter_anim;
        popExitAnim = R.animator.nav_default_pop_exit_anim;
      }

      // popUpTo(destination, inclusive = true) removes any existing entry for the target before
      // navigating, and single-top avoids a second copy on top. Tapping the same tab twice
      // therefore leaves one entry.
      NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(destination, true)
          .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim)
          .setPopExitAnim(popExitAnim).build();

      Intrinsics.checkNotNullExpressionValue(options, "builder.build()");
      // navigate throws IllegalArgumentException when the id cannot be reached from the current
      // graph; catching it turns that tap into a no-op instead of a crash.
      try {
        navController.navigate(destination, null, options);
      } catch (IllegalArgumentException ignored) {
      }
    }

}
