/*
 * Dialog button handler that requests a transaction OTP for phoneNumber on behalf of
 * CableFragment. It shows the "Sending OTP" progress message and calls sendTransactionAuthToken on
 * the io scheduler. On the main thread, results go to CableAuthConsumer, which also receives the
 * number, and errors go to CableErrorConsumer.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.fragment.CableFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SendOtpClickListener implements DialogInterface.OnClickListener {
    public final CableFragment fragment;
    public final String phoneNumber;

    public SendOtpClickListener(CableFragment fragment, String phoneNumber) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CableFragment fragment = this.fragment;
        String phoneNumber = this.phoneNumber;
        fragment.progressDialog.showWithMessage("Sending OTP");
        // Adding the subscription to fragment.disposables lets the fragment dispose it along with
        // its other requests.
        fragment.disposables.add(
                fragment.cableViewModel.sendTransactionAuthToken(phoneNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                new CableAuthConsumer(fragment, phoneNumber),
                                new CableErrorConsumer(fragment)
                        )
        );
    }
}
