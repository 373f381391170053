/*
 * Shared close handler for feedback dialogs on the passenger details screen. The single INSTANCE
 * has no fields, and closing only dismisses the dialog.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;
import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;
import com.google.android.material.tabs.TabLayout;

public final class PassengerDetailsDismissListener implements FeedbackDialog.CloseClickListener {
    public static final PassengerDetailsDismissListener INSTANCE = new PassengerDetailsDismissListener();

    @Override
    public final void onCloseClicked(FeedbackDialog feedbackDialog) {
        TabLayout layout = PassengerDetailsActivity.tabLayout;
        feedbackDialog.dialog.dismiss();
    }
}
