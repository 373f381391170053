package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.TermsAndPolicyActivity;

import k.a.q.c_2;

/**
 * Error consumer that only logs the throwable's message under "TAG". The activity argument is not
 * kept.
 */
public class TermsErrorLogHandler implements c_2 {
    public TermsErrorLogHandler(TermsAndPolicyActivity termsAndPolicyActivity) {
    }

    @Override
    public void d(Object obj) {
        Throwable throwable = (Throwable) obj;
        StringBuilder message = new StringBuilder("accept: ");
        message.append(throwable.getMessage());
        Log.d("TAG", message.toString());
    }
}
