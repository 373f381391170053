/*
 * Click listener that hands any click on the password-change screen to the activity's
 * onBackPressed, so the button acts like the back key.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.ChangePasswordActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public BackClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.onBackPressed();
    }
}
