/*
 * Click handler that makes a view act like the system Back key by calling
 * TravelSummary.onBackPressed.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

public final class SummaryBackListener implements View.OnClickListener {
  public final TravelSummary summary;

  @Override
  public final void onClick(View view) {
    summary.onBackPressed();
  }

  public SummaryBackListener(TravelSummary summary) {
    this.summary = summary;
  }
}
