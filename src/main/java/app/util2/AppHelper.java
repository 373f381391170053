package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import androidx.fragment.app.Fragment;

import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;

import app.util.AppUtils;
import app.flight.search.CodeLabelPair;
import app.text.Tokens;
import app.text.TextValue;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class AppHelper {

    /**
     Creates TextValue instances for the first two keys and returns the
     instance created for the third key.

     @param keyA first key string
     @param keyB second key string
     @param keyC third key string
     @return TextValue instance built from keyC
     */
    public static TextValue newKey(String keyA, String keyB, String keyC) {
        new TextValue(keyA);
        new TextValue(keyB);
        return new TextValue(keyC);
    }

    /**
     Puts several extras into the given Intent, extracting data from a
     SendTransactionAuthTokenResponse object.

     @param intent Intent to decorate.
     @param key1 extra key 1
     @param key2 extra value for key 1
     @param response response object containing data fields
     @param key3 extra key for the verification key
     @return token digits string from response data
     */
    public static String putVerificationExtras(Intent intent, String key1, String key2,
                                               SendTransactionAuthTokenResponse response, String key3) {
        intent.putExtra(key1, key2);
        // key2 is stored as the value under key1, not as a key of its own. Both extras and the
        // returned digits come from the same getData() object, so a null data object throws before
        // anything is returned.
        intent.putExtra(key3, response.getData().getVerification_key());
        return response.getData().getToken_digits();
    }

    /**
     Appends the recycler view's toString() value to the given StringBuilder and
     returns the resulting string.

     @param preBalance recycler view
     @param builder builder
     @return combined string
     */
    public static String appendViewState(RecyclerView preBalance, StringBuilder builder) {
        builder.append(preBalance.toString());
        return builder.toString();
    }

    /**
     Appends the simple class name to the builder, then appends a separator,
     the same simple class name again and a terminator before returning the result.

     @param cls class to inspect
     @param builder builder
     @param sep separator string
     @param end terminator string
     @return constructed string
     */
    public static String formatClassPair(Class cls, StringBuilder builder, String sep, String end) {
        builder.append(cls.getSimpleName());
        builder.append(sep);
        builder.append(cls.getSimpleName());
        builder.append(end);
        return builder.toString();
    }

    /**
     Adds an integer to a string and returns the resulting string.

     @param str string
     @param num number

     @return the concatenated string
     */
    public static String concatInt(String str, int num) {
        // The int is appended in decimal with no separator, so "id" and 7 give "id7". A null str
        // gives "null7".
        return str + num;
    }

    /**
     Adds a long to a string and returns the resulting string.

     @param str string
     @param value long value

     @return the concatenated string
     */
    public static String concatLong(String str, long value) {
        return str + value;
    }

    // returns (a - b) * t + c
    public static float interpolate(float a, float b, float t, float c) {
        // With t = 0 this returns c. When c equals b it moves linearly from b at t = 0 to a at t =
        // 1. Example: a = 10, b = 2, t = 0.5, c = 1 gives 8 * 0.5 + 1 = 5.
        return (a - b) * t + c;
    }

    /**
     Logs three pairs of values and returns the product of the
     first two numeric parameters.

     @param size size parameter, first product factor
     @param index index parameter, second product factor
     @param tag tag for first log entry
     @param msg message for first log entry
     @param tag2 tag for second log entry
     @param msg2 message for second log entry
     @param tag3 tag for third log entry
     @param msg3 message for third log entry

     @return product of size and index
     */
    public static long logPairsAndMultiply(long size, long index, String tag, String msg, String tag2, String msg2, String tag3, String msg3) {
        Log.d(tag, msg);
        Log.d(tag2, msg2);
        Log.d(tag3, msg3);
        // All three log calls always run before the product is computed. The long multiply wraps
        // silently on overflow. Example: size 3 and index 4 give 12.
        return size * index;
    }

    /**
     Returns a string by concatenating a String and a Uri.

     @param prefix prefix to the final string
     @param uri uri instance need converting to string

     @return the concatenated string
     */
    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     Returns a string formed by concatenating the provided objects

     @param prefix prefix to the final result
     @param screen object to concatenate with the prefix string
     @param suffix String to append at the end

     @return the concatenated string
     */
    public static String concatWithValue(String prefix, Fragment screen, String suffix) {
        // screen is converted through its toString(). A null screen becomes the text "null".
        return prefix + screen + suffix;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     Returns a string formed by concatenating a prefix with a {@link Type}.

     @param prefix prefix to the final string
     @param type  type object to include in the string

     @return combined string in the format {prefix}{type}
     */
    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendTriple(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     Appends the position description of an XmlPullParser to a StringBuilder and
     returns the resulting string.

     @param parser parser
     @param sb builder
     @param suffix suffix string

     @return concatenated string containing the position description + suffix
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        // The builder keeps everything appended here, so reusing it across calls accumulates text.
        // The returned string is a snapshot taken after the suffix.
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     Constructs a StringBuilder and appends the given string, an int value, and then a string suffix.

     @param name base string to append
     @param birthday integer value
     @param suffix string to append after the integer

     @return the constructed StringBuilder
     */
    public static StringBuilder newBuilderWithInt(String name, int birthday, String suffix) {
        // The int follows name directly with no separator, so "a", 5 and "b" give "a5b".
        return new StringBuilder().append(name).append(birthday).append(suffix);
    }

    public static WorkRequest buildFor(Class cls) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(cls);
        // cls must be a ListenableWorker subclass. No constraints, delay or input data are set,
        // and the request is only built here, not enqueued.
        return builder.build();
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static void addCharToken(char c, LinkedList tokens) {
        // Tokens are added at the tail, so their order matches the order of calls.
        tokens.addLast(new Tokens.CharToken(c));
    }

    public static void loadDisplayMetrics(Activity activity, DisplayMetrics metrics) {
        // metrics is filled in place, so the caller owns and allocates it.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public static void setDrawableFromResource(Context context, int resId, ImageView view) {
        // resId must name a drawable resource, or Resources throws NotFoundException.
        view.setImageDrawable(context.getResources().getDrawable(resId));
    }

    /**
     logs an informational message with the specified tag and content.
     A utility method
     @param tag - the tag of the log entry
     @param msg - the message to be logged
     @param prefix - the prefix to be added before the msg
     */
    public static void logInfo(String prefix, String msg, String tag) {

        // The tag is the last parameter. The message is prefix directly followed by msg, with no
        // space between them.
        Log.i(tag, prefix + msg);
    }

    public static void addEntry(String iso, String name, String currency, List<CodeLabelPair> pairs) {
        // Arguments go to CodeLabelPair in the order iso, name, currency. No duplicate check is
        // made.
        pairs.add(new CodeLabelPair(iso, name, currency));
    }

    public static void logAppended(StringBuilder sb, String arg, String tag) {
        sb.append(arg);
        Log.i(tag, sb.toString());
    }

    public static void logThrowable(Throwable throwable, StringBuilder sb, String tag) {
        // A null message is appended as the text "null".
        sb.append(throwable.getMessage());
        Log.i(tag, sb.toString());
    }

    public static void logListSize(List<?> list, StringBuilder sb, String tag) {
        // The size is appended to whatever sb already holds, so repeated calls with one builder
        // make the logged line longer each time.
        sb.append(list.size());
        Log.i(tag, sb.toString());
    }

    /**
     Creates TextValue instances for both provided keys.

     @param keyA the first code
     @param keyB the second code
     @return the TextValue instance built from the second key
     */
    public static TextValue newSecondKey(String keyA, String keyB) {
        new TextValue(keyA);
        return new TextValue(keyB);
    }

    /**
     Checks whether the text of an EditText field is empty.
     A utility method
     @param editText the EditText field
     @return true if the text is empty, false otherwise
     */
    public static boolean isTextEmpty(EditText editText) {
        // Whitespace-only text counts as not empty.
        return editText.getText().toString().isEmpty();
    }

    /**
     Checks if the user has completed registration.

     @param user login response
     @param profile expected value of the registration flag

     @return {@code true} if the registration flag matches the expected value,
     otherwise {@code false}
     */
    public static boolean isRegCompleted(LoginResponse user, String profile) {
        // The stored flag is decrypted before comparing, so profile must be the plain value. The
        // match is exact and case-sensitive. A null data or profile object throws
        // NullPointerException before any comparison.
        return AppUtils.decrypt(user.getData().getProfile().getCompleted_reg()).equals(profile);
    }

}
