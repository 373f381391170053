/*
 * Lists services from a login response as cards with an icon, a title and a short description, and
 * hands taps to ServiceSelectionListener along with this adapter and the service. onBindViewHolder
 * reads the display name through AppUtils.decrypt and upper-cases its first character for the
 * title. It loads the icon with Glide from the image URL returned by AppUtils.decrypt. It picks
 * the description by comparing the name with a fixed set of service names. The EventCallback
 * passed in is kept as a public field, reachable from the click handler through the adapter.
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

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.bumptech.glide.Glide;

import java.util.List;

import app.util.AppUtils;
import app.util.EventCallback;

public class ServiceAdapter extends RecyclerView.Adapter {
    public List<LoginResponse.DataBean.Services> services;
    public EventCallback listener;
    public Context context;

    /**
     * Static, so a holder keeps no reference to the adapter that created it.
     */
    public  static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title,description;
        public ConstraintLayout container;

        public ServiceViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.ivService);
            title = v.findViewById(R.id.tvService);
            CardView parent = v.findViewById(R.id.serviceCard);
            // Taps are taken on this inner layout rather than on the card view.
            container = v.findViewById(R.id.servicesLayout);
            description=v.findViewById(R.id.tvServiceDescription);
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public ServiceAdapter(List<LoginResponse.DataBean.Services> services, EventCallback listener, Context context) {
        this.services = services;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list throws here; the list must be set before the adapter is attached.
        return services.size();
    }


    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder viewholder = (ServiceViewHolder) holder;
        LoginResponse.DataBean.Services service = services.get(position);
        String name = AppUtils.decrypt(service.getDisplay_name());
        // Example: "data" gives the title "Data". An empty name throws
        // StringIndexOutOfBoundsException at substring(0,1).
        String title = name.substring(0,1).toUpperCase() + name.substring(1);
        viewholder.title.setText(title == null ? "Nothing" : title);
        // Glide ties the load to the adapter's context, so loads follow that context's lifecycle.
        Glide.with(context).load(AppUtils.decrypt(service.getService_image())).into(viewholder.icon);
        Log.i("TAG", "onBindViewHolder: "+name);

        // Descriptions are matched against the name as delivered, before capitalisation
        if (name.contentEquals("Buy Airtime")) {
            // contentEquals is exact and case-sensitive, so "data" gets the title "Data" but
            // matches no branch. A name matching no branch leaves the description as the reused
            // view already had it.
            viewholder.description.setText("Instant airtime top up anywhere, anytime.");
        } else if (name.contentEquals("Data")) {
            viewholder.description.setText("Buy data on the go,stay connected.");
        } else if (name.contentEquals("Pay TV Bills")) {
            viewholder.description.setText("Catch up on your fav TV shows.");
        } else if (name.contentEquals("Transfer money")) {
            viewholder.description.setText("Funds transfer don’t cost a thing on Zentro.");
        } else if (name.contentEquals("Buy Electricity")) {

            viewholder.description.setText("Smart electricity units recharge,no delay.");
        }else if (name.contentEquals("Salary Payment")) {
            viewholder.description.setText("Pay Salaries in just one click.");
        }else if (name.contentEquals("Sports Betting")) {
            viewholder.description.setText("You too can win big.");
        }else if (name.contentEquals("Pay for Travel")) {
            viewholder.description.setText(" Need a vacation? Book that flight here.");
        }else if (name.contentEquals("Insurance")) {
            viewholder.description.setText("Surest way to insure your vehicle.");
        }else if (name.contentEquals("Donation")) {
            viewholder.description.setText("Small donation makes big difference.");
        }else if (name.contentEquals("Bulk Transfer")) {
            viewholder.description.setText("Sending funds in large some? You’ve got no limit.");
        }else if (name.contentEquals("Collections")) {
            viewholder.description.setText("Block the leak, keep track of your collections.");
        }



        // A fresh listener per bind ties the reused card to the service now at this position.
        viewholder.container.setOnClickListener(new ServiceSelectionListener(this,service));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself.
        View view = LayoutInflater.from(context).inflate(R.layout.all_service_model,parent,false);
        return new ServiceViewHolder(view);
    }


}
