/*
 * Shared, stateless dialog listener that dismisses whichever dialog it is attached to, whatever
 * button was pressed; reuse INSTANCE.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override public void onClick(DialogInterface dialog, int which) {
       int x= OnePayPaymentActivity.DEFAULT_FLAG;
        dialog.dismiss();
    }
}
