/*
 * Applies a meter verification response to holder.fragment and touches its views, so it must run
 * on the main thread. A code equal to the success string fills the meter fields and payment
 * options, swaps the buy form for an animated details summary with its own list adapter, and shows
 * or hides the PIN text by the stored flag. Any other code dismisses the loading dialog and sends
 * the decrypted response message to the fragment's navigator.
 */
package app.dialog2;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.transfer.adapters.MeterDetailAdapter;
import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.model.api.response.VerifyMeterNumberResponse;

public class MeterVerifiedRunnable implements Runnable {
    public final MeterVerifyConsumer holder;
    public final VerifyMeterNumberResponse response;

    public MeterVerifiedRunnable(MeterVerifyConsumer holder, VerifyMeterNumberResponse response){
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        if(response.getResponse_code().equals("u5Czt7wY7Vw=")){
            // Fields here, and payment options below, are appended to the fragment's lists rather
            // than replaced, so each success adds to them.
            holder.fragment.meterFields.addAll(response.getData().getFields());

            holder.fragment.phone=holder.meterNumber;
            holder.fragment.email=holder.amountText;

            holder.fragment.buyPowerLayout.setVisibility(View.GONE);

                holder.fragment.meterDetailsLayout.setVisibility(View.VISIBLE);
            holder.fragment.meterDetailsLayout.setVisibility(View.VISIBLE);

            holder.fragment.headerTitle.setText("Meter Details Summary");
            holder.fragment.getContext();
            AnimatorSet animatorSet = AnimationUtils.createEnterAnimation(holder.fragment.meterDetailsLayout);
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();

           MeterDetailAdapter adapter=
                    new MeterDetailAdapter(response.getData().getFields(),holder.fragment.getActivity());
           holder.fragment.meterDetailsRecycler.setLayoutManager(
                   new LinearLayoutManager(holder.fragment.getActivity()));
            holder.fragment.meterDetailsRecycler.setAdapter(adapter);

            holder.fragment.paymentOptions.addAll(response.getData().getPayment_options());

            // Only the stored flag value "1" shows the Setup PIN text; any other value hides it.
            if(AppUtils.getIsPinSet(holder.fragment.getActivity()).equals("1")){
                holder.fragment.setupPinText.setVisibility(View.VISIBLE);
                holder.fragment.setupPinText.setText("Setup PIN");
            }else {
                holder.fragment.setupPinText.setVisibility(View.GONE);

            }


        }else {
            holder.fragment.loadingDialog.dismiss();
            // The failure path touches none of the views above, so only the loader is closed
            // before navigating.
            holder.fragment.navigator.onOpen(AppUtils.decrypt(response.getResponse_message()));
        }
    }
}
