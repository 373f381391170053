/*
 * Consumer for an IntialElectricityResponse on TravelSummary. It hides the overlay, swaps the
 * flight summary for the payment summary, and copies the total into the transaction amount. It
 * also stores the transaction id from the response and displays its decrypted form.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.IntialElectricityResponse;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import java.util.Objects;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public final class PaymentErrorCallback implements Consumer {
  public final TravelSummary summary;

  @Override
  public final void accept(Object object) {
    TravelSummary summary = this.summary;
    // A value of any other type throws ClassCastException here.
    IntialElectricityResponse throwable = (IntialElectricityResponse)object;
    summary.loadingHelper.dismiss();
    // This check runs after the overlay is dismissed, so a null response closes the overlay before
    // throwing.
    Objects.requireNonNull(throwable);
    // The flight is reserved: the payment summary takes the flight summary's place.
    summary.flightSummaryLayout.setVisibility(View.GONE);
    summary.summaryLayout.setVisibility(View.VISIBLE);
    summary.transactionAmountValue.setText(summary.totalValue.getText());
    // The id is kept in the form received; only the displayed copy is decrypted.
    summary.transactionId = throwable.getData().getTransaction_id();
    summary.transIdValue.setText(AppUtils.decrypt(summary.transactionId));
  }

  public PaymentErrorCallback(TravelSummary summary) {
    this.summary = summary;
  }
}
