/*
 * Click handler holding the transfer activity; every click, whatever view it came from, runs the
 * same step.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.VuvaaTransferActivity;

/**
 * Button that hands control to the activity's loadTransferDetails().
 */
public final class VuvaaTransferClickListener implements View.OnClickListener {
   public final VuvaaTransferActivity activity;

   @Override
   public final void onClick(View view) {
      activity.loadTransferDetails();
   }

   public VuvaaTransferClickListener(VuvaaTransferActivity activity) {
      this.activity = activity;
   }
}
