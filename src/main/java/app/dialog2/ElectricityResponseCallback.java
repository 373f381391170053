/*
 * Receives the first electricity response and defers its handling: each response is wrapped in an
 * ElectricityResponseTask that runs 300 ms later and reads the fragment and amount held here.
 */
package app.dialog2;

import android.os.Handler;

import com.dalverix.vuvaalifestyle.model.api.response.IntialElectricityResponse;
import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;
import io.reactivex.functions.Consumer;

public class ElectricityResponseCallback implements Consumer<IntialElectricityResponse> {
    /**
     * Kept in the form AppUtils.decrypt accepts, since the task decrypts it before formatting and
     * totalling.
     */
    public final String amount;
    public final DataFragment fragment;

    public ElectricityResponseCallback(DataFragment fragment, String amountRefill) {
        this.fragment = fragment;
        amount = amountRefill;
    }

    @Override
    public void accept(IntialElectricityResponse response) {

        // A Handler built with no arguments binds to the calling thread's Looper, so the task
        // later runs on that thread; accept must be called on a thread that has one.
        new Handler().postDelayed(new ElectricityResponseTask(this, response), 300);
    }
}
