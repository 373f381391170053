/*
 * Shows up to eight service tiles from a login response on the home screen. Each tile's display
 * name and image URL pass through AppUtils.decrypt, and a few exact names are swapped for shorter
 * titles. When there are more than eight services, the eighth tile becomes an "Expand" tile with
 * the ic_more icon. Taps go to HomeServiceClickListener, which sends the display name or an
 * offline message to the shared EventCallback.
 */
package app.transfer.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import java.util.List;

import app.util.AppUtils;
import app.util.EventCallback;

public class HomeServicesAdapter extends RecyclerView.Adapter<HomeServicesAdapter.HomeServiceViewHolder> {
    public List<LoginResponse.DataBean.Services> services;
    public EventCallback  callback;
    public Context context;

    public HomeServicesAdapter(List<LoginResponse.DataBean.Services> services, EventCallback callback, Context context) {
        this.services = services;
        this.callback = callback;
        this.context = context;
    }

    @NonNull
    @Override
    public HomeServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.service_model, parent, false);
        return new HomeServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeServiceViewHolder holder, int position) {
        // Binding is skipped when the list is empty.
        if (services.size()>0){
            LoginResponse.DataBean.Services service = services.get(position);
            String type = AppUtils.decrypt(service.getDisplay_name());
            Log.d("ServiceAdapterTAG", "onBindViewHolder: sldjflskjdf");
            // Glide loads the image into the icon asynchronously; the Expand branch below loads
            // into the same view, so its request replaces this one.
            Glide.with(context).load(AppUtils.decrypt(service.getService_image())).into(holder.iconView);
            holder.titleView.setText(type);
            // contentEquals compares the whole text exactly, case included, e.g. "Buy Airtime"
            // shows "Airtime" while "buy airtime" keeps the full name.
            if (type.contentEquals("Pay TV Bills")){
                holder.titleView.setText("TV Bills");
            }else if(type.contentEquals("transfer money")){
                holder.titleView.setText("Transfer");
            }else if(type.contentEquals("Buy Airtime")){
                holder.titleView.setText("Airtime");
            }else if(type.contentEquals("Pay for Travel")){
                holder.titleView.setText("Travel");
            }else if(type.contentEquals("Buy Electricity")){
                holder.titleView.setText("Electricity");
            }
            // The last visible slot becomes the "Expand" entry
            if (position == 7 && services.size() > 8){
                RequestManager requestManager = Glide.with(context);
                Integer resourceId = R.drawable.ic_more;
                requestManager.load(resourceId).into(holder.iconView);
                holder.titleView.setText("Expand");
            }
            // Each tile, the Expand tile included, gets a listener built from the service at its
            // own position.
            holder.cardView.setOnClickListener(new HomeServiceClickListener(this, service));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at eight, e.g. 12 services give 8 tiles, 5 give 5 and a null list gives
        // 0.
        return services == null ? 0 : Math.min(services.size(), 8);
    }

    /**
     * Static, so a holder keeps no link to its adapter; the click listener gets the adapter passed
     * in instead.
     */
    public static class HomeServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public CardView cardView;

        public HomeServiceViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in service_model, the same layout used by ServicesAdapter.
            iconView = itemView.findViewById(R.id.ivService);
            titleView = itemView.findViewById(R.id.tvService);
            cardView = itemView.findViewById(R.id.serviceCard);

            ConstraintLayout layout = itemView.findViewById(R.id.servicesLayout);
            LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
    }
}
