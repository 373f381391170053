/*
 * Shows smart card products as rows labelled with each product's decrypted display name. A tap
 * hands the product to ProductClickListener, which reports its name and amount through
 * ProductSelectListener.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.SmartCardResponse;

import app.util.AppUtils;

import java.util.List;

public class SmartCardProductAdapter extends RecyclerView.Adapter {
    /**
     * Receives the selection; ProductClickListener calls it directly through this public field.
     */
    public ProductSelectListener listener;
    public List<SmartCardResponse.DataBean.ProductListBean> products;
    public SmartCardProductAdapter(Context context, List<SmartCardResponse.DataBean.ProductListBean> pl, ProductSelectListener listener) {
        products = pl;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Used here only to inflate row views.
     */
    public Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.overlay_inflate,parent,false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ProductViewHolder p = (ProductViewHolder) holder;
        SmartCardResponse.DataBean.ProductListBean product = this.products.get(position);

        p.overlayText.setText(AppUtils.decrypt(product.getDisplay_name()));
        // A new listener per bind, tied to the product object at this position.
        p.container.setOnClickListener(new ProductClickListener(this, product));
    }

    @Override
    public int getItemCount() {
        // A null or empty product list yields zero rows, so binding is not asked to read from it.
        if (this.products != null && this.products.size() > 0) {
            return this.products.size();
        }
        return 0;
    }

    /**
     * Both values arrive exactly as held in the product bean, without decryption.
     */
    public interface ProductSelectListener {
        void onProductSelected(String displayName, String productAmount);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView overlayText;
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.overlay_lyt);
            overlayText = itemView.findViewById(R.id.overlay_txt);
        }
    }
}
