/*
 * Plain data holders with public fields and no logic. FlightList wraps a list of FlightItem, and
 * each FlightItem carries its price and phone as TokenHolder and its places as LocationInfo. The
 * outer class reuses FlightItem lists for both flights and passengerList.
 */
package app.flight.search;

import java.util.List;

public class FlightResponseModels {
    /** The booking request: the chosen flights and the passengers. */
    public List<FlightList.FlightItem> flights, passengerList;

    public static class FlightList {
        public List<FlightItem> flights;

        public static class FlightItem {
            public String airlineCode;
            public TokenHolder price;
            public String flightNumber;
            public String departureTime;
            public String arrivalTime;
            public String duration;
            public LocationInfo originLocation;
            public LocationInfo nameInfo;
            public TokenHolder phone;
            public String gender, email;

            public static class LocationInfo {
                public String code;
                public String name;
                public String city;

                /**
                 * cabinName is stored as name and cabinCode as city, so callers must pass the
                 * code, then the name, then the city.
                 */
                public LocationInfo(String code, String cabinName, String cabinCode) {
                    this.code = code;
                    this.name = cabinName;
                    this.city = cabinCode;
                }
            }

        }
    }

}
