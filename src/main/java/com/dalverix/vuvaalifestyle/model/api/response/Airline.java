/*
 * Holds one airline with its id, code, name and a checked flag, and each field has a plain getter
 * and setter.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

/**
 * One airline of AirlineResponse's data list, and the row of the Airline table.
 */
public class Airline {
    private int id;
    private String airlineCode;
    private String airlineName;
    /**
     * Matches the Airline table's isChecked column, which is declared INTEGER NOT NULL. In Java it
     * starts as false until setChecked changes it.
     */
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
