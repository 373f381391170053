package app.dialog2;

import android.content.Intent;
import android.view.View;

import c.m.b.m_2;

import com.dalverix.vuvaalifestyle.view.VuvaaTransferActivity;
import com.dalverix.vuvaalifestyle.view.fragment.FundWalletFragment;

public final class FundWalletTransferListener implements View.OnClickListener {
    public final FundWalletFragment fragment;

    public FundWalletTransferListener(FundWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The upcast to m_2 only selects the inherited o and E0; it changes no behaviour.
        m_2 host = fragment;
        // The Intent uses fragment.o() as its context, read at click time.
        Intent intent = new Intent(host.o(), VuvaaTransferActivity.class);
        host.E0(intent);
    }
}
