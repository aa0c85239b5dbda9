/*
 * Works out, for one cell's value, which status-bar aggregates apply (sum, min/max, number count,
 * date count, date sum/average, date min/max) and turns the raw string into the number or epoch
 * milliseconds they need. The caller passes an AllowFunctionUseCaseInput holding the cell type,
 * the data type, the raw string and a lookup for date/time formats. The answer comes back in one
 * AllowFunctionUseCaseOutput that the use case owns. That object is reset and reused on every
 * call, so the caller must read its values before calling again. Numeric cell types fill
 * FORMATVALUE, date-like types fill DATESUMVALUE and DATETIMEVALUE, and each side converts into
 * the other's unit when the data type asks for it.
 */
package com.zoho.sheet.android.reader.feature.statusbar.usecase

import com.zoho.sheet.android.data.workbook.sheet.data.CellContent.Type
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.utils.ZSLogger
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@ViewModelScope
class AllowFunctionValidationUseCase @Inject constructor () {

    /**
     * Flags say which aggregates the caller may update for this value; the three value fields
     * carry the converted value each group of aggregates consumes.
     */
    class AllowFunctionUseCaseOutput {
        var doSum: Boolean = false
        var doMinMax: Boolean = false
        var doNumCount: Boolean = false
        var doDateCount: Boolean = false
        var doMinMaxDate: Boolean = false
        var doDateSum: Boolean = false
        var doDateAvg: Boolean = false
        /**
         * Epoch milliseconds compared by the date min/max aggregates.
         */
        var DATETIMEVALUE: Long = 0
        /**
         * Milliseconds fed to the date sum and average.
         */
        var DATESUMVALUE: Long = 0
        /**
         * Plain number fed to sum, min and max; it is scaled by 100 or converted from a day count
         * depending on the data type.
         */
        var FORMATVALUE: Double = 0.0

        fun reset() {
            doSum = false
            doMinMax = false
            doNumCount = false
            doDateCount = false
            doMinMaxDate = false
            doDateSum = false
            doDateAvg = false
            DATETIMEVALUE = 0
            DATESUMVALUE = 0
            FORMATVALUE = 0.0
        }
    }

    /**
     * The caller implements this to describe the cell being added; preValue is the raw string that
     * each branch parses.
     */
    abstract class AllowFunctionUseCaseInput {
        abstract var cellType:Type?
        abstract var dataType:Type?
        abstract var preValue:String
        /**
         * Returns the parser for a DATETIME or TIME string, or null; on null those branches set
         * only the two count flags.
         */
        abstract fun getFormatStringForCellType(cellType:Type, actualValue:String) : SimpleDateFormat?
    }

    private val ONE_DAY_IN_MILLIS: Long = 86400000
    /**
     * A single shared instance, so every call returns the same object.
     */
    private val output = AllowFunctionUseCaseOutput()

    private fun floatToDate(value: Double):Long{
        // Keeps the fractional part when scaling, rounded to the nearest millisecond, so the time
        // of day survives: 25570.75 gives (25570.75 * 86400000) - (25569 * 86400000) = 151200000.
        return Math.round(value*ONE_DAY_IN_MILLIS)-(25569* ONE_DAY_IN_MILLIS)
    }

    fun getPermittedFunctionsForCellType(input: AllowFunctionUseCaseInput):AllowFunctionUseCaseOutput{
        // Clears flags and values left by the previous cell so a branch sets only what applies to
        // this one.
        output.reset()
        when(input.cellType){
            // A non-numeric preValue throws NumberFormatException out of this method here, since
            // only the date and time branches catch exceptions.
            Type.FLOAT,Type.FRACTION,Type.CURRENCY,Type.FORMULA->{
                if (input.dataType == Type.PERCENTAGE) {
                    // Percentage display shows the value times 100: "0.25" gives 25.0.
                    output.FORMATVALUE = input.preValue.toDouble() * 100
                } else {
                    output.FORMATVALUE = input.preValue.toDouble()
                }
                output.doNumCount = true
                output.doSum = true
                //Setting Max Min value
                if (input.dataType == Type.DATE || input.dataType == Type.DATETIME) {
                    output.doMinMaxDate = true
                    // A numeric value shown as a date is read as a day count: 25570.0 becomes
                    // 86400000 ms.
                    output.DATETIMEVALUE = floatToDate(output.FORMATVALUE)
                } else {
                    output.doMinMax = true
                }


            }
            Type.SSN,Type.PHONE_NUMBER,Type.ZIPCODE4,Type.ZIPCODE->{
                // Parsed through BigDecimal, so formats such as "1E3" are accepted as well as
                // plain digits.
                output.FORMATVALUE = input.preValue.toBigDecimal().toDouble()
                output.doNumCount = true
                output.doSum = true
                if (input.dataType == Type.DATE || input.dataType == Type.DATETIME) {
                    output.doMinMaxDate = true
                    output.DATETIMEVALUE = floatToDate(output.FORMATVALUE)
                } else {
                    output.doMinMax = true
                }
            }
            Type.PERCENTAGE -> {
                // Strips the sign so "50%" parses as 50.
                val percentageValue = input.preValue.replace("%", "")
                //If data type is not percent then convert into fraction
                output.FORMATVALUE =  if(input.dataType == input.cellType){
                    percentageValue.toBigDecimal().toDouble()
                }else{
                  (percentageValue.toBigDecimal().toDouble()/100)
                }
                output.doNumCount = true
                output.doSum = true
                if (input.dataType == Type.DATE || input.dataType == Type.DATETIME) {
                    output.doMinMaxDate = true
                    output.DATETIMEVALUE = floatToDate(output.FORMATVALUE)
                } else {
                    output.doMinMax = true
                }
            }
            Type.SCIENTIFIC -> {
                output.FORMATVALUE = input.preValue.toBigDecimal().toDouble()
                // Same percentage scaling as the first numeric branch: "2.5E-1" becomes 25.0.
                if (input.dataType == Type.PERCENTAGE) {
                    output.FORMATVALUE = output.FORMATVALUE * 100
                }

                output.doNumCount = true
                output.doSum = true
                if (input.dataType == Type.DATE || input.dataType == Type.DATETIME) {
                    output.doMinMaxDate = true
                    output.DATETIMEVALUE = floatToDate(output.FORMATVALUE)
                } else {
                    output.doMinMax = true
                }
            }
            Type.DATE->{
                // Set before parsing, so a parse failure still leaves the date count and number
                // count flags on.
                output.doDateCount = true
                try {
                    // The pattern is always "MM/dd/yyyy"; the formatter built from it uses the
                    // default locale and time zone.
                    val dateFormatString = SimpleDateFormat("MM/dd/yyyy", Locale.US).toPattern()
                    output.doNumCount = true
                    val formatter = SimpleDateFormat(dateFormatString)
                    var date: Date? = formatter.parse(input.preValue)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val milliSeconds = calendar.timeInMillis
                    output.doDateAvg = true
                    output.DATESUMVALUE = milliSeconds
                    if (input.dataType == Type.FLOAT) {
                        // Reverses floatToDate into a day count: with a UTC default zone
                        // "01/02/1970" parses to 86400000 ms, and (86400000 + 25569 days) / one
                        // day gives 25570.0.
                        output.FORMATVALUE = ((milliSeconds + (25569 * ONE_DAY_IN_MILLIS)).toDouble()) / ONE_DAY_IN_MILLIS
                        output.doSum = true
                        output.doMinMax = true
                    }

                    //Setting Max Min Date value
                    output.doDateSum = true
                    output.doMinMaxDate = true
                    output.DATETIMEVALUE = date!!.time

                } catch (e: Exception) {
                    // Any parse failure lands here, and the method still returns the partly filled
                    // output.
                    e.printStackTrace()
                }

            }
            Type.DATETIME->{
                output.doDateCount = true
                try {

                    output.doNumCount = true
                    val actualStringFormat = input.getFormatStringForCellType(Type.DATETIME, input.preValue)
                    // No matching format means no value is derived, and only the two count flags
                    // stay set.
                    if(actualStringFormat!= null) {
                        var date: Date? = actualStringFormat.parse(input.preValue)
                        var milliSeconds = 0L
                        var resultValue = 0L
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        milliSeconds = calendar.timeInMillis
                        resultValue = milliSeconds
                        output.doDateAvg = true
                        if (input.dataType == Type.FLOAT) {
                            resultValue = resultValue + (25569 * ONE_DAY_IN_MILLIS)
                            // Like the DATE branch this converts back to a day count: 0 ms gives
                            // 25569.0.
                            output.FORMATVALUE = resultValue.toDouble() / ONE_DAY_IN_MILLIS
                            output.doSum = true
                            output.doMinMax = true
                        }
                        //Setting Max Min Date value
                        output.doDateSum = true
                        output.DATESUMVALUE = milliSeconds
                        output.doMinMaxDate = true
                        output.DATETIMEVALUE = date!!.time
                        // Debug trace of the parsed milliseconds.
                        ZSLogger.LOGD("StatusBar", "ms " + milliSeconds + " actualValue date " + Date(milliSeconds))

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Type.TIME->{
                output.doDateCount = true
                try {
                    output.doNumCount = true
                    val actualStringFormat = input.getFormatStringForCellType(Type.TIME, input.preValue)
                    if(actualStringFormat != null) {
                        var date: Date? = actualStringFormat.parse(input.preValue)
                        var milliSeconds = 0L
                        var resultValue = 0L
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        milliSeconds = calendar.timeInMillis
                        resultValue = milliSeconds
                        output.doDateSum = true
                        output.DATESUMVALUE = milliSeconds
                        output.doDateAvg = true
                        if (input.dataType == Type.FLOAT) {
                            // Unlike the date branches, a time shown as a number uses the raw
                            // milliseconds with no day offset.
                            output.FORMATVALUE = resultValue.toDouble()
                            output.doSum = true
                            output.doMinMax = true
                        }
                        //Setting Max Min Date value
                        output.doMinMaxDate = true
                        output.DATETIMEVALUE = date!!.time
                    }

                } catch (e: Exception) {
                    ZSLogger.LOGD("StatusBar", " exception $e")
                    e.printStackTrace()
                }
            }
            else -> ZSLogger.LOGD("StatusBar", " else part : actualValue  ${input.preValue}")
        }
        // The same instance on every call; its contents change when the next call resets it.
        return output
    }

}
