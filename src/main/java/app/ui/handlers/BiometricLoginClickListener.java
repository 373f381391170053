package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

import app.util.AppUtils;

/**
 * Starts biometric login only when the stored password decrypts to non-empty text. Otherwise the
 * click does nothing.
 */
public final class BiometricLoginClickListener implements View.OnClickListener {
    public final WelcomeBackActivity activity;

    public BiometricLoginClickListener(WelcomeBackActivity welcomeBackActivity) {
        this.activity = welcomeBackActivity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeBackActivity welcomeBackActivity = this.activity;
        if (!AppUtils.getDecryptedPassword(welcomeBackActivity).isEmpty()) {
            // Any exception from building the helper or calling b() shows "Fingerprint Error". The
            // helper is kept on the activity.
            try {
                f.d.a.e_2.a builder = new f.d.a.e_2.a(welcomeBackActivity);
                builder.a = welcomeBackActivity.getString(R.string.biometric_title);
                builder.b = welcomeBackActivity.getString(R.string.biometric_subtitle);
                builder.c = welcomeBackActivity.getString(R.string.biometric_negative_button_text);
                welcomeBackActivity.helper = new f.d.a.e_2(builder);
                welcomeBackActivity.helper.b(welcomeBackActivity);
            } catch (Exception e) {
                AppUtils.showError(welcomeBackActivity, "Fingerprint Error");
            }
        }
    }
}
