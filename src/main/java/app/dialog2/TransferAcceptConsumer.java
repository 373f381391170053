package app.dialog2;

import android.content.Intent;
import android.util.Log;

import app.util.AppUtils;
import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.model.api.response.BeginTransferResponse;
import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;

import java.util.Objects;

/**
 * Handles the begin-transfer reply and routes to the step that matches authType: "otp", "set" or
 * "pin".
 */
public class TransferAcceptConsumer implements k.a.q.c_2 {
    public final String authType;

    public final TransferFragment fragment;

    public TransferAcceptConsumer(TransferFragment transferFragment, String str) {
        this.fragment = transferFragment;
        this.authType = str;
    }

    @Override
    public void d(Object obj) {
        BeginTransferResponse beginTransferResponse = (BeginTransferResponse) obj;
        // This runs before the package check, so it is reached for every response, and again in
        // the failure branch.
        this.fragment.loadingDialog.b();
        // Nothing below runs unless the app's package name matches; otherwise the response is
        // dropped.
        if (this.fragment.o().getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            if (beginTransferResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
                TransferFragment transferFragment = this.fragment;
                Objects.requireNonNull(transferFragment);
                // The id goes into a static field, so it is shared by all TransferFragment
                // instances and outlives this one.
                TransferFragment.sharedBankText = beginTransferResponse.getData().getTransaction_id();
                AppHelper.logAppended(AppHelper.newBuilder("ID : "), TransferFragment.sharedBankText, "TAG");
                // An authType other than the three values starts no next step.
                if (this.authType.equals("otp")) {
                    this.fragment.sendOtp(beginTransferResponse.getData().getTransaction_id());
                } else if (this.authType.equals("set")) {
                    Intent intent = new Intent(this.fragment.k(), PinActivity.class);
                    intent.putExtra("set", true);
                    intent.putExtra("id", beginTransferResponse.getData().getTransaction_id());
                    intent.putExtra("services", "transfer");
                    this.fragment.E0(intent);
                    f.j.a.c.a.a.e_2.a0(this.fragment.k());
                } else if (this.authType.equals("pin")) {
                    Intent intent2 = new Intent(this.fragment.k(), PaymentAuthenticationActivity.class);
                    intent2.putExtra("id", beginTransferResponse.getData().getTransaction_id());
                    intent2.putExtra("services", "transfer");
                    intent2.putExtra("auth_type", "pin");
                    this.fragment.E0(intent2);
                    f.j.a.c.a.a.e_2.a0(this.fragment.k());
                }
            } else {
                TransferFragment transferFragment2 = this.fragment;
                Objects.requireNonNull(transferFragment2);
                // The message shown here is decrypted, while the log line below records it in raw
                // form.
                transferFragment2.messenger.k(AppUtils.decrypt(beginTransferResponse.getResponse_message()));
                this.fragment.loadingDialog.b();
            }
            Log.i("TAG", AppHelper.newBuilder("accept:Transfer ").append(beginTransferResponse.getResponse_message()).toString());
        }
    }
}
