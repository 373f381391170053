package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The app's screen transition and the view animations its screens start.
 */
public class AnimationUtils {

    /** Run right after startActivity or finish: the new screen fades in over the old one. */
    public static void animateActivityTransition(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** A short shake, to draw the eye to an error or a changed value. */
    public static AnimatorSet createAttentionAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 15, -15, 6, -6, 0));
        return set;
    }

    /** The view rises into place while it fades in. */
    public static AnimatorSet createEnterAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 120, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        return set;
    }

    /** The view grows from a smaller size while it fades in. */
    public static AnimatorSet showAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        return set;
    }

    /** The view slides in from the side. */
    public static AnimatorSet revealAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", -view.getResources().getDisplayMetrics().widthPixels, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        return set;
    }
}
