/*
 * Gson target for one employee contact entry: the raw contact value, its display form and its
 * type.
 */
package com.ixvivik.insidetesla.model.employee;

import com.google.gson.annotations.SerializedName;

public class EmployeeContact {

    @SerializedName("contact")
    public String contact;

    @SerializedName("contactDisplay")
    public String contactDisplay;

    @SerializedName("contactType")
    public String contactType;
}
