/*
 * Gson target for one holiday entry, with dates kept as raw strings.
 */
package com.ixvivik.insidetesla.model.holiday;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.enums.HolidayItemType;

public class HolidayItem {

    @SerializedName("name")
    public String name;

    @SerializedName("year")
    public String year;

    @SerializedName("country")
    public String country;

    @SerializedName("dateStart")
    public String dateStart;

    @SerializedName("dateEnd")
    public String dateEnd;

    public String dateRange;

    public HolidayItemType holidayItemType;

}
