/*
 * Stand-in for the fingerprint prompt library the app names biometric.* (not served here; the
 * fingerprint sensor is a device). See BiometricHelper.
 */
package biometric;

/** What the prompt reports back to the screen that opened it. */
public interface BiometricCallback {

    void onAuthenticationSuccessful();
}
