/*
 * Starts a biometric prompt on the welcome-back screen when a stored password is present, building
 * the prompt from three string resources and handing the activity to authenticate().
 */
package app.ui.handlers;

import android.view.View;

import biometric.BiometricManager;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

import app.util.AppUtils;

public final class BiometricLoginClickListener implements View.OnClickListener {
    public final WelcomeBackActivity activity;

    public BiometricLoginClickListener(WelcomeBackActivity welcomeBackActivity) {
        this.activity = welcomeBackActivity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeBackActivity welcomeBackActivity = this.activity;
        // An empty decrypted password makes the click do nothing: no prompt and no error.
        if (!AppUtils.getDecryptedPassword(welcomeBackActivity).isEmpty()) {
            // Any exception from building the helper or calling authenticate() shows "Fingerprint
            // Error". The helper is kept on the activity.
            try {
                BiometricManager.BiometricBuilder builder = new BiometricManager.BiometricBuilder(welcomeBackActivity);
                builder.setTitle(welcomeBackActivity.getString(R.string.biometric_title));
                builder.setSubtitle(welcomeBackActivity.getString(R.string.biometric_subtitle));
                builder.setNegativeButtonText(welcomeBackActivity.getString(R.string.biometric_negative_button_text));
                welcomeBackActivity.helper = builder.build();
                // authenticate() runs on the helper just stored, so the activity holds the same
                // instance that is prompting.
                welcomeBackActivity.helper.authenticate(welcomeBackActivity);
            } catch (Exception e) {
                AppUtils.showError(welcomeBackActivity, "Fingerprint Error");
            }
        }
    }
}
