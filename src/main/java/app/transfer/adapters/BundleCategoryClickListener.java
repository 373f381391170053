/*
 * Reports a tapped bundle category to the PackageSelectSheet that owns the list and then closes
 * that sheet.
 */
package app.transfer.adapters;

import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.DataServiceResponse;

import app.dialog2.PackageSelectSheet;

public class BundleCategoryClickListener implements View.OnClickListener {
    public final BundleCategoryAdapter adapter;
    public final DataServiceResponse.DataBean.BundleCategoriesBean category;

    public BundleCategoryClickListener(BundleCategoryAdapter adapter, DataServiceResponse.DataBean.BundleCategoriesBean category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        String categoryName = category.getCategory_name();
        // The adapter's listener must be a PackageSelectSheet.CategoryCallback, or this cast
        // throws ClassCastException; a null listener passes the cast but makes the next line throw
        // NullPointerException.
        PackageSelectSheet.CategoryCallback callback = (PackageSelectSheet.CategoryCallback) adapter.listener;
        PackageSelectSheet sheet = callback.sheet;
        // Reports the category name together with the sheet's dropType, then calls
        // dismiss.
        sheet.host.accept(categoryName, sheet.dropType);
        callback.sheet.dismiss();
    }
}
