package app.flight.search;

/**
 * One flight of a search result, as the flight-search provider sends it.
 */
public class AirportItem {
    public String airlineCode;
    public String flightNumber;
    public String origin;
    public String destination;
    public String departureTime;
    public String arrivalTime;
    public String duration;
    public String price;
    public String date;
    public String cabinClass;
    public int stops;

    public AirportItem() {
    }

    /** The price as a number; 0 when it is missing or not a number. */
    public double amount() {
        try {
            return Double.parseDouble(price);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
