/*
 * One airport row from the airport list reply. @SerializedName maps each JSON key to a field, so
 * "airportName" fills origin and "airportCode" fills cabinClass. Renaming a Java field keeps the
 * mapping, but changing an annotation changes the key that is read.
 */
package app.flight.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchCriteria implements Serializable {
    @SerializedName("id")
    public int passengerCount;
    @SerializedName("airportName")
    public String origin;
    @SerializedName("cityName")
    public String destination;
    @SerializedName("cityCode")
    public String departureDate;
    @SerializedName("countryCode")
    public String returnDate;
    @SerializedName("airportCode")
    public String cabinClass;
    @SerializedName("countryName")
    public String currency;

    public SearchCriteria() {
    }
}
