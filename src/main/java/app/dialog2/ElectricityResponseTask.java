/*
 * Applies an electricity response to the DataFragment once the 300 ms delay has passed. When the
 * response code equals a fixed code string, it stores the decrypted redirect URL and decides
 * whether to offer PIN setup. It then hides the dashboard tab bar, swaps the data form for an
 * animated summary, and fills in the transaction id, amount, fee, description and total. Otherwise
 * it logs the decrypted response message and passes it to the fragment's messenger.
 */
package app.dialog2;

import android.animation.AnimatorSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.IntialElectricityResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import app.animation.AnimationUtils;

public class ElectricityResponseTask implements Runnable {
    public final ElectricityResponseCallback parent;
    public final IntialElectricityResponse response;


    public ElectricityResponseTask(ElectricityResponseCallback dataFragmentElectricityResponseCallback, IntialElectricityResponse response) {
        parent = dataFragmentElectricityResponseCallback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            parent.fragment.paymentUrl = AppUtils.decrypt(response.getData().getRedirect_url());
            // && binds tighter than ||, so the PIN setup view is hidden when a non-empty payment
            // URL exists or the stored PIN flag is not 1; for example, an empty URL with flag 1
            // leaves it visible.
            if (parent.fragment.paymentUrl != null && !parent.fragment.paymentUrl.isEmpty() || !AppUtils.getIsPinSet(parent.fragment.getActivity()).equals("1")) {
                parent.fragment.setupPinView.setVisibility(View.GONE);
            } else {
                parent.fragment.setupPinView.setVisibility(View.VISIBLE);
                parent.fragment.setupPinView.setText("Setup PIN");

            }
            // bubbleTabBar is a static field on the dashboard activity, so this hides the shared
            // tab bar and not just a view of this fragment.
            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
            parent.fragment.summaryLayout.setVisibility(View.VISIBLE);
            parent.fragment.headerTitle.setText("Transaction Confirmation");
            // The summary is made visible first and then animated in over 500 ms with ease-in-out
            // timing; the data form is hidden only after the animation has started.
            AnimatorSet loadingAnim = AnimationUtils.createEnterAnimation(parent.fragment.summaryLayout);
            loadingAnim.setDuration(500);
            loadingAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            loadingAnim.start();
            parent.fragment.dataLayout.setVisibility(View.GONE);
            // The transaction id is stored in the fragment's userId field and shown decrypted in
            // the transaction id text.
            parent.fragment.userId = response.getData().getTransaction_id();
            AppUtils.setDecryptedText(parent.fragment.transIdText, parent.fragment.userId);
            // The stored amount and the fee are decrypted before formatting; the formatted fee
            // goes into the status text view.
            parent.fragment.amountText.setText(AppUtils.formatNaira(AppUtils.decrypt(parent.amount)));
            String fee = AppUtils.formatNaira(AppUtils.decrypt(response.getData().getTransaction_fee()));
            parent.fragment.statusText.setText(fee);
            AppUtils.setDecryptedText(parent.fragment.summaryText, response.getData().getTransaction_description());


            // The total is built from the decrypted amount and the fee exactly as it came in the
            // response.
            AppUtils.setTextTotal(parent.fragment.chargesText, AppUtils.decrypt(parent.amount), response.getData().getTransaction_fee());

        } else {
            // The response message is decrypted twice: once for the log and once for the
            // messenger.
            Log.i("TAG", "accept: " + AppUtils.decrypt(response.getResponse_message()));
            parent.fragment.messenger.onOpen(AppUtils.decrypt(response.getResponse_message()));
        }
    }
}
