/*
 * Logs a terms and policy request failure under "TAG" as "accept: " plus the message; stored terms
 * stay as they were.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.TermsAndPolicyActivity;

import io.reactivex.functions.Consumer;

public class TermsErrorLogHandler implements Consumer<Throwable> {
    public TermsErrorLogHandler(TermsAndPolicyActivity termsAndPolicyActivity) {
    }

    @Override
    public void accept(Throwable throwable) {
        StringBuilder message = new StringBuilder("accept: ");
        // A null message is appended as the text "null".
        message.append(throwable.getMessage());
        Log.d("TAG", message.toString());
    }
}
