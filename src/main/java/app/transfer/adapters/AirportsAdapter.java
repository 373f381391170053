/*
 * Shows a list of SearchCriteria entries as tappable airport rows in a RecyclerView. Each row's
 * three text views are filled from the entry's origin, destination and cabinClass fields after
 * they pass through AppUtils.decrypt. A tap is handed to an AirportSelectListener built from this
 * adapter and that row's entry. The list is stored as given, not copied, so a caller that changes
 * it must notify the adapter before the rows refresh.
 */
package app.transfer.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;

import java.util.List;

import app.flight.search.SearchCriteria;
import app.util.AppUtils;

public class AirportsAdapter extends RecyclerView.Adapter<AirportsAdapter.AirportViewHolder> {
    public List<SearchCriteria> airports;
    public Context context;
    public OnAirportSelectedListener listener;

    public AirportsAdapter(List<SearchCriteria> airports, Context context, OnAirportSelectedListener listener) {
        this.airports = airports;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AirportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row take its layout params
        // from the RecyclerView, which attaches the row itself later.
        View view = LayoutInflater.from(context).inflate(R.layout.searched_airport_model, parent, false);
        return new AirportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AirportViewHolder holder, int position) {
        SearchCriteria airport = airports.get(position);
        // The name, location and code views take origin, destination and cabinClass in that order;
        // keep this mapping when changing either the model or the layout.
        holder.nameView.setText(AppUtils.decrypt(airport.origin));
        holder.locationView.setText(AppUtils.decrypt(airport.destination));
        holder.codeView.setText(AppUtils.decrypt(airport.cabinClass));

        // Handle airport selection
        holder.layout.setOnClickListener(new AirportSelectListener(this, airport));

        // The log shows the origin value as stored, before AppUtils.decrypt.
        Log.d("AirportsAdapter", "onBindViewHolder: "+airport.origin);
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; a null list throws here.
        return airports.size();
    }

    public interface OnAirportSelectedListener {
    }

    /**
     * Looks up the four child views once per inflated row so that binding does not search the view
     * tree again; each id must exist in searched_airport_model.
     */
    public class AirportViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout layout;
        public TextView nameView , locationView, codeView;

        public AirportViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.airportsLayout);
            nameView = itemView.findViewById(R.id.tvAirportName);
            locationView = itemView.findViewById(R.id.tvAirportLocation);
            codeView = itemView.findViewById(R.id.tvAirportCode);
        }
    }
}
