/*
 * Fixed set of alert lead times in minutes, with NONE marked by -1. The helpers in AlertDurationKt
 * look entries up by their minute value and convert them to milliseconds.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

enum class AlertDuration(val durationInMinutes: Long) {
    /**
     * No real lead time equals -1, and getValidAlertDurations always leaves NONE out of its
     * choices.
     */
    NONE(-1),
    FIVE_MINUTES(5),
    TEN_MINUTES(10),
    FIFTEEN_MINUTES(15),
    TWENTY_MINUTES(20),
    TWENTY_FIVE_MINUTES(25),
    THIRTY_MINUTES(30),
    FORTY_FIVE_MINUTES(45),
    ONE_HOUR(60),
    TWO_HOURS(2 * 60),
    THREE_HOURS(3 * 60),
    FOUR_HOURS(4 * 60),
    FIVE_HOURS(5 * 60),
    SIX_HOURS(6 * 60),
    SEVEN_HOURS(7 * 60),
    EIGHT_HOURS(8 * 60),
    NINE_HOURS(9 * 60),
    TEN_HOURS(10 * 60),
    ELEVEN_HOURS(11 * 60),
    TWELVE_HOURS(12 * 60),
    /**
     * A day counts as 1440 minutes, so TWO_DAYS holds 2880.
     */
    ONE_DAYS(1 * 1440),
    TWO_DAYS(2 * 1440),
    THREE_DAYS(3 * 1440),
    FOUR_DAYS(4 * 1440),
    FIVE_DAYS(5 * 1440),
    SIX_DAYS(6 * 1440),
    SEVEN_DAYS(7 * 1440),
    EIGHT_DAYS(8 * 1440),
    NINE_DAYS(9 * 1440),
    TEN_DAYS(10 * 1440),
    ELEVEN_DAYS(11 * 1440),
    TWELVE_DAYS(12 * 1440),
    THIRTEEN_DAYS(13 * 1440),
    FOURTEEN_DAYS(14 * 1440),
    FIFTEEN_DAYS(15 * 1440),
}
