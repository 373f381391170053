package app.flight.search;

import java.io.Serializable;

/**
 * Serializable, so instances can be put into Intent extras or Bundles.
 */
public class SearchCriteria implements Serializable {
    public int passengerCount;
    public String origin;
    public String destination;
    public String departureDate;
    public String returnDate;
    public String cabinClass;
    public String currency;

    public SearchCriteria() {
    }
}
