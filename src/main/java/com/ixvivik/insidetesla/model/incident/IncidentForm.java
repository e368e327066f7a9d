/*
 * Top-level Gson target for an incident report: scalar report fields plus nested IncidentLocation
 * and AccidentDetail objects and lists of DamagedAutomobile and ImpactedIndividual entries. Gson
 * builds the whole tree from one JSON object; the class is not Parcelable.
 */
package com.ixvivik.insidetesla.model.incident;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncidentForm {

    @SerializedName("sourceSystem")
    public String sourceSystem;

    /**
     * Gson matches the JSON key isActive to this field directly, so a missing key leaves it false.
     */
    @SerializedName("isActive")
    public boolean isActive;

    @SerializedName("referenceNumber")
    public String referenceNumber;

    @SerializedName("incidentType")
    public String incidentType;

    @SerializedName("status")
    public String status;

    @SerializedName("description")
    public String description;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("reportedDate")
    public String reportedDate;

    @SerializedName("submissionDate")
    public String submissionDate;

    @SerializedName("incidentDate")
    public String incidentDate;

    @SerializedName("reporterUsername")
    public String reporterUsername;

    @SerializedName("incidentLocation")
    public IncidentLocation incidentLocation;

    @SerializedName("accidentDetail")
    public AccidentDetail accidentDetail;

    /**
     * Null, not empty, when the JSON omits the key, since neither list has an initializer.
     */
    @SerializedName("damagedAutomobileList")
    public List<DamagedAutomobile> damagedAutomobileList;

    @SerializedName("impactedIndividualList")
    public List<ImpactedIndividual> impactedIndividualList;
}
