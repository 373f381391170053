/*
 * Drives a tick animation by writing computed values into public fields of a SuccessTickView on
 * each frame and invalidating it so it redraws. Time is split into three phases, and before 0.54
 * nothing is changed.
 */
package app.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.pedant.SweetAlert.SuccessTickView;

import app.util2.AppHelper;

public class SuccessTickAnimation extends Animation {

    public final SuccessTickView tickView;

    public SuccessTickAnimation(final SuccessTickView tickView) {
        this.tickView = tickView;
    }

    @Override
    public void applyTransformation(final float interpolatedTime,
                                       final Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // First phase: w rises linearly from 0 to v over a window 0.16 long, so time 0.62 gives w
        // = 0.5 * v. From 0.65 on, x also ramps in proportion to u.
        if (interpolatedTime > .54 && interpolatedTime <= .70) {
            tickView.y = true;
            tickView.w = (interpolatedTime - 0.54f) / 0.16f
                    * tickView.v;
            if (interpolatedTime > 0.65) {
                tickView.x = (interpolatedTime - 0.65f) / 0.19f
                        * tickView.u;
            }
            tickView.invalidate();
        } else if (interpolatedTime > 0.70 && interpolatedTime <= .84) {
            tickView.y = false;
            // Second phase: w falls back from v over 0.14 but is clamped below at t, while x
            // continues the ramp that started at 0.65.
            tickView.w = (1f - (interpolatedTime - 0.70f) / 0.14f)
                    * tickView.v;
            if (tickView.w < tickView.t) {
                tickView.w = tickView.t;
            }
            tickView.x = (interpolatedTime - 0.65f) / 0.19f
                    * tickView.u;
            tickView.invalidate();
        } else if (interpolatedTime > .84 && interpolatedTime <= 1.0f) {
            tickView.y = false;
            // Final phase: w moves linearly from t to r as the phase fraction goes from 0 to 1.
            tickView.w = tickView.t
                    + (tickView.r - tickView.t)
                    * ((interpolatedTime - 0.84f) / 0.16f);
            tickView.x = AppHelper.interpolate(
                    1f, ((interpolatedTime - 0.84f) / 0.16f), tickView.u - tickView.s, tickView.s);
            tickView.invalidate();
        }
    }
}
