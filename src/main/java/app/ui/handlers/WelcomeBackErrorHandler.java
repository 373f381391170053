/*
 * Error consumer for the welcome-back screen. For any throwable it dismisses the progress dialog
 * and fills a new FeedbackDialog with Error and Something went wrong.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import io.reactivex.functions.Consumer;

public class WelcomeBackErrorHandler implements Consumer<Throwable> {
    public final WelcomeBackActivity activity;

    public WelcomeBackErrorHandler(WelcomeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.progressDialog.dismiss();
        FeedbackDialog dialog = new FeedbackDialog(activity);
        dialog.setFeedback("Error", "Something went wrong", false, 2, "");
    }
}
