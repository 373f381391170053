/*
 * Asks the user to accept the terms and privacy policy in a dialog that only the agree button can
 * close. The explanation text carries two clickable spans, TermsSpan and PolicySpan, which open
 * the terms screen. Agreeing reports "Agreed" to the activity through ValueCallback and records
 * the choice in shared preferences.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;

import app.util.ValueCallback;

public class PolicyDialog {

  public Context context;
  public ValueCallback callback;

  public PolicyDialog(Activity activity){
    this.context = activity;
    // Throws ClassCastException unless the activity implements ValueCallback.
    callback = (ValueCallback) activity;
  }

  public void show() {
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.policy);
    Button button = (Button)dialog.findViewById(R.id.btn_agree);
    TextView textView = (TextView)dialog.findViewById(R.id.policy_about);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("By Continuing, you agree to our ");
    spannableStringBuilder.append("Terms of Service");
    // "Terms of Service" is 16 characters, so this range covers exactly the text just appended.
    spannableStringBuilder.setSpan(new TermsSpan(this), spannableStringBuilder.length()-16, spannableStringBuilder.length(), 0);
    spannableStringBuilder.append(" and");
    spannableStringBuilder.append(" Privacy Policy");
    // " Privacy Policy" is 15 characters including its leading space, so the link covers that
    // space too.
    spannableStringBuilder.setSpan(new PolicySpan(this), spannableStringBuilder.length()-15, spannableStringBuilder.length(), 0);
    // Without LinkMovementMethod, taps on the spans would not reach their onClick.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callback.onValue("Agreed");
        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        // Stored under "isAgree" in the "MY_PREFS_NAME" file; apply writes it in the background.
        editor.putBoolean("isAgree", true);
        editor.apply();
        dialog.dismiss();
      }
    });
    dialog.show();
  }
}
