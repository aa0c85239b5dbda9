/*
 * Turns the sum, minimum, maximum and average gathered in a
 * FunctionEvaluator.FunctionEvaluatorDataHolder into four display strings shaped by the cell
 * content type of the selection. formatFunctionResult picks one branch per type, and the FRACTION
 * and SCIENTIFIC branches hand each value to a private helper. The date and time branches write
 * back into the holder's dateSum before formatting it, so the holder should be passed in fresh for
 * each call.
 */
package com.zoho.sheet.android.reader.feature.statusbar.usecase

import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.roundToInt

@ViewModelScope
class FunctionResultConversionUseCase @Inject constructor() {

    /**
     * Finds the smallest denominator that turns the value into a near-whole numerator, for example
     * 0.75: den 1 gives 0.75, den 2 gives 1.5, den 3 gives 2.25 and den 4 gives 3.0, so the result
     * is "3/4". Whole values stop at den 1 with no slash.
     */
    private fun convertDoubleToFractionString(value: Double?): String {
        try {
            val formatter = DecimalFormat("#.#####")
            val roundedValue = formatter.format(value).toDouble()
            var den = 1
            while (true) {
                val num = roundedValue / (1.0 / den)
                // A tolerance of 0.01 ends the loop once the numerator is within a hundredth of a
                // whole number.
                if (abs(num - num.roundToInt()) < 0.01) {
                    return "${num.roundToInt().toString()}${if (den > 1) "/$den" else ""}"
                }
                den++
            }
        }
        catch (e : NumberFormatException){
            e.printStackTrace()
        }
        return DecimalFormat("#").format(value)
    }

    /**
     * Writes a mantissa with two decimals and a power of ten, for example 1234 gives "1.23E3" and
     * 0.05 gives "5.00E-2". Negatives recurse on the absolute value with a minus sign, and zero
     * returns early, since the loops below never end for zero.
     */
    private fun floatToScientific(num: Float): String {
        if (num < 0f) return "-${floatToScientific(-num)}"
        if (num == 0f) return "0.00E0"
        val dec = DecimalFormat("#.00")
        var number = num
        var count = 0
        return if (number >= 1.0f) {
            while (number >= 1.0f) {
                count++
                number /= 10.0f
            }
            "${dec.format(number * 10.0)}E${count-1}"
        } else {
            while (number < 1) {
                count--
                number *= 10.0f
            }
            "${dec.format(number)}E${count}"
        }
    }

    /**
     * Returns sum, min, max and avg in that order. A null type gives four empty strings, and a
     * thrown exception in either date or time branch gives null.
     */
    fun formatFunctionResult(dataType: CellContent.Type?, input: FunctionEvaluator.FunctionEvaluatorDataHolder): Array<String?>? {
        var sum: String?
        var min: String?
        var max: String?
        var avg: String?
        if (dataType == null) {
            sum = ""
            min = ""
            max = ""
            avg = ""
        } else {
            when (dataType) {
                CellContent.Type.DATE, CellContent.Type.DATETIME -> {
                    val timezone = TimeZone.getTimeZone(TimeZone.getDefault().id)
                    try {
                        // Offset of 25569 days in milliseconds, subtracted from the summed and
                        // averaged date values before they become Date objects.
                        val EXCEL_INITIAL_DATE = 25569L * input.ONE_DAY_IN_MILLIS
                        val format = (if (dataType == CellContent.Type.DATE)
                            SimpleDateFormat("d MMM, yyyy", Locale.US)
                        else
                            SimpleDateFormat("d MMM, yyyy HH:mm:ss", Locale.US)).apply {
                            timeZone = timezone
                        }
                        // sum
                        input.updateAverageDate()
                        // Adds autosum, scaled from days to milliseconds, to the holder's dateSum
                        // and stores the result back in the holder.
                        input.dateSum = (input.autosum * input.ONE_DAY_IN_MILLIS + input.dateSum).toLong()
                        input.dateSum -= EXCEL_INITIAL_DATE
                        sum = format.format(Date(input.dateSum))
                        // min
                        min = format.format(Date(input.minimumDate))
                        // max
                        max = format.format(Date(input.maximumDate))
                        // avg
                        avg = format.format(Date(input.averageDateTemp-EXCEL_INITIAL_DATE))
                    } catch (exception_sum: Exception) {
                        return null
                    }

                }
                CellContent.Type.FLOAT -> {
                    // Whole values print without a fraction through toBigInteger, for example 12.0
                    // gives "12", while others go through Float, so 2.5 gives "2.5". A null
                    // minimum or maximum gives a null entry.
                    sum = if (input.autosum % 1.0 == 0.0) {
                        BigDecimal(input.autosum).toBigInteger().toString()
                    } else {
                        BigDecimal(input.autosum).toFloat().toString()
                    }
                    min = if (input.minimum?.rem(1.0) == 0.0) {
                        input.minimum?.let { BigDecimal(it).toBigInteger().toString() }
                    } else {
                        input.minimum?.let { BigDecimal(it).toFloat().toString() }
                    }

                    max = if (input.maximum?.rem(1.0) == 0.0) {
                        input.maximum?.let { BigDecimal(it).toBigInteger().toString() }
                    } else {
                        input.maximum?.let { BigDecimal(it).toFloat().toString() }
                    }

                    avg = if (input.average % 1.0 == 0.0) {
                        BigDecimal(input.average).toBigInteger().toString()
                    } else {
                        BigDecimal(input.average).toFloat().toString()
                    }
                }
                CellContent.Type.CURRENCY, CellContent.Type.FORMULA, CellContent.Type.PHONE_NUMBER, CellContent.Type.SSN, CellContent.Type.ZIPCODE, CellContent.Type.ZIPCODE4 -> {
                    // toBigInteger drops any fraction toward zero, so 12.7 shows as "12". The !!
                    // on minimum and maximum throws if either is null.
                    sum = BigDecimal(input.autosum).toBigInteger().toString()
                    min = BigDecimal(input.minimum!!).toBigInteger().toString()
                    max = BigDecimal(input.maximum!!).toBigInteger().toString()
                    avg = BigDecimal(input.average).toBigInteger().toString()
                }
                CellContent.Type.FRACTION -> {
                    sum = convertDoubleToFractionString(input.autosum)
                    min = convertDoubleToFractionString(input.minimum)
                    max = convertDoubleToFractionString(input.maximum)
                    avg = convertDoubleToFractionString(input.average)
                }
                CellContent.Type.PERCENTAGE -> {
                    // The value is shown as stored with a percent sign and is not multiplied by
                    // 100, so 12.5 gives "12.5%".
                    sum = "${BigDecimal(input.autosum).toFloat()}%"
                    min = "${BigDecimal(input.minimum!!).toFloat()}%"
                    max = "${BigDecimal(input.maximum!!).toFloat()}%"
                    avg = "${BigDecimal(input.average).toFloat()}%"
                }
                CellContent.Type.SCIENTIFIC -> {
                    sum = floatToScientific(BigDecimal(input.autosum).toFloat())
                    min = floatToScientific(BigDecimal(input.minimum!!).toFloat())
                    max = floatToScientific(BigDecimal(input.maximum!!).toFloat())
                    avg = floatToScientific(BigDecimal(input.average).toFloat())
                }
                CellContent.Type.TIME -> {
                    try {
                        var x = 0
                        // For each counted date after the first, adds 25569 days in milliseconds
                        // plus the device's raw time zone offset to dateSum.
                        while (x < input.dateCount - 1) {
                            input.dateSum += TimeUnit.MILLISECONDS.convert(25569L, TimeUnit.DAYS)
                            input.dateSum += Calendar.getInstance().timeZone.rawOffset
                            x++
                        }
                        // Twelve-hour clock with AM/PM, formatted in UTC so that no further zone
                        // shift applies.
                        val format = SimpleDateFormat("hh:mm a").apply {
                            timeZone = TimeZone.getTimeZone("UTC") //This should be only for time.
                        }
                        input.dateSum = (input.autosum * input.ONE_DAY_IN_MILLIS + input.dateSum).toLong()
                        sum = format.format(Date(input.dateSum))
                        min = format.format(Date(input.minimumDate))
                        max = format.format(Date(input.maximumDate))
                        avg = format.format(Date(input.averageDate))
                    } catch (exception_sum: Exception) {
                        return null
                    }
                }
                else -> {
                    // Same whole-versus-fraction rule as FLOAT, used for every type not listed
                    // above.
                    sum = if (input.autosum % 1.0 == 0.0) {
                        BigDecimal(input.autosum).toBigInteger().toString()
                    } else {
                        BigDecimal(input.autosum).toFloat().toString()
                    }
                    min = if (input.minimum?.rem(1.0) == 0.0) {
                        input.minimum?.let { BigDecimal(it).toBigInteger().toString() }
                    } else {
                        input.minimum?.let { BigDecimal(it).toFloat().toString() }
                    }
                    max = if (input.maximum?.rem(1.0) == 0.0) {
                        input.maximum?.let { BigDecimal(it).toBigInteger().toString() }
                    } else {
                        input.maximum?.let { BigDecimal(it).toFloat().toString() }
                    }
                    avg = if (input.average % 1.0 == 0.0) {
                        BigDecimal(input.average).toBigInteger().toString()
                    } else {
                        BigDecimal(input.average).toFloat().toString()
                    }
                }
            }
        }
        return arrayOf(sum, min, max, avg)
    }

}
