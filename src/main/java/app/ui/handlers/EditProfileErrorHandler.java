package app.ui.handlers;

import app.dialog.FeedbackDialog;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.EditProfileActivity;
import io.reactivex.functions.Consumer;

/**
 * Error path for edit-profile calls. It dismisses pickerHelper and shows a generic error. The
 * throwable goes only to the log under EditProfileActivityTAG.
 */
public final class EditProfileErrorHandler implements Consumer<Throwable> {
    public final EditProfileActivity activity;
    @Override
    public final void accept(Throwable obj) {
        EditProfileActivity editProfileActivity = this.activity;
        Throwable th = (Throwable) obj;
        editProfileActivity.pickerHelper.dismiss();
        FeedbackDialog feedbackDialog = new FeedbackDialog(editProfileActivity);
        feedbackDialog.setFeedback("Error", "Something went wrong", false, 2, "");
        AppHelper.logThrowable(th, AppHelper.newBuilder("accept: "), "EditProfileActivityTAG");
    }

    public EditProfileErrorHandler(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }
}
