/*
 * Classifies a millisecond timestamp against the device clock as today, yesterday, tomorrow or
 * another day, and turns that into display text. getCalendarDate classifies once and stores the
 * result in a CalendarDate, so getDateText shows the day as it was when the object was built.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import android.content.Context
import com.zoho.cliq.chatclient.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class CalendarDate(val timeStamp:Long,val calDayOccurrence: CalDayOccurrence = CalDayOccurrence.OTHER_DAY,val sameYear:Boolean)

fun getCalendarDate(timeStamp:Long):CalendarDate{
    val calendarDateToTest = Calendar.getInstance()
    calendarDateToTest.timeInMillis = timeStamp
    val currentCalendarDate = Calendar.getInstance()
    currentCalendarDate.timeInMillis = System.currentTimeMillis()
    val sameYear = calendarDateToTest.get(Calendar.YEAR) == currentCalendarDate.get(Calendar.YEAR)

    return if(sameYear && calendarDateToTest.get(Calendar.DAY_OF_YEAR) == currentCalendarDate.get(Calendar.DAY_OF_YEAR)){
        CalendarDate(timeStamp, CalDayOccurrence.TODAY, true)
    } else{
        // Moves the same Calendar back one day. Comparing the year as well covers year edges: on 1
        // Jan 2024 a stamp from 31 Dec 2023 matches here as YESTERDAY with sameYear false.
        currentCalendarDate.add(Calendar.DAY_OF_YEAR,-1)
        if(calendarDateToTest.get(Calendar.YEAR) == currentCalendarDate.get(Calendar.YEAR) && calendarDateToTest.get(Calendar.DAY_OF_YEAR) == currentCalendarDate.get(Calendar.DAY_OF_YEAR)){
            CalendarDate(timeStamp,CalDayOccurrence.YESTERDAY,sameYear)
        } else{
            // Adds two days because the previous step already moved back one, so this lands on
            // tomorrow.
            currentCalendarDate.add(Calendar.DAY_OF_YEAR,2)
            if(calendarDateToTest.get(Calendar.YEAR) == currentCalendarDate.get(Calendar.YEAR) && calendarDateToTest.get(Calendar.DAY_OF_YEAR) == currentCalendarDate.get(Calendar.DAY_OF_YEAR)){
                CalendarDate(timeStamp, CalDayOccurrence.TOMORROW,sameYear)
            } else {
                CalendarDate(timeStamp, CalDayOccurrence.OTHER_DAY,sameYear)
            }
        }
    }
}
fun CalendarDate.getDateText(context: Context,shortened:Boolean,hideCurrentYear:Boolean = true):String{
    return when(calDayOccurrence){
        CalDayOccurrence.TODAY -> context.getString(R.string.chat_day_today)
        CalDayOccurrence.TOMORROW -> context.getString(R.string.chat_day_tomorrow)
        CalDayOccurrence.YESTERDAY -> context.getString(R.string.chat_day_yesterday)
        else -> {
            // The year is shown when the stamp falls in another year or hideCurrentYear is false.
            // For example, shortened text for another year uses the pattern "d MMM, yyyy".
            val yearString = if (sameYear && hideCurrentYear) "" else ", yyyy"
            SimpleDateFormat((if (shortened) "d MMM" else "d MMMM") + yearString).format(
                Date(timeStamp)
            )
        }
    }
}
