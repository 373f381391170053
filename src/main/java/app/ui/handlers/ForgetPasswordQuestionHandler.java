/*
 * Handles the security-question lookup in the forgot-password flow, choosing a path by the raw
 * encoded response code. On the first expected code with a non-empty question, it saves the typed
 * email, opens the reset screen with the question and finishes this screen. On a second expected
 * code it shows a success dialog whose close listener is a ClearTextCallback. Any other code shows
 * a failure dialog and logs the message.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.dalverix.vuvaalifestyle.model.api.response.GetSecurityQuestionsResponse;
import com.dalverix.vuvaalifestyle.view.ForgetPasswordActivity;
import com.dalverix.vuvaalifestyle.view.ResetPasswordActivity;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class ForgetPasswordQuestionHandler implements Consumer<GetSecurityQuestionsResponse> {
    public final ForgetPasswordActivity activity;
    public final EditText emailText;

    public ForgetPasswordQuestionHandler(ForgetPasswordActivity activity, EditText emailText) {
        this.activity = activity;
        this.emailText = emailText;
    }

    @Override public void accept(GetSecurityQuestionsResponse response) {
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            // Under any other package name this branch only logs, and the picker helper stays
            // showing.
            if (activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                // An empty question dismisses the picker helper and shows a failure dialog.
                if (!response.getData().getSecurity_question().isEmpty()) {
                    activity.pickerHelper.dismiss();
                    // The email is read from the field and saved before finish() removes this
                    // screen.
                    AppUtils.saveUsernameForget(activity.context, AppUtils.getText(emailText));
                    String question = response.getData().getSecurity_question();
                    Intent intent = new Intent(activity.context, ResetPasswordActivity.class);
                    intent.putExtra("question", question);
                    activity.startActivity(intent);

                    // finish() takes this screen off the back stack, so going back from the reset
                    // screen skips it.
                    activity.finish();

                } else {
                    activity.pickerHelper.dismiss();
                    FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
                    // The server message is decrypted before it is shown. The 2 passed here goes
                    // with failure titles, and the 1 in the success branch goes with the success
                    // title.
                    feedbackDialog.setFeedback("Failed to Send", AppUtils.decrypt(response.getResponse_message()), false, 2, "Done");
                    feedbackDialog.closeListener = new DialogDismissListener2(this);
                }
            } else {

                Log.i("TAG", "accept: exist not " + response.getResponse_message());
            }
        } else if (response.getResponse_code().equals("fcNawK2JPCc=")) {
            this.activity.pickerHelper.dismiss();

            FeedbackDialog feedbackDialog = new FeedbackDialog(this.activity);
            feedbackDialog.setFeedback("Success", AppUtils.decrypt(response.getResponse_message()), false, 1, "Done");

            // ClearTextCallback receives this handler, which gives it the public activity and
            // emailText fields.
            feedbackDialog.closeListener = new ClearTextCallback(this);
        } else {
            this.activity.pickerHelper.dismiss();

            FeedbackDialog feedbackDialog = new FeedbackDialog(this.activity);
            feedbackDialog.setFeedback("Failed to Send", AppUtils.decrypt(response.getResponse_message()), false, 2, "Done");
            feedbackDialog.closeListener = new DialogDismissListener2(this);


            // The raw, undecrypted message is logged after the failure dialog is built.
            Log.i("TAG", "accept: Isuue not " + response.getResponse_message());
        }
    }
}
