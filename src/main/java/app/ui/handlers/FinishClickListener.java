/*
 * Click listener that closes the terms and policy screen by finishing its activity on any click.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.TermsAndPolicyActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final TermsAndPolicyActivity activity;

    public FinishClickListener(TermsAndPolicyActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
