/*
 * Error handler for the BankSelectionFragment bank load. It only logs the throwable's localized
 * message at info level under TAG.
 */
package app.dialog2;

import android.util.Log;

import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class BankErrorLogConsumer implements Consumer {

    public BankErrorLogConsumer(final BankSelectionFragment sheet) {
    }

    @Override
    public void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        Log.i("TAG", AppHelper.newBuilder("accept: ").append(throwable.getLocalizedMessage()).toString());
    }
}
