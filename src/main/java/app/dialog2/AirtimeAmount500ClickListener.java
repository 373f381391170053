/*
 * Click handler for one airtime amount option. Each click calls AirtimeFragment.highlightAmount on
 * all five amount views: amount300View gets true and "500", and the other four get false with an
 * empty string.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;

public class AirtimeAmount500ClickListener implements View.OnClickListener {
    public final AirtimeFragment fragment;

    public AirtimeAmount500ClickListener(AirtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AirtimeFragment fragment = this.fragment;
        fragment.highlightAmount(fragment.amount100View, false, "");
        fragment.highlightAmount(fragment.amount200View, false, "");
        fragment.highlightAmount(fragment.amount300View, true, "500");
        fragment.highlightAmount(fragment.amount400View, false, "");
        fragment.highlightAmount(fragment.amount500View, false, "");
    }
}
