/*
 * Starts the buy-now insurance activity for one package when its row is tapped. It passes the
 * package's code, name, image and price, plus the adapter's member id and image type, as intent
 * extras, as they are stored and without decrypting them. The activity only starts when the
 * running app's package name equals one fixed value; otherwise the tap does nothing.
 */
package app.insure.adapter;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.insure.InsuranceActivityBuyNow;
import com.dalverix.vuvaalifestyle.view.insure.model.ProviderProductResponse;

public class PackageClickListener implements View.OnClickListener {

    /**
     * The adapter's context, memberId and imageType are read when the tap happens, not when the
     * listener is built.
     */
    public final ProviderProductAdapter adapter;
    public final ProviderProductResponse.DataBean product;

    public PackageClickListener(ProviderProductAdapter adapter, ProviderProductResponse.DataBean product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            Intent intent = new Intent(adapter.context, InsuranceActivityBuyNow.class);
            intent.putExtra("group_code", product.getPackage_code());
            intent.putExtra("m_id", adapter.memberId);
            intent.putExtra("group_name", product.getPackage_name());
            intent.putExtra("img", product.getPackage_image());
            intent.putExtra("img_tp", adapter.imageType);
            intent.putExtra("price", product.getPackage_price());
            adapter.context.startActivity(intent);
        }

    }
}
