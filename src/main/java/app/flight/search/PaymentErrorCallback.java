package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class PaymentErrorCallback implements Consumer {
  public final TravelSummary summary;

  @Override
  public final void accept(Object object) {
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
