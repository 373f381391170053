package app.flight.search;

/**
 * Has no fields. The adapter only counts and passes instances.
 */
public class AirportItem {

    public AirportItem() {
    }
}
