/*
 * Logs a failed profile call's message under the "TAG" tag with an "accept: " prefix and does
 * nothing else, so the screen shows no error.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.CompleteProfileActivity;

import io.reactivex.functions.Consumer;

public class CompleteProfileErrorHandler implements Consumer<Throwable> {
    public CompleteProfileErrorHandler(CompleteProfileActivity completeProfileActivity) {
    }

    @Override
    public void accept(Throwable throwable) {
        StringBuilder message = new StringBuilder("accept: ");
        // A throwable with no message logs as "accept: null".
        message.append(throwable.getMessage());
        Log.d("TAG", message.toString());
    }
}
