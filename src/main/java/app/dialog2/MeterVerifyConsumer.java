/*
 * Handles a meter verification response for BuyPowerFragment. It logs the decrypted message and
 * closes the loading dialog. After 300 ms it runs MeterVerifiedRunnable, passing this consumer
 * with its stored meter number and amount text, along with the response.
 */
package app.dialog2;

import android.os.Handler;
import android.util.Log;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.model.api.response.VerifyMeterNumberResponse;
import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;

import io.reactivex.functions.Consumer;

public class MeterVerifyConsumer implements Consumer<VerifyMeterNumberResponse> {
    public final BuyPowerFragment fragment;
    public final String meterNumber, amountText;

    public MeterVerifyConsumer(BuyPowerFragment fragment, String meterNumber, String amountText) {
        this.fragment = fragment;
        this.meterNumber = meterNumber;
        this.amountText = amountText;
    }

    @Override
    public void accept(VerifyMeterNumberResponse response) {
        Log.i("TAG", "accept: " + AppUtils.decrypt(response.getResponse_message()));
        fragment.loadingDialog.dismiss();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new MeterVerifiedRunnable(MeterVerifyConsumer.this, response),
                300);
    }
}
