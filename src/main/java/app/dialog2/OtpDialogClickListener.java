/*
 * Dialog button handler on DataFragment that requests a transaction OTP and routes the result to
 * DataOtpConsumer or DataErrorConsumer.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        // progressDialog.showWithMessage is called with the label before the request is subscribed.
        dataFragment.progressDialog.showWithMessage("Sending OTP");
        // The same transactionId goes to the request and to DataOtpConsumer. The work runs on io
        // and results arrive on the main thread. The subscription joins the fragment's disposables
        // so it is cleared with them. The button index is not used.
        dataFragment.disposables.add(dataFragment.viewModel.sendTransactionAuthToken(str).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new DataOtpConsumer(dataFragment, str), new DataErrorConsumer(dataFragment)));
    }
}
