/*
 * Holds one sparkline's settings as a mutable record: source and destination ranges, orientation,
 * sheet, type, point and marker colours, highlight flags and axis bounds. Every field has a
 * default, so an instance can be built empty and filled field by field.
 */
package com.zoho.sheet.android.data.workbook.range.type

import com.zoho.sheet.android.data.workbook.range.WRange

/**
 * Unset values default to -1 for id, maxValue and minValue, null for references and false for
 * flags. The generated equals and hashCode compare array fields by reference, not content.
 */
data class SparklineData(
    var id: Int = -1,
    var sourceRange: Array<WRange<Any>?>? = null,
    var destinationRange: Array<WRange<Any>?>? = null,
    var orientation : Array<String?>? = null,
    var isOrientationPossible : Boolean = false,
    var sheetId : String? = null,
    var sparklineColor : String? = null,
    var hasLowPoint : Boolean = false,
    var markerColor : String? = null,
    var isHidden : Boolean = false,
    var verticalAxisMinimum : String? = null,
    var maxValue : Float = -1f,
    var firstPointColor : String? = null,
    var lastPointColor : String? = null,
    var isReverse : Boolean = false,
    var highPointColor : String? = null,
    var sparklineType : String? = null,
    var hasLastPoint : Boolean = false,
    var hasNegativePoints : Boolean = false,
    var verticalAxisMaximum : String? = null,
    var minValue : Float = -1f,
    var hasHighPoint : Boolean = false,
    var hasFirstPoint : Boolean = false,
    var containsMarker : Boolean = false,
    var negativePointColor : String? = null,
    var emptyCell : String? = null,
    var showAxis : Boolean = false,
    var lowPointColor : String? = null,
)
