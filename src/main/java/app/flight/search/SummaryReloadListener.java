/*
 * Click handler that calls TravelSummary.showCancelDialog, exactly as SummaryRefreshListener does.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

public final class SummaryReloadListener implements View.OnClickListener {
  public final TravelSummary summary;

  @Override
  public final void onClick(View view) {
    summary.showCancelDialog();
  }

  public SummaryReloadListener(TravelSummary summary) {
    this.summary = summary;
  }
}
