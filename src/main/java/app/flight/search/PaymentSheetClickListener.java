/*
 * Click handler that shows a new PaymentSheetFragment over TravelSummary through the activity's
 * support fragment manager.
 */
package app.flight.search;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import app.dialog2.PaymentSheetFragment;

import java.util.Objects;

public final class PaymentSheetClickListener implements View.OnClickListener {
  public final TravelSummary summary;

  @Override
  public final void onClick(View view) {
    FragmentActivity summary = this.summary;
    // Throws NullPointerException at click time if no summary was given.
    Objects.requireNonNull(summary);
    new PaymentSheetFragment();

    // Initialize PaymentSheet and show the fragment with a tag `paymentSheet`
    new PaymentSheetFragment().show(summary.getSupportFragmentManager(), "paymentSheet");
  }

  public PaymentSheetClickListener(TravelSummary summary) {
    this.summary = summary;
  }
}
