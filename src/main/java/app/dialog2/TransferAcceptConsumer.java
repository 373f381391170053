/*
 * Handles the begin-transfer response for TransferFragment. It closes the loading dialog and, for
 * the expected package name, either starts an authentication step with the new transaction id or
 * shows the decrypted server message. authType picks the step: "otp" asks the fragment to send an
 * OTP, "set" opens PinActivity to set a PIN, and "pin" opens PaymentAuthenticationActivity.
 */
package app.dialog2;

import app.animation.AnimationUtils;

import android.content.Intent;
import android.util.Log;

import app.util.AppUtils;
import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.model.api.response.BeginTransferResponse;
import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public class TransferAcceptConsumer implements Consumer<BeginTransferResponse> {
    /**
     * Compared with equals, so it must not be null. A value other than the three handled ones
     * stores the id but starts nothing.
     */
    public final String authType;

    public final TransferFragment fragment;

    public TransferAcceptConsumer(TransferFragment transferFragment, String str) {
        this.fragment = transferFragment;
        this.authType = str;
    }

    @Override
    public void accept(BeginTransferResponse beginTransferResponse) {
        // Dismissed first on every response, so the dialog also closes when the package name does
        // not match.
        this.fragment.loadingDialog.dismiss();
        // For any other package name, the response is ignored after the dismiss.
        if (this.fragment.getContext().getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            if (beginTransferResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
                TransferFragment transferFragment = this.fragment;
                Objects.requireNonNull(transferFragment);
                // sharedBankText is static, so the id is visible to every TransferFragment
                // instance and the next accepted response overwrites it.
                TransferFragment.sharedBankText = beginTransferResponse.getData().getTransaction_id();
                AppHelper.logAppended(AppHelper.newBuilder("ID : "), TransferFragment.sharedBankText, "TAG");
                if (this.authType.equals("otp")) {
                    this.fragment.sendOtp(beginTransferResponse.getData().getTransaction_id());
                } else if (this.authType.equals("set")) {
                    Intent intent = new Intent(this.fragment.getActivity(), PinActivity.class);
                    intent.putExtra("set", true);
                    intent.putExtra("id", beginTransferResponse.getData().getTransaction_id());
                    intent.putExtra("services", "transfer");
                    this.fragment.startActivity(intent);
                    AnimationUtils.animateActivityTransition(this.fragment.getActivity());
                } else if (this.authType.equals("pin")) {
                    Intent intent = new Intent(this.fragment.getActivity(), PaymentAuthenticationActivity.class);
                    intent.putExtra("id", beginTransferResponse.getData().getTransaction_id());
                    intent.putExtra("services", "transfer");
                    intent.putExtra("auth_type", "pin");
                    this.fragment.startActivity(intent);
                    AnimationUtils.animateActivityTransition(this.fragment.getActivity());
                }
            } else {
                TransferFragment transferFragment2 = this.fragment;
                Objects.requireNonNull(transferFragment2);
                // The server message is decrypted before display; the dismiss after it repeats the
                // one at the top.
                transferFragment2.messenger.onOpen(AppUtils.decrypt(beginTransferResponse.getResponse_message()));
                this.fragment.loadingDialog.dismiss();
            }
            // Logged on both branches, using the message as received rather than the decrypted
            // one.
            Log.i("TAG", AppHelper.newBuilder("accept:Transfer ").append(beginTransferResponse.getResponse_message()).toString());
        }
    }
}
