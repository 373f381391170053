/*
 * Reports a tapped ServicesAdapter tile to the adapter's EventCallback. When AppUtils reports a
 * network connection, onClose gets the decrypted display name; otherwise onOpen gets the
 * R.string.internet text. Connectivity is checked at tap time, not at bind time.
 */
package app.transfer.adapters;

import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import app.util.AppUtils;

public class ServicesAdapterClickListener implements View.OnClickListener {
    public final ServicesAdapter adapter;
    public final LoginResponse.DataBean.Services services;

    public ServicesAdapterClickListener(ServicesAdapter adapter, LoginResponse.DataBean.Services services) {
        this.adapter = adapter;
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkConnected(adapter.context)) {
            adapter.callback.onClose(AppUtils.decrypt(services.getDisplay_name()));
        } else {
            adapter.callback.onOpen(adapter.context.getResources().getString(R.string.internet));
        }
    }
}
