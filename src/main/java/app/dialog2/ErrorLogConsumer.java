package app.dialog2;

import android.util.Log;

import app.util2.AppHelper;

/**
 * Logs the error's localized message under "TAG". The sheet argument is not stored.
 */
public class ErrorLogConsumer implements k.a.q.c_2 {
    public ErrorLogConsumer(StateSelectionSheet fragment) {
    }

    @Override
    public void d(Object error) {
        Log.i("TAG", AppHelper.newBuilder("accept: ").append(((Throwable) error).getLocalizedMessage()).toString());
    }
}
