/*
 * Routes a tap on a home service tile through the adapter's EventCallback. When AppUtils reports a
 * network connection, onClose gets the service's decrypted display name; otherwise onOpen gets the
 * R.string.internet text.
 */
package app.transfer.adapters;

import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import app.util.AppUtils;

public class HomeServiceClickListener implements View.OnClickListener {
    public final HomeServicesAdapter adapter;
    public final LoginResponse.DataBean.Services services;

    public HomeServiceClickListener(HomeServicesAdapter adapter, LoginResponse.DataBean.Services services) {
        this.adapter = adapter;
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        // Connectivity is checked on each tap, so a tile bound while offline works once the
        // connection returns.
        if (AppUtils.isNetworkConnected(adapter.context)) {
            Log.i("TAG", "onClick: " + AppUtils.decrypt(services.getDisplay_name()));
            adapter.callback.onClose(AppUtils.decrypt(services.getDisplay_name()));
        } else {
            adapter.callback.onOpen(adapter.context.getResources().getString(R.string.internet));
        }
    }
}
