/*
 * Logs an error's localized message under the tag "TAG" with an "accept: " prefix. The
 * StateSelectionSheet constructor argument is ignored.
 */
package app.dialog2;

import android.util.Log;

import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class ErrorLogConsumer implements Consumer<Throwable> {
    public ErrorLogConsumer(StateSelectionSheet fragment) {
    }

    @Override
    public void accept(Throwable error) {
        Log.i("TAG", AppHelper.newBuilder("accept: ").append(((Throwable) error).getLocalizedMessage()).toString());
    }
}
