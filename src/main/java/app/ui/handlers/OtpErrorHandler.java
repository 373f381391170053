package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.OtpActivity;

import app.dialog.FeedbackDialog;
import k.a.q.c_2;

public class OtpErrorHandler implements c_2 {
    public final OtpActivity activity;

    public OtpErrorHandler(OtpActivity activity) {
        this.activity = activity;
    }

    /**
     * The error value is ignored. This hides loading and shows a fixed generic message.
     */
    @Override public void d(Object p1) {

            this.activity.loadingDialog.hide();
            FeedbackDialog s = new FeedbackDialog(this.activity);
            s.setFeedback("Error","Something went wrong",false, 2,"");


    }
}
