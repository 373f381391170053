/*
 * A clickable span that opens TermsAndPolicyActivity with extra "type" set to 1 and plays the
 * app's activity transition. It starts the activity from the owning PolicyDialog's context.
 */
package app.dialog;

import app.animation.AnimationUtils;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.TermsAndPolicyActivity;

public class PolicySpan extends ClickableSpan {

  public final PolicyDialog dialog;

  @Override
  public void onClick(View v) {
    Context context = dialog.context;
    Intent intent = new Intent(context, TermsAndPolicyActivity.class);
    // TermsSpan passes 0 here to open the other page.
    intent.putExtra("type", 1);
    context.startActivity(intent);
    AnimationUtils.animateActivityTransition(context);
  }

  public PolicySpan(PolicyDialog dialog){
    this.dialog = dialog;
  }
}
