package app.flight.search;

public class ApiClientHolder {
    /**
     * Static and never assigned here, so reads before assignment see null.
     */
    public static s.z client;
}
