/*
 * Forwards a tap on a smart card product row to the adapter's listener.
 */
package app.transfer.adapters;

import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.SmartCardResponse;

public class ProductClickListener implements View.OnClickListener {
    public final SmartCardProductAdapter adapter;
    public final SmartCardResponse.DataBean.ProductListBean product;

    public ProductClickListener(SmartCardProductAdapter smartCardProductAdapter, SmartCardResponse.DataBean.ProductListBean productListBean) {
        adapter = smartCardProductAdapter;
        product = productListBean;
    }

    @Override
    public void onClick(View v) {
        // Display name and amount are passed as stored, undecrypted, even though the row shows the
        // decrypted name.
        adapter.listener.onProductSelected(product.getDisplay_name(),product.getProduct_amount());
    }
}
