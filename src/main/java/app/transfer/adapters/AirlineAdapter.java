/*
 * Shows a list of SessionInfo records as rows, each with a name, a logo image and a check mark.
 * onCreateViewHolder inflates the row layout and wraps it in AirlineViewHolder, which looks up the
 * four views once. onBindViewHolder then fills those views from the record at the given position.
 * The logo URL joins three parts: a base URL from ApiModule.baseUrl, the sessionToken value
 * returned by AppUtils.decrypt, and ".gif". Glide loads that URL into the logo view.
 */
package app.transfer.adapters;

import app.di.module.ApiModule;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.bumptech.glide.Glide;

import java.util.List;

import app.data.local.SessionInfo;
import app.util.AppUtils;
import app.util2.AppHelper;

public class AirlineAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference, so changes made to it elsewhere appear only after the adapter
     * is notified of them.
     */
    public List<SessionInfo> airlines;
    public Context context;

    public AirlineAdapter(List<SessionInfo> airlines, Context context) {
        this.airlines = airlines;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final AirlineViewHolder airlineViewHolder = (AirlineViewHolder) holder;
        // The position must be within the list's bounds; getItemCount reports the list size, so
        // RecyclerView only asks for positions below it.
        final SessionInfo sessionInfo = airlines.get(position);
        airlineViewHolder.name.setText(AppUtils.decrypt(sessionInfo.userName));
        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout stays the
        // same whether or not loggedIn is set.
        airlineViewHolder.check.setVisibility(sessionInfo.loggedIn ? View.VISIBLE : View.INVISIBLE);
        Glide.with(context)
                .load(AppHelper.newBuilder(ApiModule.baseUrl("https://wakanow-images.azureedge.net/Images/flight-logos/"))
                        .append(AppUtils.decrypt(sessionInfo.sessionToken))
                        .append(".gif").toString())
                .into(airlineViewHolder.logo);
        // A new listener is set on every bind because holders are reused; otherwise a reused
        // holder would still act on the record it showed before.
        airlineViewHolder.container.setOnClickListener(new SelectionToggleListener(sessionInfo, airlineViewHolder));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.airline_list_row, parent, false);

        return new AirlineViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return airlines.size();
    }

    public class AirlineViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView name;
        public ImageView check, logo;

        public AirlineViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvAirlineName);
            logo = itemView.findViewById(R.id.ivAirlineLogo);
            container = itemView.findViewById(R.id.clFilterAirlineLayout);
            check = itemView.findViewById(R.id.ivCheck);
        }
    }

}
