/*
 * Defines the number format categories as paired constants: an uppercase string key and a
 * capitalized integer code from 1 to 11. DATE and TIME have only string keys, and TEXT's code 10
 * is declared separately at the end. The regional subtype keys and the fraction format codes sit
 * alongside.
 */
package com.zoho.sheet.android.reader.feature.numberformat

interface NumberFormatType {
    companion object {
        const val GENERAL = "AUTOMATIC"
        const val General = 1

        const val NUMBER = "NUMBER"
        const val Number = 2

        const val ACCOUNTING = "ACCOUNTING"
        const val Accounting = 3

        const val CURRENCY = "CURRENCY"
        const val Currency = 4

        const val DATE_TIME = "DATETIME"
        const val DateTime = 5

        const val DATE  = "DATE"

        const val DURATION = "DURATION"
        const val Duration = 6

        const val PERCENTAGE = "PERCENTAGE"
        const val Percentage = 7

        const val FRACTION = "FRACTION"
        const val Fraction = 8
        /**
         * Fraction format codes, ordered by the number of ? placeholders in the denominator: one,
         * two and three.
         */
        val FRACTION_FORMAT_CODE = arrayOf("0/0?", "0/0??", "0/0???")

        const val SCIENTIFIC = "SCIENTIFIC"
        const val Scientific = 9

        const val TEXT = "TEXT"

        const val TIME = "TIME"

        const val REGIONAL = "REGIONAL"
        const val Regional = 11

        const val REGIONAL_PHONE_NUMBER = "PhoneNumber"
        const val REGIONAL_SSN = "SSN"
        const val REGIONAL_ZIP_CODE = "ZipCode"
        const val REGIONAL_ZIP_CODE_4 = "ZipCode4"

        const val Text = 10
    }
}
