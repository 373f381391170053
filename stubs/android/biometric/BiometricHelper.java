/*
 * Stand-in for the fingerprint prompt library the app names biometric.* (not served here; the
 * fingerprint sensor is a device). A plain stand-in of the device: a dialog with the prompt's title
 * and subtitle, one button that stands for touching the sensor with an enrolled finger, and the
 * negative button, which only closes the prompt.
 */
package biometric;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class BiometricHelper {

    final Context context;
    final String title, subtitle, negativeButtonText;

    BiometricHelper(Context context, String title, String subtitle, String negativeButtonText) {
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.negativeButtonText = negativeButtonText;
    }

    public void authenticate(final BiometricCallback callback) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(subtitle)
                .setPositiveButton("Touch sensor", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onAuthenticationSuccessful();
                    }
                })
                .setNegativeButton(negativeButtonText, null)
                .show();
    }
}
