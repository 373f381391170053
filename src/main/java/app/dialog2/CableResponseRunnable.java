/*
 * Applies a cable purchase response to CableFragment. If the response code equals the fixed
 * encoded value, the screen switches to a transaction summary. In that case the decrypted redirect
 * URL and the transaction id go into static CableFragment fields, which all its instances share.
 * Any other code sends the decrypted response message to the fragment's messenger and clears
 * amountToPurchase.
 */
package app.dialog2;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dalverix.vuvaalifestyle.model.api.response.BuyCableResponse;
import com.dalverix.vuvaalifestyle.view.fragment.CableFragment;
import com.dalverix.vuvaalifestyle.view.fragment.CableFragment.BuyCableConsumer;

import app.util.AppUtils;
import app.util2.AppHelper;

public class CableResponseRunnable implements Runnable {
    public final BuyCableResponse response;
    public final BuyCableConsumer parent;

    public CableResponseRunnable(BuyCableConsumer parent, BuyCableResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            this.parent.fragment.progressDialog.dismiss();
            this.parent.fragment.summaryLayout.setVisibility(View.VISIBLE);
            this.parent.fragment.headerTitle.setText("Transaction Confirmation");
            CableFragment.paymentUrl = AppUtils.decrypt(this.response.getData().getRedirect_url());
            // The PIN prompt shows only when the decrypted redirect URL is empty and getIsPinSet
            // returns "1". Any other combination hides it.
            if (CableFragment.paymentUrl.isEmpty() && AppUtils.getIsPinSet(this.parent.fragment.getActivity()).equals("1")) {
                this.parent.fragment.setupPinText.setVisibility(View.VISIBLE);
                this.parent.fragment.setupPinText.setText("Setup PIN");
            } else {
                this.parent.fragment.setupPinText.setVisibility(View.GONE);
            }
            this.parent.fragment.detailsLayout.setVisibility(View.GONE);
            this.parent.fragment.proceedButton.setVisibility(View.GONE);
            this.parent.fragment.cableLayout.setVisibility(View.GONE);
            this.parent.fragment.getActivity();
            // The summary layout animates in over 500 ms with an accelerate-decelerate curve,
            // after the form views have been hidden.
            AnimatorSet animation_1 = AnimationUtils.createEnterAnimation(this.parent.fragment.summaryLayout);
            animation_1.setDuration((long) 500);
            animation_1.setInterpolator(new AccelerateDecelerateInterpolator());
            animation_1.start();
            // paymentId holds the transaction id exactly as the response returns it; no decrypt
            // call is made on it here.
            CableFragment.paymentId = this.response.getData().getTransaction_id();
            AppUtils.setDecryptedText(this.parent.fragment.transIdVal, CableFragment.paymentId);
            this.parent.fragment.transAmountVal.setText(AppUtils.formatNaira(AppUtils.decrypt(this.parent.amount)));
            this.parent.fragment.statusVal.setText(AppUtils.formatNaira(AppUtils.decrypt(this.response.getData().getTransaction_fee())));
            AppUtils.setDecryptedText(this.parent.fragment.summaryVal, this.response.getData().getTransaction_description());
            // The amount passed to setTextTotal is decrypted, while the fee is passed as it comes
            // in the response.
            AppUtils.setTextTotal(this.parent.fragment.chargesVal, AppUtils.decrypt(this.parent.amount), this.response.getData().getTransaction_fee());
            this.parent.fragment.progressDialog.dismiss();
            return;
        }
        Log.i("TAG", AppHelper.newBuilder("accept: ").append(AppUtils.decrypt(this.response.getResponse_message())).toString());
        this.parent.fragment.progressDialog.dismiss();
        this.parent.fragment.messenger.onOpen(AppUtils.decrypt(this.response.getResponse_message()));
        this.parent.fragment.amountToPurchase = "";
    }
}
