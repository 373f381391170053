/*
 * Receives the question list for profile completion, appends it to the activity's questions,
 * builds a new spinner adapter over the received list and sets it on the question spinner, then
 * posts an EmptyRunnable 300 ms later.
 */
package app.ui.handlers;

import android.os.Handler;

import com.dalverix.vuvaalifestyle.view.CompleteProfileActivity;

import java.util.List;

import app.transfer.adapters.QuestionSpinnerAdapter;
import io.reactivex.functions.Consumer;

public class ProfileListHandler implements Consumer<List> {
    public final CompleteProfileActivity activity;

    public ProfileListHandler(CompleteProfileActivity completeProfileActivity) {
        this.activity = completeProfileActivity;
    }

    @Override
    public void accept(List list) {
        this.activity.questions.addAll(list);
        // The adapter wraps the received list, not activity.questions, so questions from earlier
        // calls sit in questions but not in the spinner.
        this.activity.questionAdapter = new QuestionSpinnerAdapter(this.activity, list);
        CompleteProfileActivity completeProfileActivity = this.activity;
        completeProfileActivity.questionSpinner.setAdapter(completeProfileActivity.questionAdapter);
        // new Handler() binds to the current thread's Looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new EmptyRunnable(this), 300L);
    }
}
