package app.dialog2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalverix.vuvaalifestyle.view.VuvaaTransferActivity;
import com.dalverix.vuvaalifestyle.view.fragment.FundWalletFragment;

public final class FundWalletTransferListener implements View.OnClickListener {
    public final FundWalletFragment fragment;

    public FundWalletTransferListener(FundWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The upcast to Fragment only selects the inherited getContext and startActivity; it changes
        // no behaviour.
        Fragment host = fragment;
        // The Intent uses fragment.getContext() as its context, read at click time.
        Intent intent = new Intent(host.getContext(), VuvaaTransferActivity.class);
        host.startActivity(intent);
    }
}
