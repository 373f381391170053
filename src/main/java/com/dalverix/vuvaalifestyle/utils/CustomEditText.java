/*
 * Extends the AppCompat EditText so taps on its compound drawables are reported as edges to an
 * EdgeListener. setCompoundDrawables keeps its own references to the drawables it is given, and
 * onTouchEvent tests each ACTION_DOWN point against their bounds in the order bottom, top, left,
 * right. Bottom and top hits notify the listener and still pass the event to the base class. Left
 * and right hits with a listener set notify it, mark the event cancelled and return false.
 */
package com.dalverix.vuvaalifestyle.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.layout.edge.EdgeListener;

public class CustomEditText extends AppCompatEditText {


    public Drawable leftDrawable;
    public Drawable rightDrawable;
    public Drawable topDrawable;
    public Drawable bottomDrawable;
    public EdgeListener clickListener;

    /**
     * Coordinates of the most recent ACTION_DOWN, truncated to whole pixels; other actions leave
     * them unchanged.
     */
    public int touchX, touchY;
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }



    @Override
    public void finalize() throws Throwable {
        rightDrawable = null;
        bottomDrawable = null;
        leftDrawable = null;
        topDrawable = null;
        super.finalize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            touchX = (int) event.getX();
            touchY = (int) event.getY();


            if (bottomDrawable != null && bottomDrawable.getBounds().contains(touchX, touchY)) {
                if (clickListener != null)
                    clickListener.onEdge(EdgeListener.Edge.BOTTOM);
                return super.onTouchEvent(event);

            }

            if (topDrawable != null && topDrawable.getBounds().contains(touchX, touchY)) {
                if (clickListener != null)
                    clickListener.onEdge(EdgeListener.Edge.TOP);
                return super.onTouchEvent(event);

            }

            if (leftDrawable != null) {
                Rect bounds = leftDrawable.getBounds();
                int x = touchX, y = touchY;
                // Extra tap area around the left drawable, 13dp in pixels
                int extraTapArea = (int) (13 * getResources().getDisplayMetrics().density + 0.5);

                // When the raw point misses, it is moved up and left by the tap area wherever that
                // keeps it positive, then y is lowered to x if x is smaller: with a 26 px area, a
                // touch at (40, 60) becomes (14, 34) and then (14, 14).
                if (!bounds.contains(x, y)) {

                    final int shiftedX = touchX - extraTapArea;
                    final int shiftedY = touchY - extraTapArea;
                    // Slop up/left
                    if (shiftedX > 0)
                        x = shiftedX;
                    if (shiftedY > 0)
                        y = shiftedY;

                    // Slop left/up
                    if (x < y)
                        y = x;
                }

                if (bounds.contains(x, y)) {
                    // Without a listener a left hit does nothing here, and control falls through
                    // to the right-drawable check.
                    if (clickListener != null) {

                        clickListener.onEdge(EdgeListener.Edge.LEFT);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
            }


            if (rightDrawable != null) {

                Rect bounds = rightDrawable.getBounds();

                int x, y;

                // Distance of the shifted touch point from the right edge
                x = getWidth() - (touchX + 13);


                // The offset 13 here is in raw pixels, not scaled by density as on the left side.
                // For a 500 px wide view, touchX 480 gives x 7, and touchX 495 gives -8, which is
                // raised by 13 to 5; touchY 10 gives -3, so y falls back to 10.
                y = touchY - 13;

                if (x <= 0)
                    x += 13;
                if (y <= 0)
                    y = touchY;


                if (bounds.contains(x, y)) {


                    if (clickListener != null) {

                        clickListener.onEdge(EdgeListener.Edge.RIGHT);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    } else
                        return super.onTouchEvent(event);
                }


            }
            return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Null arguments do not clear a stored drawable: its old reference stays in place, and
        // onTouchEvent keeps testing its bounds.
        if (left != null) {
            leftDrawable = left;
        }
        if (right != null) {
            rightDrawable = right;
        }
        if (top != null) {
            topDrawable = top;
        }
        if (bottom != null) {
            bottomDrawable = bottom;
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setDrawableClickListener(EdgeListener listener) {

        this.clickListener = listener;

    }


}
