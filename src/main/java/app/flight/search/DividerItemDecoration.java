/*
 * Draws a line between the children of a RecyclerView, using the theme's android:listDivider
 * drawable, and reserves room for it through item offsets. Vertical lists get a line under each
 * child, starting 36dp in from the left padding. Horizontal lists get a line to the right of each
 * child, shortened by 36dp at top and bottom. The orientation is checked once in the constructor
 * and drives both onDraw and getItemOffsets.
 */
package app.flight.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    public int orientation;

    public Context context;

    public DividerItemDecoration(Context context, int orientation, int ikon) {
        this.context = context;
        // obtainStyledAttributes must be paired with recycle(), which is why the drawable is read
        // out before the array is released.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        // Only LinearLayoutManager.VERTICAL or HORIZONTAL is accepted; any other value throws
        // before the orientation is stored.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left;
        int right;
        int top;
        int bottom;
        final int childCount = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // In a vertical list every divider spans from the left padding plus 36dp to the right
            // edge minus the right padding.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just below the child's bottom margin and is the drawable's
                // intrinsic height tall, matching the room reserved in getItemOffsets.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left + dpToPx(36), top, right, bottom);
                divider.draw(canvas);
            }
        } else {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                left = child.getRight() + params.rightMargin;
                right = left + divider.getIntrinsicWidth();
                // Example: a 400px tall list with no padding at density 2 gives a line from y=72
                // to y=328 beside each child.
                divider.setBounds(left, top + dpToPx(36), right, bottom - dpToPx(36));
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Reserves the same height that onDraw() draws, so dividers do not overlap the next child.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // In a horizontal list, room equal to the drawable's intrinsic width is left on each
            // child's right side, where onDraw puts the line.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Converts density-independent pixels to whole pixels with the screen's display metrics,
     * rounding to the nearest; for example, 36dp at density 1.5 is 54px.
     */
    public final int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
