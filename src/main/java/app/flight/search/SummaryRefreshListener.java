/*
 * Click handler that opens TravelSummary's cancel dialog through showCancelDialog, the same action
 * as SummaryReloadListener.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

public final class SummaryRefreshListener implements View.OnClickListener {
  public final TravelSummary summary;

  @Override
  public final void onClick(View view) {
    summary.showCancelDialog();
  }

  public SummaryRefreshListener(TravelSummary summary) {
    this.summary = summary;
  }
}
