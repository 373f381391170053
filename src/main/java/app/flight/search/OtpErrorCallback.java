package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import app.util.AppUtils;

/**
 * The throwable is not examined. Every failure hides the overlay and shows the same generic error.
 */
public class OtpErrorCallback implements k.a.q.c_2 {
  public final TravelSummary summary;

  @Override
  public void d(Object error) {
    Throwable throwable = (Throwable) error;
    summary.loadingHelper.dismiss();
    AppUtils.showGenericError(summary);
  }

  public OtpErrorCallback(TravelSummary summary) {
    this.summary = summary;
  }
}
