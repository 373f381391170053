/*
 * Click handler for one airtime amount option. Each click calls AirtimeFragment.highlightAmount on
 * all five amount views: amount500View gets true and "1500", and the other four get false with an
 * empty string.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;

public class AirtimeAmount1500ClickListener implements View.OnClickListener {
    public final AirtimeFragment fragment;

    public AirtimeAmount1500ClickListener(AirtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AirtimeFragment fragment = this.fragment;
        fragment.highlightAmount(fragment.amount100View, false, "");
        fragment.highlightAmount(fragment.amount200View, false, "");
        fragment.highlightAmount(fragment.amount300View, false, "");
        fragment.highlightAmount(fragment.amount400View, false, "");
        fragment.highlightAmount(fragment.amount500View, true, "1500");
    }
}
