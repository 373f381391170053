/*
 * Copies the account number held in the activity's defaultText to the system clipboard as plain
 * text labelled "Text", after showing a short confirmation toast.
 */
package app.ui.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.dalverix.vuvaalifestyle.view.VuvaaTransferActivity;

import java.util.Objects;

public final class CopyAccountNumberListener implements View.OnClickListener {
    public final VuvaaTransferActivity activity;

    public CopyAccountNumberListener(VuvaaTransferActivity vuvaaTransferActivity) {
        this.activity = vuvaaTransferActivity;
    }

    @Override
    public final void onClick(View view) {
        VuvaaTransferActivity vuvaaTransferActivity = this.activity;
        Objects.requireNonNull(vuvaaTransferActivity);
        Toast.makeText(vuvaaTransferActivity, "Account number Copied", Toast.LENGTH_SHORT).show();
        // defaultText is set from the response's account number by the account result handler;
        // before that arrives the copy uses whatever value the field already holds.
        String str = vuvaaTransferActivity.defaultText;
        ((ClipboardManager) vuvaaTransferActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Text", str));
    }
}
