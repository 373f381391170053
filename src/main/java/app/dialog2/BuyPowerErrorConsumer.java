/*
 * Error handler for a BuyPowerFragment request. It logs a fixed tag, closes the fragment's loading
 * dialog and asks the fragment's navigator to show a generic failure message; it does not read the
 * Throwable.
 */
package app.dialog2;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;

import io.reactivex.functions.Consumer;

public class BuyPowerErrorConsumer implements Consumer<Throwable> {
    public final BuyPowerFragment fragment;

    public BuyPowerErrorConsumer(BuyPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.i("TAG", "accept: Firethrowable");
        fragment.loadingDialog.dismiss();
        fragment.navigator.onOpen("Something went Wrong");
    }
}
