/*
 * Handles a tap on a package card by reporting the package's code and a label to a selection
 * sheet, then closing that sheet. The sheet is reached through the adapter's listener, which is
 * cast to PackageSelectionHandler. The sheet's host callback receives the values, and its dropType
 * is appended to the label.
 */
package app.transfer.adapters;

import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.DataServiceResponse;

import app.dialog2.PackageSelectionHandler;
import app.util2.AppHelper;

public class PackageClickListener implements View.OnClickListener {
    public final PackageAdapter adapter;
    public final DataServiceResponse.DataBean.BundlePackagesBean.CategoryPackagesBean packageItem;

    public PackageClickListener(PackageAdapter adapter, DataServiceResponse.DataBean.BundlePackagesBean.CategoryPackagesBean packageItem) {
        this.adapter = adapter;
        this.packageItem = packageItem;
    }

    @Override
    public void onClick(View v) {
        final PackageAdapter.PackageSelectListener biller = adapter.listener;
        // The code is taken as stored in the bean and goes to the host unchanged.
        String packageCode = packageItem.getPackage_code();

        // Built from the price and name as stored in the bean, joined by one space.
        String label = (packageItem.getPackage_price()) + " " + packageItem.getPackage_name();
        // Any listener that is not a PackageSelectionHandler throws ClassCastException here,
        // before anything is reported.
        final PackageSelectionHandler listener = (PackageSelectionHandler) biller;

        // The package code goes first, and the label with the sheet's dropType appended goes
        // second. The sheet closes only after the callback returns.
        listener.sheet.host.accept(packageCode, AppHelper.newBuilder(label).append(listener.sheet.dropType).toString());
        listener.sheet.dismiss();
    }
}
