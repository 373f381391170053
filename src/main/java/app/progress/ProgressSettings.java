/*
 * Holds drawing settings for a ProgressWheel. Width, stroke color and radius are read from app
 * resources when it is constructed, progress starts at -1, and progressWheel starts null.
 */
package app.progress;

import android.content.Context;

import com.dalverix.vuvaalifestyle.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ProgressSettings {
    public int circleWidth;
    public int strokeColor;
    public float progress;
    public int circleRadius;
    public ProgressWheel progressWheel;

    public ProgressSettings(final Context context) {
        // The width from the resource is widened by one pixel.
        circleWidth = context.getResources().getDimensionPixelSize(
                R.dimen.common_circle_width) + 1;
        strokeColor = context.getResources().getColor(
                R.color.success_stroke_color);
        progress = -1f;
        circleRadius = context.getResources().getDimensionPixelOffset(
                R.dimen.progress_circle_radius);
    }
}
