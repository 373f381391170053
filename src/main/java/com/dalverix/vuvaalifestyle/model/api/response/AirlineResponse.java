/*
 * Holds a list of Airline entries plus a response code and message; only getters are declared, so
 * nothing in this class assigns the fields and each getter returns null for a value never filled
 * in.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import java.util.List;

public class AirlineResponse {
    private List<Airline> data;
    private String response_code, response_message;


    public List<Airline> getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }
}
