/*
 * Dialog click handler that starts the airtime OTP step. It shows the progress dialog and asks the
 * view model for a transaction auth token for the recipient. The reply goes to AirtimeAuthConsumer
 * and a failure goes to AirtimeSendErrorConsumer.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AirtimeOtpClickListener implements DialogInterface.OnClickListener {
    public final AirtimeFragment fragment;
    public final String recipientId;

    public AirtimeOtpClickListener(AirtimeFragment fragment, String id) {
        this.fragment = fragment;
        this.recipientId = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AirtimeFragment fragment = this.fragment;
        String recipientId = this.recipientId;

        fragment.progressDialog.showWithMessage("Sending OTP");
        // Adding the subscription to the fragment's disposables lets it be cleared with them. The
        // request runs on the io scheduler and both consumers get their results on the main
        // thread, where they touch views.
        fragment.disposables.add(
                fragment
                        .viewModel
                        .sendTransactionAuthToken(recipientId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(
                                Schedulers.io())
                        .subscribe(
                                new AirtimeAuthConsumer(fragment, recipientId),
                                new AirtimeSendErrorConsumer(fragment)));
    }
}
