/*
 * A ViewPager whose swiping can be switched off: while pagingEnabled is false, it neither
 * intercepts touches from its children nor handles them itself, so swipes do not change pages.
 */
package com.dalverix.vuvaalifestyle.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled = true;

   public CustomViewPager(Context context, AttributeSet attrs) {
       super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so the base class sees no events while paging is disabled.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

}
