/*
 * Thin public wrappers in kotlin.collections over the standard array operations copyInto, fill,
 * drop, joinTo and sortWith, seen from Java as class ArraysShimKt. In the copy functions that take
 * defaultsMask, bit 2 resets destinationOffset to 0, bit 4 resets startIndex to 0 and bit 8 sets
 * endIndex to source.size. The suppressions let this file use internal types such as Symbol.
 */
@file:JvmName("ArraysShimKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package kotlin.collections

import kotlinx.coroutines.internal.Symbol

/**
 * copyInto treats endIndex as exclusive: startIndex 2 and endIndex 5 copy three elements to
 * destinationOffset through destinationOffset + 2, and it throws if either range is out of bounds.
 */
@SinceKotlin("1.3")
public fun copyCharArrayRange(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun copyFloatArrayRangeToStart(source: FloatArray, destination: FloatArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, 0, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun copyIntArrayRange(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun copyLongArrayRange(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun copyShortArrayRange(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * destinationOffset defaults to 0, so the range lands at the start of destination.
 */
public fun copyByteArrayRangeToStart(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

// Set bits of defaultsMask mark the arguments that fall back to their default values.
public fun copyFloatArrayFromStartWithDefaults(source: FloatArray, destination: FloatArray, endIndex: Int, defaultsMask: Int): FloatArray =
    source.copyInto(destination, 0, 0, if ((defaultsMask and 8) != 0) source.size else endIndex)

// Set bits of defaultsMask mark the arguments that fall back to their default values.
public fun copyIntArrayFromStartWithDefaults(source: IntArray, destination: IntArray, destinationOffset: Int, endIndex: Int, defaultsMask: Int): IntArray =
    source.copyInto(
        destination,
        if ((defaultsMask and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaultsMask and 8) != 0) source.size else endIndex
    )

// Set bits of defaultsMask mark the arguments that fall back to their default values.
public fun copyObjectArrayWithDefaults(
    source: Array<Any?>,
    destination: Array<Any?>,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
    defaultsMask: Int
): Array<Any?> =
    source.copyInto(
        destination,
        if ((defaultsMask and 2) != 0) 0 else destinationOffset,
        if ((defaultsMask and 4) != 0) 0 else startIndex,
        if ((defaultsMask and 8) != 0) source.size else endIndex
    )

/**
 * Arrays with fewer than two elements give an empty list.
 */
public fun dropFirstTwoElements(elements: Array<out Any?>): List<Any?> = elements.drop(2)

public fun zeroFloatArray(array: FloatArray) {
    array.fill(0.0f)
}

// Set bits of defaultsMask mark the arguments that fall back to their default values.
public fun fillIntArrayFromStartWithDefaults(array: IntArray, element: Int, toIndex: Int, defaultsMask: Int) {
    // fromIndex is always 0; bit 4 extends the fill to array.size, so a five-element array with
    // mask 4 is filled entirely, while mask 0 with toIndex 3 fills indices 0 to 2.
    array.fill(element, 0, if ((defaultsMask and 4) != 0) array.size else toIndex)
}

public fun fillWithSymbol(array: Array<Any?>, symbol: Symbol) {
    // Every slot ends up holding the same symbol instance.
    array.fill(symbol)
}

/**
 * Returns null for an empty array instead of throwing.
 */
public fun firstIntOrNull(array: IntArray): Int? = array.getOrNull(0)

public fun joinInAngleBrackets(elements: Array<out Any?>, builder: StringBuilder, transform: (Any?) -> CharSequence) {
    // Uses the default ", " separator, so [1, 2] with toString appends <1, 2>.
    elements.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}

// Set bits of defaultsMask mark the arguments that fall back to their default values.
public fun joinArrayToStringWithDefaults(elements: Array<out Any?>, separator: String, defaultsMask: Int): String =
    elements.joinToString(
        separator = if ((defaultsMask and 1) != 0) ", " else separator,
        limit = if ((defaultsMask and 8) != 0) -1 else 0
    )

public fun sortArrayWithComparator(array: Array<Any?>, comparator: Comparator<in Any?>) {
    // sortWith on an object array sorts in place and keeps equal elements in their order.
    array.sortWith(comparator)
}

public fun sortArrayPrefixWithComparator(array: Array<Any?>, comparator: Comparator<in Any?>, toIndex: Int) {
    // Sorts only indices 0 until toIndex and leaves the rest; a toIndex beyond the size throws.
    array.sortWith(comparator, 0, toIndex)
}
