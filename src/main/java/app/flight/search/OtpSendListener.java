/*
 * Dialog button handler that requests a transaction OTP for number. It shows the "Sending OTP"
 * overlay and runs viewModel.sendTransactionAuthToken on the io scheduler. The result is delivered
 * on the main thread to OtpResponseCallback or OtpErrorCallback, both of which update views.
 */
package app.flight.search;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OtpSendListener implements DialogInterface.OnClickListener {
  public final TravelSummary summary;
  public final String number;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    TravelSummary summary = this.summary;
    String number = this.number;
    summary.loadingHelper.showWithMessage("Sending OTP");
    // Registering the subscription in summary.disposable lets the activity dispose of it along
    // with its other subscriptions.
    summary.disposable.add(summary.viewModel.sendTransactionAuthToken(number)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new OtpResponseCallback(summary, number), new OtpErrorCallback(summary)));
  }

  public OtpSendListener(TravelSummary summary, String number) {
    this.summary = summary;
    this.number = number;
  }
}
