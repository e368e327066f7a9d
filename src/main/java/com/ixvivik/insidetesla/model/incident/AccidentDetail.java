/*
 * Gson target for the accident part of an incident report: agency, type, description, weather and
 * citation details.
 */
package com.ixvivik.insidetesla.model.incident;

import com.google.gson.annotations.SerializedName;

public class AccidentDetail {

    @SerializedName("id")
    public int id;

    @SerializedName("agencyName")
    public String agencyName;

    @SerializedName("accidentType")
    public String accidentType;

    @SerializedName("accidentDescription")
    public String accidentDescription;

    @SerializedName("agentName")
    public String agentName;

    @SerializedName("agentReportNumber")
    public String agentReportNumber;

    @SerializedName("weatherConditions")
    public String weatherConditions;

    /**
     * A missing key leaves this false, which cannot be told apart from an explicit false;
     * citationNumber is a separate string and is not checked against it.
     */
    @SerializedName("citationIssued")
    public boolean citationIssued;

    @SerializedName("citationNumber")
    public String citationNumber;

}
