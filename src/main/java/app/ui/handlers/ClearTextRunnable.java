/*
 * Runnable that resets a text view on the bulk transfer screen: it sets the text to a single
 * space, hides the given layout and paints the view's background red from resources. The three
 * references are fixed at construction, so whoever posts the runnable decides which view and
 * layout are reset.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaActivityRef;

public class ClearTextRunnable implements Runnable {
    public final BulkTransferVuvaaActivityRef ref;
    public final TextView view;
    public final ConstraintLayout layout;

    public ClearTextRunnable(BulkTransferVuvaaActivityRef ref, TextView view, ConstraintLayout layout) {
        this.ref = ref; this.view = view; this.layout = layout;
    }
    @Override public void run() {
        view.setText(" ");
        layout.setVisibility(View.GONE);
        view.setBackgroundColor(ref.getResources().getColor(R.color.red));
    }
}
