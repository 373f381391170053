/*
 * Shows the account details on the transfer screen when the response status is 105 or 200: the
 * funding layout and copy button appear, loading and no-result views hide, and the account number
 * and bank name are filled in. Any other status shows the no-result layout and hides the loading
 * bar.
 */
package app.ui.handlers;

import android.view.View;
import com.dalverix.vuvaalifestyle.model.api.response.VuvaaAccountResponse;
import com.dalverix.vuvaalifestyle.view.VuvaaTransferActivity;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class VuvaaAccountResultHandler implements Consumer<VuvaaAccountResponse> {
    public final VuvaaTransferActivity activity;

    public VuvaaAccountResultHandler(VuvaaTransferActivity vuvaaTransferActivity) {
        this.activity = vuvaaTransferActivity;
    }

    @Override
    public final void accept(VuvaaAccountResponse vuvaaAccountResponse) {
        Objects.requireNonNull(this.activity);
        if (vuvaaAccountResponse.getStatus() == 105 || vuvaaAccountResponse.getStatus() == 200) {
            this.activity.fundLayout.setVisibility(View.VISIBLE);
            this.activity.copyButton.setVisibility(View.VISIBLE);
            this.activity.loadingBar.setVisibility(View.GONE);
            this.activity.noResultLayout.setVisibility(View.GONE);
            // The account number also goes into defaultText, which is what the copy button puts on
            // the clipboard.
            this.activity.defaultText = vuvaaAccountResponse.getAcct_no();
            this.activity.bankNameView.setText(vuvaaAccountResponse.getBank_name());
            this.activity.accountNumberView.setText(vuvaaAccountResponse.getAcct_no());
            return;
        }
        this.activity.noResultLayout.setVisibility(View.VISIBLE);
        this.activity.loadingBar.setVisibility(View.GONE);
    }
}
