/*
 * Dialog button handler that closes the dialog it is attached to, whatever the button index.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(PaymentAuthenticationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
