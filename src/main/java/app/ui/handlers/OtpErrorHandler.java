/*
 * An error consumer for the OTP screen. For any emitted value it closes the loading dialog and
 * shows a generic error dialog, ignoring what the value holds.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.OtpActivity;

import app.dialog.FeedbackDialog;
import io.reactivex.functions.Consumer;

public class OtpErrorHandler implements Consumer {
    public final OtpActivity activity;

    public OtpErrorHandler(OtpActivity activity) {
        this.activity = activity;
    }

    /**
     * Consumer is used raw, so any object type is accepted here.
     */
    @Override public void accept(Object p1) {

            this.activity.loadingDialog.dismiss();
            FeedbackDialog s = new FeedbackDialog(this.activity);
            s.setFeedback("Error","Something went wrong",false, 2,"");


    }
}
