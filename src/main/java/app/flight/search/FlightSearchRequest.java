/*
 * Holds the body sent for a flight search: nested criteria carrying cabin class, passenger type
 * codes, session cookie and trip legs.
 */
package app.flight.search;

import java.io.Serializable;
import java.util.List;

public class FlightSearchRequest implements Serializable {
    public SearchCriteria searchCriteria;

    public FlightSearchRequest(String username, String apikey, String password, SearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    public static class SearchCriteria {
        public String sessionCookie;
        public String cabinClass;
        public List<String> passengerTypes;


        public List<FlightLeg> legs;

        public SearchCriteria(String cabinClass, List<String> passengerTypes, List<FlightLeg> legs, String sessionCookie) {
            this.cabinClass = cabinClass;
            this.passengerTypes = passengerTypes;
            this.legs = legs;
            this.sessionCookie = sessionCookie;
        }

        /**
         * One trip segment; the search activity keeps the outbound leg at index 0 and, on return
         * trips, the reversed leg at index 1.
         */
        public static class FlightLeg {
            public String originCode;
            public String destinationCode;
            public String date;
        }
    }

}
