/*
 * Turns a raw list of culinary schedules into display rows for a detail screen.
 * getCulinaryScheduleList returns schedules as LiveData, either canned demo data or a repository
 * call. buildCleanedList reads only scheduleList, so fetched schedules must be stored there before
 * it is called. It then publishes header and schedule rows to culinaryItemList.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.enums.CulinaryItemType
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Organization
import com.ixvivik.insidetesla.model.organization.CulinarySchedule
import com.ixvivik.insidetesla.model.ui.CulinaryItem

import java.util.Locale

import javax.inject.Inject

open class CulinaryDetailViewModel @Inject constructor() : BaseViewModel() {

    var demoOrganization = Organization(application.applicationContext)

    var culinaryItemList = MutableLiveData<List<CulinaryItem>>()
    var scheduleList = MutableLiveData<List<CulinarySchedule>>()

    var isLoading = MutableLiveData(false)

    fun buildCleanedList() {
        val cleanedList = mutableListOf<CulinaryItem>()
        val culinaryList = scheduleList.value?.toList() ?: mutableListOf()
        var isFirst = true

        // Picks the first schedule whose title contains "food truck", ignoring case; a null title
        // counts as empty. That schedule gets no row of its own; only its menu URL is kept.
        val foodTruckSchedule =
            culinaryList.firstOrNull { (it.title ?: "").lowercase(Locale.getDefault()).contains("food truck") }
        val foodTruckMenuUrl = foodTruckSchedule?.menuUrl

        for(schedule in culinaryList.filter { it != foodTruckSchedule }) {
            // The header row reuses the first remaining schedule. If no schedules remain, the list
            // is published empty with no header.
            if (isFirst) {
                cleanedList.add(CulinaryItem(schedule, CulinaryItemType.CULINARY_HEADER))
                isFirst = false
            }

            // This writes onto the schedule objects held in scheduleList, and sets null when there
            // is no food truck. For example, [Cafe A, Food Truck, Cafe B] gives header(Cafe A),
            // schedule(Cafe A), schedule(Cafe B), both carrying the truck's URL.
            schedule.foodTruckUrl = foodTruckMenuUrl
            cleanedList.add(CulinaryItem(schedule, CulinaryItemType.CULINARY_SCHEDULE))
        }

        culinaryItemList.value = cleanedList
    }

    fun getCulinaryScheduleList(officeCode: String) : LiveData<List<CulinarySchedule>> {
        return if (Session.getDemoMode()) {
            MutableLiveData<List<CulinarySchedule>>().apply {
                value = demoOrganization.culinaryScheduleList()
            }
        } else {
            val service = repositoryService.getCulinarySchedule(officeCode)
            getDataList(service)
        }
    }

}
