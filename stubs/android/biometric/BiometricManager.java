/*
 * Stand-in for the fingerprint prompt library the app names biometric.* (not served here; the
 * fingerprint sensor is a device): the builder of the prompt. See BiometricHelper.
 */
package biometric;

import android.content.Context;

public final class BiometricManager {

    private BiometricManager() {
    }

    public static class BiometricBuilder {
        private final Context context;
        private String title = "", subtitle = "", negativeButtonText = "";

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricHelper build() {
            return new BiometricHelper(context, title, subtitle, negativeButtonText);
        }
    }
}
