/*
 * Sends a tapped service's decrypted display name to the ServiceAdapter's listener through onClose
 * when AppUtils reports a network connection. When there is none, onOpen gets the
 * R.string.internet text instead.
 */
package app.transfer.adapters;

import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import app.util.AppUtils;

public class ServiceSelectionListener implements View.OnClickListener {
    public final ServiceAdapter adapter;
    public final LoginResponse.DataBean.Services services;

    public ServiceSelectionListener(ServiceAdapter adapter, LoginResponse.DataBean.Services services) {
        this.adapter = adapter;
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        // The log shows the display name as received, before AppUtils.decrypt.
        Log.i("TAG", "onClick: " + services.getDisplay_name());
        if (AppUtils.isNetworkConnected(adapter.context)) {
            adapter.listener.onClose(AppUtils.decrypt(services.getDisplay_name()));
        } else {
            adapter.listener.onOpen(adapter.context.getResources().getString(R.string.internet));
        }
    }
}
