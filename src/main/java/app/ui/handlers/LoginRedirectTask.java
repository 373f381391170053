/*
 * Delayed step after a successful password reset. It reads the reset activity through the owning
 * callback, clears the answer field and both password fields, then starts the login screen.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.view.LoginActivity;

public class LoginRedirectTask implements Runnable {
    public final ResetPasswordSuccessCallback owner;

    public LoginRedirectTask(ResetPasswordSuccessCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.answerEdit.setText(null);
        owner.activity.passwordEdit.setText(null);
        owner.activity.confirmPasswordEdit.setText(null);
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        // The reset activity is not finished here, so it stays on the back stack beneath login.
        owner.activity.startActivity(intent);
    }
}
