/*
 * Click listener that hands any click on the OTP screen to the activity's onBackPressed, as if
 * back were pressed.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.OtpActivity;

public final class OtpBackClickListener implements View.OnClickListener {
    public final OtpActivity activity;

    public OtpBackClickListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.onBackPressed();
    }

}
