package app.flight.search;

/**
 * The airport a picker returns: the stored airport row (SearchCriteria) with the names the travel
 * screens read it by. name is the encrypted airport name, code the encrypted airport code that a
 * search leg carries, and entries is empty when the row has no name.
 */
public class Airport extends SearchCriteria {
    public String name;
    public String code;
    public String entries;

    public Airport(SearchCriteria row) {
        passengerCount = row.passengerCount;
        origin = row.origin;
        destination = row.destination;
        departureDate = row.departureDate;
        returnDate = row.returnDate;
        cabinClass = row.cabinClass;
        currency = row.currency;
        name = origin == null ? "" : origin;
        code = cabinClass;
        entries = name;
    }
}
