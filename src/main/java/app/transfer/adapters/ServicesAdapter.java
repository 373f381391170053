/*
 * Shows every service from a login response as a tile with an image and a title, with no
 * eight-tile cap. Each display name and image URL passes through AppUtils.decrypt. The title is
 * the name with its first letter upper-cased, replaced by a shorter label for a few exact names.
 * Taps go to ServicesAdapterClickListener, which reports the name or an offline message to the
 * EventCallback.
 */
package app.transfer.adapters;

import android.content.Context;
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
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import java.util.List;

import app.util.AppUtils;
import app.util.EventCallback;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServicesViewHolder> {
    public List<LoginResponse.DataBean.Services> services;
    public EventCallback callback;
    public Context context;

    public ServicesAdapter(List<LoginResponse.DataBean.Services> services, EventCallback callback, Context context) {
        this.services = services;
        this.callback = callback;
        this.context = context;
    }

    @NonNull
    @Override
    public ServicesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.service_model, parent, false);
        return new ServicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServicesViewHolder holder, int position) {
        LoginResponse.DataBean.Services service = services.get(position);
        String type = AppUtils.decrypt(service.getDisplay_name());
        String id = AppUtils.decrypt(service.getService_id());
        // Titles are always drawn white here, whatever colour the layout sets.
        holder.titleView.setTextColor(context.getResources().getColor(android.R.color.white));
        // Upper-cases only the first character, e.g. "transfer money" becomes "Transfer money"; an
        // empty name makes substring(0, 1) throw StringIndexOutOfBoundsException.
        String title = type.substring(0, 1).toUpperCase() + type.substring(1);
        holder.titleView.setText(title == null ? "Nothing":title);
        Glide.with(context).load(AppUtils.decrypt(service.getService_image())).into(holder.iconView);
        // The match uses the decrypted name before capitalising, so "transfer money" becomes
        // "Transfer" and "Buy Airtime" becomes "Airtime", while any other name keeps its
        // capitalised text.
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
        // A new listener per bind ties a reused holder to the service it shows now.
        holder.cardView.setOnClickListener(new ServicesAdapterClickListener(this, service));

    }

    @Override
    public int getItemCount() {
        // Unlike the home grid, every service gets a row; a null list throws here.
        return services.size();
    }

    public static class ServicesViewHolder extends RecyclerView.ViewHolder{
        public ImageView iconView;
        public TextView titleView;
        public CardView cardView;

        public ServicesViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in service_model, the same layout used by HomeServicesAdapter.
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
