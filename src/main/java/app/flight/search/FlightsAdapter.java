/*
 * Shows flight search results in a RecyclerView, choosing a one-way or round-trip row layout from
 * tripType. Each bound row fills its views through bindLeg, and round-trip rows also look up a
 * way-back flight with returnFlight by reversed origin and destination. Tapping a row sends the
 * chosen flight, and its way back if any, as Gson JSON to FlightDetails along with the trip's
 * cities and type. Airline names come from the airlines list through airlineName, falling back to
 * the raw code.
 */
package app.flight.search;

import app.di.module.ApiModule;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.demo.FlightDetails;
import com.google.gson.Gson;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.Airline;

import java.util.List;
import java.util.Objects;

public class FlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Logo address prefix; bindLeg appends the airline code and ".gif" to it.
     */
    public static final String LOGO_URL = ApiModule.baseUrl("https://wakanow-images.azureedge.net/Images/flight-logos/");

    /**
     * Rows shown and counted; getItemCount and onBindViewHolder both read this list.
     */
    public List<AirportItem> items;
    /**
     * Starts as the same list object as items; returnFlight searches it for way-back flights.
     */
    public List<AirportItem> filteredItems;
    public Context context;
    public AdapterListener listener;
    public String departureAirport;
    public String arrivalAirport;
    public final List<Airline> airlines;
    /**
     * Final, so onCreateViewHolder and onBindViewHolder always see the same value, and the holder
     * cast in binding matches the holder that was built.
     */
    public final String tripType;

    public interface AdapterListener {
    }

    public FlightsAdapter(List<AirportItem> items, List<Airline> airlines, String departureAirport, String arrivalAirport, String tripType, Context context, AdapterListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.departureAirport = departureAirport;
        this.arrivalAirport = arrivalAirport;
        this.airlines = airlines;
        this.tripType = tripType;
        new Airline();
        this.filteredItems = items;
    }

    /**
     * Holder for the one-way layout; it looks each view up once, so binding does not repeat
     * findViewById.
     */
    public class OneWayViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout airportsLayout;
        public TextView flightTime;
        public TextView airlineName;
        public ImageView airlineLogo;
        public TextView timeDifference;
        public TextView stops;
        public TextView departureDestination;
        public TextView flightAmount;  // Declare flightAmount here

        public OneWayViewHolder(View itemView) {
            super(itemView);
            airportsLayout = itemView.findViewById(R.id.airportsLayout);
            airlineName = itemView.findViewById(R.id.tvAirlineName);
            flightTime = itemView.findViewById(R.id.tvFlightTime);
            flightAmount = itemView.findViewById(R.id.tvFlightAmount);  // Initialize flightAmount
            airlineLogo = itemView.findViewById(R.id.ivAirline);
            timeDifference = itemView.findViewById(R.id.tvFlightTimeDifference);
            stops = itemView.findViewById(R.id.tvFlightStops);
            departureDestination = itemView.findViewById(R.id.tvDepartureDestination);
        }
    }


    /**
     * Holder for the round-trip layout: the same outbound views as the one-way row plus four views
     * for the return leg.
     */
    public class RoundTripViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout airportsLayout;
        public TextView flightTime;
        public TextView airlineName;
        public ImageView airlineLogo;
        public TextView timeDifference;
        public TextView stops;
        public TextView departureDestination;
        public TextView flightAmount;  // Declare flightAmount here

        public TextView returnFlightTime;
        public TextView returnTimeDifference;
        public TextView returnStops;
        public TextView returnDestination;

        public RoundTripViewHolder(View itemView) {
            super(itemView);
            airportsLayout = itemView.findViewById(R.id.airportsLayout);
            airlineName = itemView.findViewById(R.id.tvAirlineName);
            flightTime = itemView.findViewById(R.id.tvFlightTime);
            flightAmount = itemView.findViewById(R.id.tvFlightAmount);  // Initialize flightAmount
            airlineLogo = itemView.findViewById(R.id.ivAirline);
            timeDifference = itemView.findViewById(R.id.tvFlightTimeDifference);
            stops = itemView.findViewById(R.id.tvFlightStops);
            departureDestination = itemView.findViewById(R.id.tvDepartureDestination);
            returnFlightTime = itemView.findViewById(R.id.tvReturnFlightTime);
            returnStops = itemView.findViewById(R.id.tvReturnFlightStops);
            returnTimeDifference = itemView.findViewById(R.id.tvReturnFlightTimeDifference);
            returnDestination = itemView.findViewById(R.id.tvReturnDepartureDestination);
        }
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // contentEquals with "oneway" is exact and case-sensitive; any other tripType, such as
        // "Oneway", gets the round-trip layout.
        if(tripType.contentEquals("oneway")) {
            View view = LayoutInflater.from(context).inflate(R.layout.available_flights_model, parent, false);
            holder = new OneWayViewHolder(view); // return simple flight model
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.roundtrip_flight_model, parent, false);
            holder = new RoundTripViewHolder(view); // returned round trip flight model
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes items directly, so items must not change size without a matching notify
        // call on this adapter.
        AirportItem item = items.get(position);

        if(tripType.contentEquals("oneway")) {
            Objects.requireNonNull((OneWayViewHolder) holder);
            Objects.requireNonNull(item);
            OneWayViewHolder oneWay = (OneWayViewHolder) holder;
            bindLeg(item, oneWay.airlineLogo, oneWay.airlineName, oneWay.flightAmount, oneWay.departureDestination, oneWay.flightTime, oneWay.timeDifference, oneWay.stops);
            // The lambda captures this row's item, so a recycled holder gets a fresh listener on
            // each bind and never opens a stale flight.
            oneWay.airportsLayout.setOnClickListener(v -> openDetails(item, null));
            return;
        }

        Objects.requireNonNull((RoundTripViewHolder) holder);
        Objects.requireNonNull(item);
        RoundTripViewHolder roundTrip = (RoundTripViewHolder) holder;
        bindLeg(item, roundTrip.airlineLogo, roundTrip.airlineName, roundTrip.flightAmount, roundTrip.departureDestination, roundTrip.flightTime, roundTrip.timeDifference, roundTrip.stops);
        // Example: for an item from LOS to ABV, the first ABV to LOS flight in filteredItems fills
        // the return views and goes to openDetails. With none, back is null and only the outbound
        // leg is passed on.
        AirportItem back = returnFlight(item);
        if (back != null) {
            bindLeg(back, null, null, null, roundTrip.returnDestination, roundTrip.returnFlightTime, roundTrip.returnTimeDifference, roundTrip.returnStops);
        }
        roundTrip.airportsLayout.setOnClickListener(v -> openDetails(item, back));
    }

    /** Fills one leg's views; a null view is left out. */
    public void bindLeg(AirportItem item, ImageView logo, TextView name, TextView amount, TextView route, TextView time, TextView duration, TextView stops) {
        // logo, name and amount may be null, as for the return leg, but route, time, duration and
        // stops are always written, so they must be non-null.
        if (logo != null) {
            Glide.with(context).load(LOGO_URL + item.airlineCode + ".gif").into(logo);
        }
        if (name != null) {
            name.setText(airlineName(airlines, item.airlineCode));
        }
        if (amount != null) {
            // The price goes through amount(), so a missing or non-numeric price prints as the
            // formatted value of 0 after the fixed prefix.
            amount.setText("\u20a6" + AppUtils.formatAmount(item.amount()));
        }
        route.setText(item.origin + " - " + item.destination);
        time.setText(item.date + "  " + item.departureTime + " - " + item.arrivalTime);
        duration.setText(item.duration);
        // Example: 0 stops shows Non-stop, 1 shows 1 stop, and 3 shows 3 stops.
        stops.setText(item.stops == 0 ? "Non-stop" : item.stops + (item.stops == 1 ? " stop" : " stops"));
    }

    /** The flight of the result list that flies the way back of the given one, or null. */
    public AirportItem returnFlight(AirportItem item) {
        // Linear scan that returns the first match, so with several reverse flights the earliest
        // in the list wins; each bind repeats the scan.
        for (AirportItem other : filteredItems) {
            if (other.origin.equals(item.destination) && other.destination.equals(item.origin)) {
                return other;
            }
        }
        return null;
    }

    /** Opens the details of a chosen flight, and of its way back on a return trip. */
    public void openDetails(AirportItem item, AirportItem back) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, FlightDetails.class);
        // Both legs travel as JSON strings, and the returnFlightDetails extra is present only when
        // a way-back flight was found.
        intent.putExtra("flightDetails", gson.toJson(item));
        if (back != null) {
            intent.putExtra("returnFlightDetails", gson.toJson(back));
        }
        intent.putExtra("departureCity", departureAirport);
        intent.putExtra("arrivalCity", arrivalAirport);
        intent.putExtra("type", tripType);
        context.startActivity(intent);
    }

    /** The name of the airline with this code, or the code when the airline is not known. */
    public static String airlineName(List<Airline> airlines, String code) {
        // Linear scan by exact code. A null code never matches and comes back as null, and an
        // unknown code is returned unchanged for display.
        for (Airline airline : airlines) {
            if (code != null && code.equals(airline.getAirlineCode())) {
                return airline.getAirlineName();
            }
        }
        return code;
    }


    /**
     * Stores the airport that openDetails later sends as departureCity, and rebinds every row with
     * notifyDataSetChanged.
     */
    public void setDepartureAirport(String airportId) {
        departureAirport = airportId;
        Log.d("AirportsAdapterTAG", "setDepartureAirport: "+airportId);
        notifyDataSetChanged();
    }

}
