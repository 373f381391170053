package app.dialog2;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;

import k.a.q.c_2;

/**
 * Error path for the buy-power flow; the Throwable's details are never shown, the user always gets
 * the same fixed message.
 */
public class BuyPowerErrorConsumer implements c_2 {
    public final BuyPowerFragment fragment;

    public BuyPowerErrorConsumer(BuyPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object o) {
        Throwable throwable = (Throwable) o;
        Log.i("TAG", "accept: Firethrowable");
        fragment.loadingDialog.b();
        fragment.navigator.k("Something went Wrong");
    }
}
