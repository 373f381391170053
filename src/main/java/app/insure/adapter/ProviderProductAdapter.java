/*
 * Lists a provider's packages one row per product, showing each package's decrypted image and
 * name. Every row's layout gets a PackageClickListener, which reads the context, member id and
 * image type from this adapter to start the purchase screen for that product.
 */
package app.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.insure.model.ProviderProductResponse;

import app.util.AppUtils;

import java.util.List;

public class ProviderProductAdapter extends RecyclerView.Adapter {

    public List<ProviderProductResponse.DataBean> products;
    public Context context;
    public String memberId;
    public String imageType;

    /**
     * The member id comes first and the product list last; the list is kept as given, so the
     * caller's changes appear after the adapter is notified of them.
     */
    public ProviderProductAdapter(String m_id, Context context, String type, List<ProviderProductResponse.DataBean> products) {
        this.products = products;
        this.context = context;
        memberId = m_id;
        imageType = type;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.i_product, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductHolder holder1 = (ProductHolder) holder;
        ProviderProductResponse.DataBean product = products.get(position);

        // Glide loads from the decrypted image address, and a new load into a recycled ImageView
        // replaces the load started by its earlier bind.
        Glide.with(context)
                .load(AppUtils.decrypt(product.getPackage_image()))
                .into(holder1.groupImage);

        holder1.title.setText(AppUtils.decrypt(product.getPackage_name()));
        // A new listener on each bind ties the tap to the product now shown in this recycled row.
        holder1.groupLayout.setOnClickListener(new PackageClickListener(this, product));
    }


    public class ProductHolder extends RecyclerView.ViewHolder {

        public ImageView groupImage;
        public TextView title;
        public ConstraintLayout groupLayout;


        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            groupImage = itemView.findViewById(R.id.group_name);
            title = itemView.findViewById(R.id.title);
            groupLayout = itemView.findViewById(R.id.group_lyt);
        }
    }


}
