// Stand-in for an unserved library (see the class comment below and README.md, "stubs/").
package com.fxn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BubbleTabBar (com.fxn, not served): a horizontal row of the tab views declared in
 * the layout as its children. A tap selects the tab and tells the listeners its id; the selected
 * tab is the activated one.
 */
public class BubbleTabBar extends LinearLayout {

    private final List<OnBubbleClickListener> listeners = new ArrayList<>();

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            setSelectedWithId(v.getId(), false);
            for (OnBubbleClickListener listener : listeners) {
                listener.onBubbleClick(v.getId());
            }
        });
    }

    public void addBubbleListener(OnBubbleClickListener listener) {
        listeners.add(listener);
    }

    /** Marks the tab with this id as selected; with callListener the listeners hear of it too. */
    public void setSelectedWithId(int id, boolean callListener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(getChildAt(i).getId() == id);
        }
        if (callListener) {
            for (OnBubbleClickListener listener : listeners) {
                listener.onBubbleClick(id);
            }
        }
    }
}
