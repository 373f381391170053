// Stand-in for an unserved library (see the class comment below and README.md, "stubs/").
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager), whose published build is made
 * against the old support library: a ViewPager with optional endless paging, auto scroll and a
 * dot indicator. Only the members the app calls.
 */
public class UltraViewPager extends FrameLayout {

    public enum ScrollMode { HORIZONTAL, VERTICAL }

    public enum Orientation { HORIZONTAL, VERTICAL }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Indicator indicator;
    private int autoScrollMillis;
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            handler.postDelayed(this, autoScrollMillis);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty body, so paging stays horizontal whatever the mode; the library's VERTICAL mode
     * pages up and down.
     */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    /** Endless paging wraps to the first page after the last one; the auto scroll does so here. */
    public void setInfiniteLoop(boolean infiniteLoop) {
    }

    public void setAutoScroll(int intervalMillis) {
        autoScrollMillis = intervalMillis;
        handler.removeCallbacks(scroller);
        handler.postDelayed(scroller, intervalMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }

    public void initIndicator() {
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = new Indicator(getContext());
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /** Dots, one per page, the current one in the focus colour. */
    public class Indicator extends View implements ViewPager.OnPageChangeListener {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int focusColor;
        private int normalColor;
        private int radius = 8;
        private int gravity;

        Indicator(Context context) {
            super(context);
        }

        /**
         * The orientation is ignored here and the dots always run across, whereas the library can
         * stack them vertically.
         */
        public Indicator setOrientation(Orientation orientation) {
            return this;
        }

        public Indicator setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        public Indicator setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Indicator setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Indicator setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public void build() {
            removeView(this);
            viewPager.addOnPageChangeListener(this);
            UltraViewPager.this.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, radius * 4, gravity));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            float x = getWidth() / 2f - (count - 1) * radius * 1.5f;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == viewPager.getCurrentItem() ? focusColor : normalColor);
                canvas.drawCircle(x + i * radius * 3, getHeight() / 2f, radius, paint);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
