package app.dialog2;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;

/**
 * Dialog button handler that sends the OTP for transactionId. Replies go to DataOtpConsumer and
 * failures to DataErrorConsumer.
 */
public class OtpDialogClickListener implements DialogInterface.OnClickListener {
    public final DataFragment fragment;
    public final String transactionId;

    public OtpDialogClickListener(DataFragment dataFragment, String str) {
        this.fragment = dataFragment;
        this.transactionId = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DataFragment dataFragment = this.fragment;
        String str = this.transactionId;
        // progressDialog.a is called with the label before the request is subscribed.
        dataFragment.progressDialog.a("Sending OTP");
        dataFragment.disposables.c(dataFragment.viewModel.sendTransactionAuthToken(str).b(k.a.n.a.a.a()).f(k.a.t.a.c).c(new DataOtpConsumer(dataFragment, str), new DataErrorConsumer(dataFragment)));
    }
}
