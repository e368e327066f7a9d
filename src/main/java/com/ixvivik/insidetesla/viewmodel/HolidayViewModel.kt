/*
 * Supplies a holiday screen with its country choices and a holiday list, each taken either from
 * demo data or from the repository. Countries come from demo data first, then from a non-empty
 * cached session list, and only then from a repository call. Holidays are requested for the
 * currently selected country code. Selection state starts from the employee's own country and
 * changes through setSelectedCountry, which indexes into countryList. postHolidayRequest raises
 * isLoading, and getHolidayListRefactored, applied to the returned holidays, tags each one, fills
 * in its display range and lowers the flag.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.HolidayItemType
import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.helper.ListHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Misc
import com.ixvivik.insidetesla.model.organization.Country
import com.ixvivik.insidetesla.model.organization.Holiday
import com.ixvivik.insidetesla.model.organization.HolidayRequest

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class HolidayViewModel @Inject constructor(): BaseViewModel() {
    /**
     * Canned countries and holidays returned in place of repository data while the session is in
     * demo mode.
     */
    var demoMisc : Misc = Misc(application.applicationContext)
    /**
     * The position passed to setSelectedCountry is an index into this list's current value.
     */
    var countryList : MutableLiveData<List<Country>> = MutableLiveData()
    var holidayList : MutableLiveData<List<Holiday>> = MutableLiveData()
    /**
     * Raised by postHolidayRequest outside demo mode and cleared at the end of
     * getHolidayListRefactored.
     */
    var isLoading : MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Country code sent with each holiday request; init seeds it from the employee's own country.
     */
    var selectedCountryCode : MutableLiveData<String> = MutableLiveData("")
    /**
     * Label for the current selection, kept in step with selectedCountryCode by init and
     * setSelectedCountry.
     */
    var spinnerString : MutableLiveData<String> = MutableLiveData("")

    init {
        selectedCountryCode.value = Session.getEmployeeDetail().countryCode
        spinnerString.value = Session.getEmployeeDetail().countryName
    }

    /**
     * Each call returns a fresh LiveData. Only the last branch reaches the repository, so a
     * non-empty cached session list avoids the repository call.
     */
    fun getCountriesWithHolidays() : LiveData<List<Country>> {
        return if (Session.getDemoMode()) {
            val countries = MutableLiveData<List<Country>>()
            countries.value = demoMisc.countryList()
            countries
        } else {
            if(!ListHelper.isNullOrEmpty(Session.getHolidayCountryList())){
                val countries = MutableLiveData<List<Country>>()
                countries.value = Session.getHolidayCountryList()
                countries
            } else {
                getDataList(repositoryService.getCountriesWithHolidays())
            }
        }
    }

    /**
     * In demo mode the loading flag is left untouched and the demo holidays are returned at once.
     */
    fun postHolidayRequest() : LiveData<List<Holiday>>{
        return if(Session.getDemoMode()){
            val holidays = MutableLiveData<List<Holiday>>()
            holidays.value = demoMisc.holidayList()
            holidays
        } else {
            val holidayRequest = HolidayRequest()
            val date : Calendar = Calendar.getInstance()
            date.time = Date()
            holidayRequest.countryCode = selectedCountryCode.value
            // The window runs from the start of the current year to the end of the next one. For
            // example, year Y gives Y-01-01 to (Y+1)-12-31, so holidays early in the next year are
            // included.
            holidayRequest.startDate = String.format("%s-01-01", date.get(Calendar.YEAR).toString())
            holidayRequest.endDate = String.format("%s-12-31", (date.get(Calendar.YEAR) + 1).toString())
            // Set before the request; getHolidayListRefactored clears it once the returned list
            // has been processed.
            isLoading.value = true
            getDataList(repositoryService.postHolidayRequest(holidayRequest))
        }
    }

    /**
     * Returns a new list holding the same Holiday objects, each changed in place with its item
     * type and a formatted dateRange. A null input yields an empty list.
     */
    fun getHolidayListRefactored(holidayList : List<Holiday>?): List<Holiday> {
        val holidaysNew = ArrayList<Holiday>()
        if (holidayList == null) {
            return holidaysNew
        }
        for (holiday in holidayList) {
            holiday.holidayItemType = HolidayItemType.HOLIDAY_ITEM
            // Equal start and end strings mean a one-day holiday, shown as a single date;
            // otherwise a "start - end" range is built.
            if (holiday.startDate != holiday.endDate) {
                // The two branches differ only in the pattern used for the end date, and this
                // check on the text from index 7 onward picks between them. It throws if either
                // date string is shorter than seven characters.
                if (holiday.startDate.substring(7) != holiday.endDate.substring(7)) {
                    val start = DateTimeHelper.parseFormat(
                            holiday.startDate,
                            StringHelper.getString(R.string.date_iso_no_time),
                            StringHelper.getString(R.string.date_month_short_date_full)
                    )
                    val end = DateTimeHelper.parseFormat(
                            holiday.endDate,
                            StringHelper.getString(R.string.date_iso_no_time),
                            StringHelper.getString(R.string.date_month_short_date_full_year_full)
                    )
                    holiday.dateRange = String.format("%s - %s", start, end)
                } else {
                    val start = DateTimeHelper.parseFormat(
                            holiday.startDate,
                            StringHelper.getString(R.string.date_iso_no_time),
                            StringHelper.getString(R.string.date_month_short_date_full)
                    )
                    val end = DateTimeHelper.parseFormat(
                            holiday.endDate,
                            StringHelper.getString(R.string.date_iso_no_time),
                            StringHelper.getString(R.string.date_date_full_c_year_full)
                    )
                    holiday.dateRange = String.format("%s - %s", start, end)
                }
            } else {
                val single = DateTimeHelper.parseFormat(
                        holiday.startDate,
                        StringHelper.getString(R.string.date_iso_no_time),
                        StringHelper.getString(R.string.date_month_short_date_full_year_full)
                )
                holiday.dateRange = single
            }
            holidaysNew.add(holiday)
        }
        // Cleared only after every holiday has been formatted.
        isLoading.value = false
        return holidaysNew
    }

    /**
     * Copies the code and label from the country at this position. If countryList has no value,
     * both become null, and a position outside the list throws.
     */
    fun setSelectedCountry(position: Int) {
        this.selectedCountryCode.value = this.countryList.value?.get(position)?.countryCode
        this.spinnerString.value = this.countryList.value?.get(position)?.countryDescription
    }

}
