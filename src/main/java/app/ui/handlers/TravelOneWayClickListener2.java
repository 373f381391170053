/*
 * Switches the travel form to one-way mode. It swaps which of two layouts is visible, sets
 * tripType to "oneway", and restyles the return and one-way tabs. It also trims the static search
 * request to its first leg.
 */
package app.ui.handlers;

import android.view.View;

import app.flight.search.FlightSearchRequest;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.util.List;

public final class TravelOneWayClickListener2 implements View.OnClickListener {
    private final TravelActivity activity;

    public TravelOneWayClickListener2(TravelActivity travelActivity) {
        this.activity = travelActivity;
    }

    @Override
    public final void onClick(View view) {
        TravelActivity travelActivity = this.activity;
        travelActivity.vuvaaToVuvaaLayout.setVisibility(View.GONE);
        travelActivity.vuvaaToBankLayout.setVisibility(View.VISIBLE);
        travelActivity.tripType = "oneway";
        travelActivity.returnTab.setBackgroundColor(travelActivity.getResources().getColor(android.R.color.transparent));
        travelActivity.returnTab.setTextColor(travelActivity.getResources().getColor(R.color.black));
        travelActivity.oneWayTab.setBackground(travelActivity.getResources().getDrawable(R.drawable.background_service_two));
        travelActivity.oneWayTab.setTextColor(travelActivity.getResources().getColor(R.color.white));
        // searchRequest is static, so this trim changes the request every TravelActivity instance
        // sees. For example, legs [outbound, return] become [outbound], while one leg or none is
        // left as is.
        if(TravelActivity.searchRequest != null){
            List<FlightSearchRequest.SearchCriteria.FlightLeg> legs = TravelActivity.searchRequest.searchCriteria.legs;
            if (legs != null){
                if(legs.size() > 1){
                    legs.remove(1);
                }
            }
        }
    }
}
