/*
 * Error handler for the OTP request started by OtpSendListener. It hides the loading overlay and
 * shows the generic error message on TravelSummary.
 */
package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class OtpErrorCallback implements Consumer<Throwable> {
  public final TravelSummary summary;

  @Override
  public void accept(Throwable throwable) {
    summary.loadingHelper.dismiss();
    AppUtils.showGenericError(summary);
  }

  public OtpErrorCallback(TravelSummary summary) {
    this.summary = summary;
  }
}
