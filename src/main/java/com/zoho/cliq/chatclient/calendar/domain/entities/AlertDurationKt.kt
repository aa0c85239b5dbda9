/*
 * Helpers that map a minute count back to an AlertDuration and work out which alert choices still
 * fall before an event's start time.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

/**
 * Scans the entries in declaration order. For example, 60 returns ONE_HOUR, and 7 returns null
 * because no entry matches it exactly.
 */
fun getAlertDuration(duration : Long) : AlertDuration? {
    val durations  :  Array<AlertDuration> = AlertDuration.values()
    for(each in durations) {
        if(each.durationInMinutes == duration) {
            return each
        }
    }
    return null
}
fun getValidAlertDurations(startTime : Long, selectedAlertDuration : AlertDuration?) : List<AlertDuration> {
    val validDurations = mutableListOf<AlertDuration>()

    val durations  :  Array<AlertDuration> = AlertDuration.values()

    val currentTimeMillis = System.currentTimeMillis()

    for(each in durations) {
        if(each != AlertDuration.NONE) {
            // An entry is kept when its alert would fire after now, or when it is the current
            // selection. For example, with the start one hour away, entries up to
            // FORTY_FIVE_MINUTES are kept, while ONE_HOUR fails because now + 60 minutes is not
            // less than the start time.
            if(((currentTimeMillis + each.inMillis()) < startTime) || (selectedAlertDuration == each)) {
                validDurations.add(each)
            }
        }
    }

    return validDurations
}
fun AlertDuration.inMillis() : Long {
   return  this.durationInMinutes * 60 * 1000L //Time to Millis
}
