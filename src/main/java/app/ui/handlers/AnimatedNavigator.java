package app.ui.handlers;

import androidx.navigation.NavController;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.fxn.BubbleTabBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared, stateless navigator. It reads the dashboard's static tab bar and controller at call
 * time, so both must be set before a() runs.
 */
public final class AnimatedNavigator implements f.h.b_2 {
  public static final AnimatedNavigator INSTANCE = new AnimatedNavigator();
  @Override
  public final void a(int destination) {
    BubbleTabBar bubbleTabBar = DashboardDefaultActivity.bubbleTabBar;
    NavController navController = DashboardDefaultActivity.navController;
    // Fails fast if the dashboard has not yet published either static field.
    Intrinsics.checkNotNullParameter(bubbleTabBar, "<this>");
    Intrinsics.checkNotNullParameter(navController, "navController");


      c.r.j_2 currentDestination = navController.c();
      Intrinsics.checkNotNull(currentDestination);
      c.r.k_2 graph = currentDestination.o;
      Intrinsics.checkNotNull(graph);
      // Activity destinations use view animations, everything else uses animators
      boolean isActivity = graph.n(destination, true) instanceof c.r.a.a_2;

      int enterAnim;
      int exitAnim;
      int popEnterAnim;
      int popExitAnim;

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

      // The four ids come from the branch above, so the resource type always matches the
      // destination kind.
      c.r.o_2 options = new c.r.o_2(true, destination, true, enterAnim, exitAnim, popEnterAnim, popExitAnim);

      Intrinsics.checkNotNullExpressionValue(options, "builder.build()");
      // If navigation rejects the id with IllegalArgumentException, the tap is ignored instead of
      // crashing.
      try {
        navController.d(destination, null, options);
      } catch (IllegalArgumentException ignored) {
      }
    }

}
