package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;

/**
 * Forwards a click to onBackPressed on whatever the fragment's getActivity() returns.
 */
public final class AirtimeBackClickListener implements View.OnClickListener {
    public final AirtimeFragment fragment;

    public AirtimeBackClickListener(AirtimeFragment airtimeFragment) {
        this.fragment = airtimeFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
