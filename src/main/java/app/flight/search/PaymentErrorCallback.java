package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import java.util.Objects;

public final class PaymentErrorCallback implements k.a.q.c_2 {
  public final TravelSummary summary;

  @Override
  public final void d(Object object) {
    TravelSummary summary = this.summary;
    FilterState throwable = (FilterState)object;
    // The overlay is hidden before the null check, so a null object still dismisses it.
    summary.loadingHelper.dismiss();
    Objects.requireNonNull(throwable);
    // Always ends in a NullPointerException
    throw null;
  }

  public PaymentErrorCallback(TravelSummary summary) {
    this.summary = summary;
  }
}
