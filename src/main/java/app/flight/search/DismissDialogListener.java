/*
 * A dialog button handler that only dismisses the dialog it belongs to.
 */
package app.flight.search;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

public class DismissDialogListener implements DialogInterface.OnClickListener {
  /**
   * The summary argument is neither stored nor used.
   */
  public DismissDialogListener(TravelSummary summary) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
