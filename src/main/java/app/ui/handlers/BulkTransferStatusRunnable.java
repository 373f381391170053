/*
 * Runnable that resets a bulk transfer status banner. It blanks the status text, hides the
 * containing layout and sets the text background to the red color resource.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.BulkTransferBankActivity;

public class BulkTransferStatusRunnable implements Runnable {
    public final BulkTransferBankActivity activity;
    public final TextView statusText;
    public final ConstraintLayout layout;

    public BulkTransferStatusRunnable(BulkTransferBankActivity activity, TextView statusText, ConstraintLayout layout) {
        this.activity = activity;
        this.statusText = statusText;
        this.layout = layout;
    }

    @Override
    public void run() {
        // A single space is set rather than an empty string, so the text view keeps non-empty
        // text.
        statusText.setText(" ");
        layout.setVisibility(View.GONE);
        statusText.setBackgroundColor(activity.getResources().getColor(R.color.red));
    }
}
