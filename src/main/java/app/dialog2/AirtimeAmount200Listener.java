/*
 * Handles a click on the 200 amount of AirtimeFragment by calling highlightAmount on all five
 * amount views: amount200View gets true and the value "200", and the 100, 300, 400 and 500 views
 * each get false and an empty string.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;

public class AirtimeAmount200Listener implements View.OnClickListener {
    public final AirtimeFragment fragment;

    public AirtimeAmount200Listener(AirtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.highlightAmount(fragment.amount100View, false, "");
        fragment.highlightAmount(fragment.amount200View, true, "200");
        fragment.highlightAmount(fragment.amount300View, false, "");
        fragment.highlightAmount(fragment.amount400View, false, "");
        fragment.highlightAmount(fragment.amount500View, false, "");


    }
}
