/*
 * RecyclerView adapter that shows one tile per merchant, loading each merchant's decrypted logo
 * URL through Glide. Each bind attaches a MerchantClickListener that holds the adapter, the
 * merchant and the holder, so a tap can open the details screen with this tile's logo as the
 * shared element.
 */
package app.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.insure.model.ServiceMerchantResponse;
import com.bumptech.glide.Glide;

import app.util.AppUtils;

import java.util.List;

public class  MerchantAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ServiceMerchantResponse.DataBean.MerchantsBean> merchants;

    public MerchantAdapter(Context context, List<ServiceMerchantResponse.DataBean.MerchantsBean> merchants) {
        this.merchants = merchants;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.i_service, parent, false);
        return new MerchantHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MerchantHolder merchantHolder = (MerchantHolder) holder;
        // The merchant is read by position on every bind, so the list must not change without the
        // adapter being notified.
        ServiceMerchantResponse.DataBean.MerchantsBean featuredGroup = merchants.get(position);

        // Glide cancels any earlier load aimed at the same ImageView, so a recycled tile does not
        // show the previous merchant's logo once loading finishes.
        Glide.with(context)
                        .load(AppUtils.decrypt(featuredGroup.getMerchant_logo()))
                       .into(merchantHolder.logo);

           // A fresh listener on every bind ties the tap to the merchant now shown in this holder.
           merchantHolder.merchantLayout.setOnClickListener(new MerchantClickListener(this, featuredGroup, merchantHolder));

    }



    @Override
    public int getItemCount() {
        // merchants must be non-null before RecyclerView asks for the count; an empty list shows
        // no tiles.
        return merchants.size();
    }

    public class MerchantHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout merchantLayout;
        public ImageView logo;

        public MerchantHolder(View itemView) {
            super(itemView);
            // The logo ImageView is looked up under the id group_name and the tile under
            // group_lyt. i_service must keep those ids on views of these types.
            logo  = itemView.findViewById(R.id.group_name);
            merchantLayout= itemView.findViewById(R.id.group_lyt);

        }
    }
}
