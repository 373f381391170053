package app.flight.search;

import android.view.View;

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
    // The flight is reserved: the payment summary takes the flight summary's place.
    summary.flightSummaryLayout.setVisibility(View.GONE);
    summary.summaryLayout.setVisibility(View.VISIBLE);
    summary.transactionAmountValue.setText(summary.totalValue.getText());
  }

  public PaymentErrorCallback(TravelSummary summary) {
    this.summary = summary;
  }
}
