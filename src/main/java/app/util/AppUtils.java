/*
 * Gathers static helpers shared by the app's screens: field and icon tweaks, entry animations,
 * moves between activities, feedback and loading dialogs, and reads and writes of one private
 * SharedPreferences file named "MY_PREFS_NAME". Many stored values pass through encrypt on the way
 * in and decrypt on the way out. These two pair a Base64 layer with Triple DES under a key built
 * from an MD5 digest of a fixed string, so a value written by encrypt must be read back through
 * decrypt. The one static field, loadingDialog, is shared state: the two show methods set it and
 * dismissLoadingDialog closes it.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

import app.flight.search.SearchCriteria;
import app.dialog.FeedbackDialog;
import app.progress.LoadingDialog;
import org.apache.commons.codec.binary.Base64;
import app.animation.AnimationUtils;
import com.google.gson.Gson;

import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {
    /**
     * Holds the most recently shown loading dialog. Each show call replaces it without dismissing
     * the earlier one, so only the latest can be closed through dismissLoadingDialog.
     */
    public static LoadingDialog loadingDialog;

    /**
     * Does nothing on an empty field. False masks the text and shows the eye icon; true reveals it
     * and shows the key icon. A null newState throws NullPointerException when unboxed. The cursor
     * is then put after the last character.
     */
    public static void togglePasswordVisibility(Boolean newState, EditText editText, ImageView image) {
        if (isShorterThan(editText, 1)) return;

        if (!newState) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            image.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
        } else {
            image.setImageResource(R.drawable.ic_vpn_key_black_24dp);
            editText.setTransformationMethod(null);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * True when the field holds fewer than i characters; with i = 1 this means the field is empty.
     */
    public static boolean isShorterThan(EditText editText, int i) {
        return editText.getText().toString().length() < i;
    }

    /**
     * Slides the view into place while fading it in, over 700 ms with ease-in-out. Alpha reaches 1
     * after the first third of the keyframes and then holds. The width is read at call time, so a
     * view not yet laid out has width 0 and keeps only the overshoot.
     */
    public static void animateSlide(Context context, View view, boolean slideToRight) {

        if (slideToRight) {
            AnimatorSet set = new AnimatorSet();
            long width = view.getWidth();
            // Starts at measured width plus width to the right, so a 300-pixel view starts 600
            // pixels out. It then passes -30 and 10 before settling at 0.
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationX", view.getMeasuredWidth() + width, -30, 10, 0.0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f, 1.0f));
            set.setDuration(700L);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.start();
        } else {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), 30, -10, 0.0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f, 1.0f));
            set.setDuration(700L);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.start();
        }
    }

    /**
     * matches() must cover the whole text, so (.)* on both sides lets the digit sit anywhere. '.'
     * does not match line breaks, so multi-line text such as "abc\n12" returns false.
     */
    public static boolean containsDigit(EditText text) {
        String txt = text.getText().toString();
        Pattern pattern = Pattern.compile("(.)*(\\d)(.)*");
        Matcher matcher = pattern.matcher(txt);
        return matcher.matches();
    }


    /**
     * Reverses encrypt. It Base64-decodes the message, rebuilds the same 24-byte key, decrypts
     * with DESede/ECB/PKCS5Padding and reads the bytes as UTF-8. A null message yields "". So does
     * any failure, such as decoded input that is not a multiple of 8 bytes or bad padding; there
     * the stack trace is printed. Callers cannot tell an empty plaintext from an error.
     */
    public static String decrypt(String message) {
        String decryptedText = "";
        if (message != null) {
            try {
                byte[] input = Base64.decodeBase64(message.getBytes(StandardCharsets.UTF_8));
                // MD5 yields 16 bytes; copyOf stretches the array to 24 so the copy below has
                // room. The key then uses its first 8 bytes as both the first and third DES key.
                byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("MD5").digest("YOUR_DESEDE_KEY".getBytes(StandardCharsets.UTF_8)), 24);
                // Fill the last 8 key bytes with the first 8 to get a 24-byte 3DES key
                int k = 16;
                // Both indexes advance inside the assignment, so j runs 0 to 7 while k runs 16 to
                // 23.
                for (int j = 0; j < 8; ) {
                    keyBytes[k++] = keyBytes[j++];
                }
                SecretKey key = new SecretKeySpec(keyBytes, "DESede");
                final Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte[] plainTextBytes = cipher.doFinal(input);
                decryptedText = new String(plainTextBytes, StandardCharsets.UTF_8);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return decryptedText;
    }


    /**
     * Produces the text decrypt expects: UTF-8 bytes, Triple DES under the same derived key, then
     * Base64. Any failure yields "" and prints the stack trace. That includes a null message,
     * whose getBytes throws inside the try.
     */
    public static String encrypt(String message) {
        String encryptedString = "";
        try {
            byte[] myKeyData = Arrays.copyOf(MessageDigest.getInstance("md5").digest("YOUR_DESEDE_KEY".getBytes(StandardCharsets.UTF_8)), 24);
            byte[] keyBytes = myKeyData;

            // Fill the last 8 key bytes with the first 8 to get a 24-byte 3DES key
            int k = 16;
            for (int j = 0; j < 8; ) {
                keyBytes[k++] = keyBytes[j++];
            }

            SecretKey key = new SecretKeySpec(keyBytes, "DESede");
            final Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] plainTextBytes = message.getBytes(StandardCharsets.UTF_8);
            byte[] buf = cipher.doFinal(plainTextBytes);
            byte[] base64Bytes = Base64.encodeBase64(buf);
            // Base64 output is ASCII, so the default charset reads it back unchanged.
            encryptedString = new String(base64Bytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encryptedString;
    }

    /**
     * Plays the set from AnimationUtils.showAnimator over 1000 ms with ease-in-out.
     */
    public static void fadeIn(View view, Context context) {
        AnimatorSet animatorSet = AnimationUtils.showAnimator(view);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Returns the stored text unchanged, or "" when none is stored. saveSessionCookie writes this
     * key through encrypt, so the value is the Base64 form.
     */
    public static String getSessionCookie(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return prefs.getString("sessionCookie", "");
    }

    /**
     * Reads "terms" through decrypt, so the stored text must be encrypt output for a plain result.
     * A missing key or undecryptable text gives "".
     */
    public static String getTerms(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String isPinSet = prefs.getString("terms", "");
        return AppUtils.decrypt(isPinSet);
    }

    /**
     * Reads the flag saveIsLoggedIn writes through encrypt and returns it as plain text.
     */
    public static String getIsLoggedIn(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return decrypt(prefs.getString("isLoggedIn", "false"));
    }
    /**
     * Shows a dialog only for a NoConnectionException (using its message) or an
     * InterruptedIOException (as "Network timeout"). Any other cause is ignored.
     * SocketTimeoutException is a subclass of InterruptedIOException, so socket timeouts take the
     * second branch. The checks are separate ifs, so a cause of both types would open two dialogs.
     */
    public static void handleError(Throwable cause, Activity activity) {
        if (cause instanceof ConnectivityInterceptor.NoConnectionException) {
            showError(activity, cause.getMessage());
        }

        if (cause instanceof InterruptedIOException) {
            showError(activity, "Network timeout");
        }
    }

    /**
     * Uses the focused view's window token. With no focus it falls back to a new, unattached View
     * whose token is null, so the call then has no window to act on.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false. Requires the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static String getUserToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return prefs.getString("usertoken", "");
    }

    /**
     * Returns the stored text unchanged. saveUserSession writes username through encrypt, so this
     * is the Base64 form.
     */
    public static String getUsername(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return prefs.getString("username", "");
    }

    /**
     * Returns the stored text unchanged. savePassword and saveUserSession write it through
     * encrypt, so getDecryptedPassword is the read that yields plain text.
     */
    public static String getPassword(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return prefs.getString("password", "");
    }

    /**
     * Uses commit, which writes synchronously, so the profile is on disk when this returns.
     */
    public static void saveProfile(Context applicationContext, String profileStr) {
        SharedPreferences prefs = applicationContext.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("profile", profileStr);
        editor.commit();
    }

    /**
     * Starts cls on top of the current stack, then runs AnimationUtils.animateActivityTransition.
     */
    public static void openActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        AnimationUtils.animateActivityTransition(context);
    }

    /**
     * NEW_TASK with CLEAR_TASK makes cls the only activity in a fresh task, so Back does not
     * return to earlier screens. The cast requires context to be an Activity. Otherwise a
     * ClassCastException is thrown after the new activity has already been started.
     */
    public static void openActivityClearTop(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
        AnimationUtils.animateActivityTransition(context);
    }

    /**
     * With CLEAR_TOP, an existing WelcomeBackActivity in the task has the activities above it
     * removed; the caller is then finished.
     */
    public static void goToWelcomeBack(Activity activity) {
        Intent intent = new Intent(activity, WelcomeBackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same intent, flags and finish as goToWelcomeBack.
     */
    public static void restartToWelcomeBack(Activity activity) {
        Intent intent = new Intent(activity, WelcomeBackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static String getDecryptedPassword(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return decrypt(prefs.getString("password", ""));
    }

    /**
     * Stores the password through encrypt under the same key that saveUserSession uses. A failed
     * encryption stores "".
     */
    public static void savePassword(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("password", encrypt(val));
        editor.apply();
    }

    /** The first letter of each name; an empty name gives no letter. "Ann" and "Lee" give "AL". */
    public static String initials(String firstName, String lastName) {
        // A null name throws NullPointerException.
        return (firstName.isEmpty() ? "" : firstName.substring(0, 1)) + (lastName.isEmpty() ? "" : lastName.substring(0, 1));
    }

    /**
     * A transfer amount as the bulk rows store it: the text encrypted when it is a number above
     * zero, otherwise "" (empty, zero, negative, or partial input such as ".").
     */
    public static String encryptPositiveAmount(String text) {
        try {
            // A null text makes parseDouble throw NullPointerException, which this catch does not
            // handle.
            return Double.parseDouble(text) > 0 ? encrypt(text) : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Groups thousands and keeps at most two decimals, dropping trailing zeros: 1234567.5 gives
     * "1,234,567.5" and 1000.0 gives "1,000". DecimalFormat rounds HALF_EVEN, so 0.125 gives
     * "0.12". Separators follow the default locale.
     */
    public static String formatAmount(Double amt) {
        DecimalFormat formatter = new DecimalFormat("###,###,###.##");
        return formatter.format(amt);
    }

    /**
     * Stores val through encrypt under isAirlineFetched.
     */
    public static void saveAirlineFetched(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("isAirlineFetched", encrypt(val));
        editor.apply();
        editor.commit();
    }

    /**
     * Stores val through encrypt; getAirportFetched reads it back through decrypt.
     */
    public static void saveAirportFetched(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("isAirportFetched", encrypt(val));
        editor.apply();
        editor.commit();
    }

    /**
     * getBvnStatus reads this key through decrypt, so val must be encrypt output for that read to
     * return text.
     */
    public static void saveBvnStatus(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("bvn_status", val);
        editor.apply();
    }

    public static void saveBvnStatusMessage(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("bvn_status_message", val);
        editor.apply();
    }

    /**
     * getBalance reads this key through decrypt, so val must be encrypt output for that read to
     * return text.
     */
    public static void saveBalance(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("balance", val);
        editor.apply();
        editor.commit();
    }

    /**
     * Locks the activity to portrait and sets bg_spash_second as the window background.
     */
    public static void applySplashStyle(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_spash_second));
    }

    /**
     * All fields go through one editor and one apply, so they are stored together. Only username
     * and password pass through encrypt; the rest are stored as given. isPinSet is read back by
     * getIsPinSet through decrypt.
     */
    public static void saveUserSession(Context context, String token, String password, String username, String firstname, String email, String lastname,
                                       String lastSeen, String isPinSet) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("usertoken", token);
        editor.putString("username", encrypt(username));
        editor.putString("firstname", firstname);
        editor.putString("email", email);
        editor.putString("lastname", lastname);
        editor.putString("last_seen", lastSeen);
        editor.putString("isPinSet", isPinSet);
        editor.putString("password", encrypt(password));
        editor.apply();
    }

    /**
     * Encrypted, and written synchronously with commit.
     */
    public static void saveUsernameForget(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("usernameforget", encrypt(val));
        editor.commit();
    }

    public static void saveBonus(Context context, String bonus) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("bonus", bonus);
        editor.apply();
        editor.commit();
    }

    /**
     * Any click on view finishes activity. The listener holds activity for as long as view holds
     * the listener.
     */
    public static void bindCloseButton(View view, Activity activity) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static void saveCacheFlag(Context context, boolean isCache) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("cache", isCache);
        editor.apply();
    }

    /**
     * getConfigureBvnStatus reads this key through decrypt, so val must be encrypt output for that
     * read to return text.
     */
    public static void saveConfigureBvnStatus(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("configure_bvn_status", val);
        editor.apply();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the call must come from a thread that
     * has one. On a thread without one it throws RuntimeException. After 200 ms the view is made
     * visible and slid in from the left.
     */
    public static void showViewDelayed(final Context context, View view) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                view.setVisibility(View.VISIBLE);
                AppUtils.animateSlide(context, view, false);
            }
        }, 200);
    }

    /**
     * A null or undecryptable value leaves the field showing "".
     */
    public static void setEncryptedText(EditText editText, String value) {
        editText.setText(decrypt(value));
    }

    /**
     * Upper-cases only the first character with the default locale: "abc" gives "Abc". "" throws
     * StringIndexOutOfBoundsException and null throws NullPointerException.
     */
    public static String capitalize(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * One apply stores both keys together; neither passes through encrypt.
     */
    public static void saveLastSeenAndBalance(Context context, String lastSeen, String balanceStr) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_seen", lastSeen);
        editor.putString("balance", balanceStr);
        editor.apply();
    }

    /**
     * Removes the balance synchronously with commit, so getBalance afterwards reads "".
     */
    public static void clearBalance(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        prefs.edit().remove("balance").commit();
    }

    /**
     * Serialises the criteria with Gson, encrypts the JSON and stores it under arrivalAirport.
     * Reading it back needs decrypt and then Gson. The log line prints the encrypted text.
     */
    public static void saveArrivalAirport(Context context, SearchCriteria airport) {
        Gson gson = new Gson();
        String json = gson.toJson(airport);
        json = AppUtils.encrypt(json);
        Log.d("SharedPrefTAG", "setLocalArrivalAirport: " + json);
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("arrivalAirport", json);
        editor.apply();
        editor.commit();
    }

    /**
     * Commits an empty edit, adding no changes of its own.
     */
    public static void flushPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        prefs.edit().commit();
    }

    /**
     * Same steps as saveArrivalAirport, stored under departureAirport.
     */
    public static void saveDepartureAirport(Context context, SearchCriteria airport) {
        Gson gson = new Gson();
        String json = gson.toJson(airport);
        json = AppUtils.encrypt(json);
        Log.d("SharedPrefTAG", "setLocalArrivalAirport: " + json);
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("departureAirport", json);
        editor.apply();
        editor.commit();
    }

    public static void saveIsPinSet(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("isPinSet", val);
        editor.apply();
    }

    /**
     * getTerms and getPolicy read these keys through decrypt, so both values must be encrypt
     * output for those reads to return text.
     */
    public static void saveTermsAndPolicy(Context context, String policy, String terms) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("policy", policy);
        editor.putString("terms", terms);
        editor.apply();
        editor.commit();
    }

    /**
     * Does nothing before any loading dialog has been shown. Afterwards the field still points at
     * the dismissed dialog.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static void saveRemote(Context context, boolean isRemote) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("remote", isRemote);
        editor.apply();
    }

    public static void saveRestore(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("restore", val);
        editor.apply();
    }

    /**
     * Shows a FeedbackDialog titled "Error" with a fixed message. showError passes the same
     * arguments but with the caller's message.
     */
    public static void showGenericError(Activity activity) {
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
        feedbackDialog.setFeedback("Error", "Something went wrong", false, 2, "");
    }

    /**
     * Both branches store the Boolean's value. A null status throws NullPointerException when the
     * if unboxes it.
     */
    public static void saveServiceStatus(Context context, Boolean status) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (status) {
            editor.putBoolean("service", status);
        } else {
            editor.putBoolean("service", false);
        }
        editor.apply();
    }

    public static void showError(Activity activity, String message) {
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
        feedbackDialog.setFeedback("Error", message, false, 2, "");
    }

    /**
     * Encrypted here, while getSessionCookie returns the stored text without decrypt.
     */
    public static void saveSessionCookie(Context applicationContext, String sessionCookie) {
        SharedPreferences prefs = applicationContext.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sessionCookie", encrypt(sessionCookie));
        editor.apply();
        editor.commit();
    }

    public static String formatNaira(String nairaString) {
        String str = nairaString;
        try {
            double d = Double.parseDouble(str);
            return "\u20A6" + String.format("%,.2f", d);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return str;
    }

    public static void saveIsSessionExpired(Context applicationContext, String status) {
        SharedPreferences prefs = applicationContext.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("isSessionExpired", encrypt(status));
        editor.apply();
        editor.commit();
    }

    /**
     * Pairs with saveAirportFetched. A missing key or undecryptable text gives "".
     */
    public static String getAirportFetched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String isAirportFetched = prefs.getString("isAirportFetched", "");
        return decrypt(isAirportFetched);
    }

    public static void setDecryptedText(TextView view, String val) {
        view.setText(AppUtils.decrypt(val));
    }

    public static String getBvnStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String bvnStatus = prefs.getString("bvn_status", "");
        return AppUtils.decrypt(bvnStatus);
    }

    /**
     * When cumulativePrice decrypts to "", shows flightPrice alone; otherwise shows the sum. For
     * example, a cumulative value decrypting to "5000" plus a flightPrice of "2500.5" shows the
     * sign and "7,500.50". If either number fails to parse, the text view is left unchanged and
     * the error is only logged.
     */
    public static void setTextTotal(TextView textView, String flightPrice, String cumulativePrice) {
        String cumulativePriceStr = "";
        try {
            cumulativePriceStr = decrypt(cumulativePrice);
            if (!cumulativePriceStr.isEmpty()) {
                textView.setText(formatNaira(String.valueOf(Double.valueOf(cumulativePriceStr) + Double.parseDouble(flightPrice))));
            } else {
                textView.setText(formatNaira(flightPrice));
            }
        } catch (Exception exception) {
            Log.i("TAG", "setTextTotal: " + exception.getMessage());
        }
    }

    public static String getBalance(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String isPinSet = prefs.getString("balance", "");
        return AppUtils.decrypt(isPinSet);
    }

    /**
     * Pairs with getIsLoggedIn; the value is encrypted and written synchronously.
     */
    public static void saveIsLoggedIn(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("isLoggedIn", encrypt(val));
        editor.apply();
        editor.commit();
    }

    public static String getConfigureBvnStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String isPinSet = prefs.getString("configure_bvn_status", "");
        return AppUtils.decrypt(isPinSet);
    }

    public static void saveUpdateShown(Context context, String val) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("updateShown", encrypt(val));
        editor.apply();
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Builds a non-cancelable dialog and replaces loadingDialog, so dismissLoadingDialog closes
     * this one.
     */
    public static void showLoadingDialogWithTitle(Context context, int theme, String title, String message) {
        loadingDialog = new LoadingDialog(context, theme);
        loadingDialog.setMessage(message);
        loadingDialog.setTitle(title);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static String getFirstName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return prefs.getString("firstname", "");
    }

    /**
     * Same as showLoadingDialogWithTitle without a title.
     */
    public static void showLoadingDialog(Context context, int theme, String message) {
        loadingDialog = new LoadingDialog(context, theme);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Returns the device's ANDROID_ID, a hex string. Since Android 8.0 it differs per app signing
     * key and user.
     */
    public static String getAndroidId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLastName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return prefs.getString("lastname", "");
    }

    /**
     * A FeedbackDialog with an empty title and the success flag set.
     */
    public static void showSuccessMessage(Activity activity, String message) {
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
        feedbackDialog.setFeedback("", message, true, 2, "");
    }

    public static String getIsPinSet(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String isPinSet = prefs.getString("isPinSet", "");
        return AppUtils.decrypt(isPinSet);
    }

    /**
     * Vibrates for 500 ms at default amplitude; older devices use the long overload. Needs the
     * VIBRATE permission.
     */
    public static void vibrateDevice(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        //deprecated in API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }

    /**
     * Reads "policy" through decrypt. A missing key or undecryptable text gives "".
     */
    public static String getPolicy(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String policy = prefs.getString("policy", "");
        return AppUtils.decrypt(policy);

    }

    /**
     * Returns false when the flag was never saved by saveRemote.
     */
    public static Boolean getRemote(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return prefs.getBoolean("remote", false);
    }

    /**
     * Returns the value saveRestore stored, unchanged, or "" when none exists.
     */
    public static String getRestore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        return prefs.getString("restore", "");
    }
}
