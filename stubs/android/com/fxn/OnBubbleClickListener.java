// Stand-in for an unserved library (see the class comment below and README.md, "stubs/").
package com.fxn;

/**
 * Stand-in for the BubbleTabBar library's click listener (com.fxn, not served): told the id of the
 * tab that was tapped.
 */
public interface OnBubbleClickListener {
    void onBubbleClick(int id);
}
