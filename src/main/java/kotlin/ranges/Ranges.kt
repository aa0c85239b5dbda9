/*
 * Wraps Kotlin standard library range calls as top-level functions under the JVM class
 * RangesShimKt: coercing values into bounds, building a Date range, and reversing or stepping
 * progressions. Each function forwards its arguments to one library call and keeps no state.
 */
@file:JvmName("RangesShimKt")

package kotlin.ranges

import androidx.compose.ui.unit.Dp
import java.util.Date
import kotlin.SinceKotlin

fun coerceDpAtLeast(dp: Dp, minimumValue: Dp): Comparable<Dp> {
    return dp.coerceAtLeast(minimumValue)
}

fun coerceAtMostOne(value: Double): Double {
    return value.coerceAtMost(1.0)
}

/**
 * coerceIn throws IllegalArgumentException when the range is empty, for example 5..1.
 */
fun coerceIntInRange(value: Int, range: IntRange): Int {
    return value.coerceIn(range)
}

fun coerceLongInRange(value: Long, range: LongRange): Long {
    return value.coerceIn(range)
}

@SinceKotlin("1.1")
fun coerceFloatInRange(value: Float, range: ClosedFloatingPointRange<Float>): Comparable<Float> {
    return value.coerceIn(range)
}

/**
 * A null bound leaves that side unbounded. Two non-null bounds with the minimum above the maximum
 * throw.
 */
fun coerceIntInOptionalBounds(value: Int, minimumValue: Int?, maximumValue: Int?): Comparable<Int> {
    return value.coerceIn(minimumValue, maximumValue)
}

fun dateRangeBetween(start: Date, endInclusive: Date): ClosedRange<Date> {
    return start..endInclusive
}

fun reversedIntRange(range: IntRange): IntProgression {
    return range.reversed()
}

/**
 * The step must be positive. For example, 1..10 with step 3 yields 1, 4, 7, 10.
 */
fun stepIntRange(range: IntRange, step: Int): IntProgression {
    return range.step(step)
}
