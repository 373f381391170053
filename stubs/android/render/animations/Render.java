// Stand-in for an unserved library (see the class comment below and README.md, "stubs/").
package render.animations;

import android.animation.AnimatorSet;
import android.content.Context;

/**
 * Stand-in for the unserved Render animations library (render.animations): plays an AnimatorSet
 * for a set duration. Only the members the app calls.
 */
public class Render {

    private AnimatorSet animation;
    private long duration = 1000;

    public Render(Context context) {
    }

    public void setAnimation(AnimatorSet animation) {
        this.animation = animation;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        if (animation != null) {
            animation.setDuration(duration);
            animation.start();
        }
    }
}
