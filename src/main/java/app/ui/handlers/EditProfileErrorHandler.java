package app.ui.handlers;

import app.dialog.FeedbackDialog;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.EditProfileActivity;

/**
 * Error path for edit-profile calls. It runs b() on pickerHelper and shows a generic error. The
 * throwable goes only to the log under EditProfileActivityTAG.
 */
public final class EditProfileErrorHandler implements k.a.q.c_2 {
    public final EditProfileActivity activity;
    @Override
    public final void d(Object obj) {
        EditProfileActivity editProfileActivity = this.activity;
        Throwable th = (Throwable) obj;
        editProfileActivity.pickerHelper.b();
        FeedbackDialog feedbackDialog = new FeedbackDialog(editProfileActivity);
        feedbackDialog.setFeedback("Error", "Something went wrong", false, 2, "");
        AppHelper.logError(th, AppHelper.newBuilder("accept: "), "EditProfileActivityTAG");
    }

    public EditProfileErrorHandler(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }
}
