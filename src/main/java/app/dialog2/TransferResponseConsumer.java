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
 * Routes the same way as TransferAcceptConsumer. Here loadingDialog.b() is called only inside the
 * success and failure branches.
 */
public class TransferResponseConsumer implements k.a.q.c_2 {
    public final String authType;

    public final TransferFragment fragment;

    public TransferResponseConsumer(TransferFragment transferFragment, String str) {
        this.fragment = transferFragment;
        this.authType = str;
    }

    @Override
    public void d(Object obj) {
        BeginTransferResponse beginTransferResponse = (BeginTransferResponse) obj;
        // If the package name does not match, the response is ignored and loadingDialog.b() is
        // never called.
        if (this.fragment.o().getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            if (beginTransferResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
                TransferFragment transferFragment = this.fragment;
                Objects.requireNonNull(transferFragment);
                // This is a static field, so the id is shared by all TransferFragment instances
                // and outlives this fragment.
                TransferFragment.sharedBankText = beginTransferResponse.getData().getTransaction_id();
                this.fragment.loadingDialog.b();
                // An authType other than "otp", "set" or "pin" starts no next step.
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
                // The message shown is decrypted; the log line below holds it in raw form.
                transferFragment2.messenger.k(AppUtils.decrypt(beginTransferResponse.getResponse_message()));
                this.fragment.loadingDialog.b();
            }
            Log.i("TAG", AppHelper.newBuilder("accept:Transfer ").append(beginTransferResponse.getResponse_message()).toString());
        }
    }
}
