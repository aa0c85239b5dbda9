package com.zoho.sheet.android.reader.feature.statusbar.usecase

import com.zoho.sheet.android.data.workbook.sheet.data.CellContent.Type
import com.zoho.sheet.android.di.ViewModelScope

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

/**
 * Finds the format a cell's actual value is written in, so the status bar can parse dates and
 * times. Actual values use the US month-first date (MM/dd/yyyy, as the DATE branch of the
 * status bar expects) with a 24- or 12-hour time, with or without seconds.
 */
@ViewModelScope
class DateTimeFormatConversionUseCase @Inject constructor() {

    private val datePatterns = listOf("MM/dd/yyyy")

    private val timePatterns = listOf("HH:mm:ss", "HH:mm", "hh:mm:ss a", "hh:mm a")

    private val dateTimePatterns = timePatterns.map { "MM/dd/yyyy $it" }

    /**
     * The first pattern of the cell type that parses the whole of actualValue, or null when none
     * does or the type holds no date or time.
     */
    fun getDateTimeFormatStringForCellType(actualValue: String, cellType: Type): SimpleDateFormat? {
        val patterns = when (cellType) {
            Type.DATE -> datePatterns
            Type.TIME -> timePatterns
            Type.DATETIME -> dateTimePatterns
            else -> return null
        }
        val value = actualValue
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.isLenient = false
            val position = ParsePosition(0)
            if (format.parse(value, position) != null && position.index == value.length) {
                return format
            }
        }
        return null
    }
}
