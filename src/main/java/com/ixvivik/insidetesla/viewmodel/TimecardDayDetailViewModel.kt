/*
 * Builds the content of the day-detail screen for one selected date from a timecard response
 * posted earlier, and publishes the results through LiveData fields. A caller must set
 * timecardResponse before calling generateDayDetail. The date and holiday text are set in every
 * case, but the schedule text, the no-clocks flag and the item list are set only when a response
 * is present. Schedules, punches and pay code hours are matched to the selected date, then each
 * punch becomes a group of TimecardDayDetailItem rows. In each group the first row gets isTop and
 * the last row gets isBottom. Pay code groups for the signed-in employee follow the punch groups.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.TimecardDayDetailType
import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.timecard.PunchesByDate
import com.ixvivik.insidetesla.model.timecard.TimecardResponse
import com.ixvivik.insidetesla.model.ui.TimecardDayDetailItem

import java.util.Locale

import javax.inject.Inject

class TimecardDayDetailViewModel @Inject constructor() : BaseViewModel() {
    /**
     * This is the input for generateDayDetail and must hold a value before that method is called,
     * or only the date and holiday fields are updated.
     */
    var timecardResponse = MutableLiveData<TimecardResponse>()
    var dateString = MutableLiveData<String>()
    var holidayString = MutableLiveData<String>()
    var scheduleString = MutableLiveData<String>()
    var detailItemList = MutableLiveData<List<TimecardDayDetailItem>>()
    /**
     * Starts as false and changes only when a response is present, becoming true when no punch
     * entry matches the selected date.
     */
    var isNoClocksTextVisible = MutableLiveData(false)

    /**
     * This pattern is used to parse selectedDate and the punch and pay code dates. Schedule dates
     * are compared using this pattern followed by a literal Z.
     */
    private val timeSheetFormat = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * selectedDate must follow timeSheetFormat, because every date comparison and format call
     * below parses it with that pattern.
     */
    fun generateDayDetail(selectedDate: String, holidayName: String?) {
        dateString.value = DateTimeHelper.parseFormat(selectedDate, timeSheetFormat, "EEE MMM d, yyyy")

        // A null or empty holiday name sets an empty string, so any holiday text left from a
        // previously viewed date is cleared.
        if (holidayName.isNullOrEmpty()) {
            holidayString.value = ""
        } else {
            // The text is the holiday label, then " - ", then the name.
            holidayString.value = "${StringHelper.getString(R.string.text_track_holiday)} - $holidayName"
        }

        // Nothing below runs until a timecard response has been posted; scheduleString is
        // cleared first and assigned only on a match.
        timecardResponse.value?.let {
            // Clearing this first stops a schedule from the previously viewed date from remaining
            // when no schedule matches this date.
            scheduleString.value = ""
            if (it.employeeSchedules != null) {
                for (schedule in it.employeeSchedules) {
                    if (DateTimeHelper.dateEquals(selectedDate,
                                    timeSheetFormat,
                                    schedule.timeSheetDate,
                                    "${timeSheetFormat}'Z'")) {
                        val shiftStartTime = DateTimeHelper.parseFormat(schedule.shiftStartTime,
                                timeSheetFormat,
                                "h:mm aa")
                        val shiftEndTime = DateTimeHelper.parseFormat(schedule.shiftEndTime,
                                timeSheetFormat,
                                "h:mm aa")
                        scheduleString.value =
                                "${StringHelper.getString(R.string.text_track_scheduled)} " +
                                "$shiftStartTime - $shiftEndTime"
                        // Only the first schedule that matches the date is shown.
                        break
                    }
                }
            }
            // Stays null when employeePunches is null or when no entry matches the date. Only the
            // first matching entry is used.
            var dayPunch: PunchesByDate? = null
            if (it.employeePunches != null) {
                dayPunch = it.employeePunches.find { punch ->
                    DateTimeHelper.dateEquals(selectedDate, timeSheetFormat, punch.timeSheetDate, timeSheetFormat)
                }
            }

            // With no punches for the day, the no-clocks flag is set and only pay code hours
            // are listed.
            isNoClocksTextVisible.value = dayPunch == null
            // The run block only limits the scope of the two working lists.
            run {
                val detailItems = mutableListOf<TimecardDayDetailItem>()
                // timeItems is a buffer that is reused. It collects one group, the group is copied
                // into detailItems, and then it is cleared, first for each punch and later for
                // each pay code group.
                val timeItems = mutableListOf<TimecardDayDetailItem>()
                dayPunch?.punches?.let { punches ->
                    for (punch in punches) {
                        val timeItem = TimecardDayDetailItem()
                        timeItem.dayDetailType = TimecardDayDetailType.TIME
                        timeItem.punch = punch
                        it.employeePunchExceptions?.let { punchExceptions ->
                            for (punchException in punchExceptions) {
                                if (punchException.timeSheetAggregatePunchId == punch.timeSheetAggregatePunchId) {
                                    // A punchTypeId of 0 fills outException and 1 fills
                                    // inException; other values are ignored. If several exceptions
                                    // of the same type match, the last one wins.
                                    when (punchException.punchTypeId) {
                                        0 -> timeItem.outException = punchException
                                        1 -> timeItem.inException = punchException
                                    }
                                }
                            }
                        }
                        timeItems.add(timeItem)

                        // A punch with zero hours gets no duration row. With 7.5f hours, the text
                        // is "7.50 Hrs", and Locale.US keeps the decimal point as a dot.
                        if (punch.punchHours != 0.0f) {
                            val durationItem = TimecardDayDetailItem()
                            durationItem.dayDetailType = TimecardDayDetailType.TEXT
                            durationItem.placeholder = App.getAppContext().resources.getString(R.string.text_track_duration)
                            durationItem.text = String.format(Locale.US, "%.2f Hrs", punch.punchHours)
                            timeItems.add(durationItem)
                        }

                        it.employeePunchComments?.let { punchComments ->
                            for (punchComment in punchComments) {
                                // Comments that belong to other punches are skipped. Each matching
                                // comment adds its own row, in list order.
                                if (punchComment.timeSheetAggregatePunchId != punch.timeSheetAggregatePunchId) {
                                    continue
                                }
                                val commentItem = TimecardDayDetailItem()
                                commentItem.dayDetailType = TimecardDayDetailType.TEXT
                                commentItem.text = punchComment.comment

                                // The label depends on punchTypeId: 0 gives the clock-out label, 1
                                // gives the clock-in label, and any other value gives the generic
                                // comment label.
                                commentItem.placeholder = when (punchComment.punchTypeId) {
                                    0 -> App.getAppContext().resources.getString(R.string.text_track_clock_out_comment)
                                    1 -> App.getAppContext().resources.getString(R.string.text_track_clock_in_comment)
                                    else -> App.getAppContext().resources.getString(R.string.text_track_comment)
                                }
                                timeItems.add(commentItem)
                            }
                        }

                        it.empTransferDetails?.let { empTransferDetails ->
                            if (empTransferDetails.isNotEmpty()) {
                                val transferItemList = mutableListOf<TimecardDayDetailItem>()
                                val transferItem = TimecardDayDetailItem()
                                transferItem.dayDetailType = TimecardDayDetailType.TRANSFER
                                transferItem.text = App.getAppContext()
                                        .resources
                                        .getString(R.string.subtitle_track_transfer)

                                val transferValueList = mutableListOf<TimecardDayDetailItem>()
                                var transferCount = 0
                                for (transferDetail in empTransferDetails) {
                                    if (transferDetail.timeSheetAggregationPunchId ==
                                            punch.timeSheetAggregatePunchId) {
                                        transferCount++
                                        val transferValueItem = TimecardDayDetailItem()
                                        transferValueItem.dayDetailType = TimecardDayDetailType.TRANSFER_VALUE
                                        transferValueItem.placeholder = transferDetail.transferType
                                        transferValueItem.text = transferDetail.transferValue
                                        transferValueList.add(transferValueItem)
                                    }
                                }
                                transferItem.transferValueCount = transferCount
                                // The header row itself is marked isBottom. With two matching
                                // transfers, the block is the header with a count of 2 followed by
                                // two TRANSFER_VALUE rows, and the second of those rows gets
                                // isTransferBottom.
                                transferItem.isBottom = true
                                transferItemList.add(transferItem)
                                transferItemList.addAll(transferValueList)

                                if (transferItemList.isNotEmpty()) {
                                    // When no transfer matches, the header is the last row, so the
                                    // header itself receives isTransferBottom.
                                    transferItemList.last().isTransferBottom = true
                                    timeItems.addAll(transferItemList)
                                }
                            }
                        }
                        // timeItems always contains at least the TIME row at this point, so
                        // first() and last() do not throw. If the last row is a transfer row, it
                        // carries both its transfer flags and isBottom.
                        timeItems.first().isTop = true
                        timeItems.last().isBottom = true
                        detailItems.addAll(timeItems)
                        // Clearing the buffer makes the next punch start a new group instead of
                        // adding to this one.
                        timeItems.clear()
                    }

                }
                it.employeePayCodeHours?.let { employeePayCodeHoursList ->
                    for (employeePayCodeHours in employeePayCodeHoursList) {
                        // Only pay code entries for the employee held in Session are used. Later
                        // entries with the same employeeId are checked as well, because the break
                        // below exits only the inner loop.
                        if (employeePayCodeHours.employeeId == Session.getEmployeeDetail().employeeId) {
                            // The first matching entry without pay code hours ends the search
                            val payCodeHours = employeePayCodeHours.payCodeHours ?: break
                            // For each matching entry, only the first pay code hour dated on the
                            // selected day is shown, because of the break at the end of this
                            // block.
                            for (payCodeHour in payCodeHours) {
                                if (DateTimeHelper.dateEquals(
                                                selectedDate,
                                                timeSheetFormat,
                                                payCodeHour.timeSheetDate,
                                                timeSheetFormat)) {
                                    // Each pay code group has three rows in this order: a title, a
                                    // duration, and a start time.
                                    val payCodeTitle = TimecardDayDetailItem()
                                    payCodeTitle.dayDetailType = TimecardDayDetailType.TITLE
                                    payCodeTitle.text = payCodeHour.payCodeDisplayName
                                    timeItems.add(payCodeTitle)

                                    val payCodeItem = TimecardDayDetailItem()
                                    payCodeItem.dayDetailType = TimecardDayDetailType.TEXT
                                    payCodeItem.placeholder = StringHelper.getString(R.string.text_track_duration)
                                    payCodeItem.text = String.format(Locale.US, "%.2f Hrs", payCodeHour.hours)
                                    timeItems.add(payCodeItem)

                                    val startTimeItem = TimecardDayDetailItem()
                                    startTimeItem.dayDetailType = TimecardDayDetailType.TEXT
                                    startTimeItem.placeholder = StringHelper.getString(R.string.text_track_start_time)
                                    // The start time comes from the time part of the pay code's
                                    // own timeSheetDate, which uses the same pattern as the date
                                    // match above.
                                    startTimeItem.text = DateTimeHelper.parseFormat(
                                            payCodeHour.timeSheetDate, timeSheetFormat, "h:mm aa")
                                    timeItems.add(startTimeItem)
                                    timeItems.first().isTop = true
                                    timeItems.last().isBottom = true
                                    detailItems.addAll(timeItems)
                                    timeItems.clear()
                                    break
                                }
                            }
                        }
                    }
                }
                // The list is published even when it is empty, so rows from a previously viewed
                // date are replaced.
                detailItemList.value = detailItems
            }
        }
    }
}
