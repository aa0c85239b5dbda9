/*
 * Public wrappers in kotlin.collections over standard collection operations, seen from Java as
 * class CollectionsShimKt; the suppressions let it call internal members such as
 * collectionSizeOrDefault. The two join functions take a defaultsMask whose set bits replace the
 * given separator, prefix, postfix, limit or transform with the standard default.
 */
@file:JvmName("CollectionsShimKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet

import java.util.TreeSet

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.WasExperimental

public fun addAllFromIterable(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
    collection.addAll(elements)
}

public fun addAllFromSequence(collection: MutableCollection<Any?>, elements: Sequence<Any?>) {
    collection.addAll(elements)
}

public fun addAllFromArray(collection: MutableCollection<Any?>, elements: Array<out Any?>) {
    collection.addAll(elements)
}

/**
 * An empty list gives NaN.
 */
public fun averageOfLongs(list: ArrayList<Long>): Double = list.average()

/**
 * The list must be sorted ascending; a miss returns -(insertion point) - 1, so searching 4 in [1,
 * 3, 5] gives -3.
 */
public fun <T : Comparable<T>> binarySearchForElement(list: List<T?>, element: T?): Int = list.binarySearch(element)

/**
 * comparison returns zero at the match, negative for elements before it and positive for those
 * after.
 */
public fun binarySearchByComparison(list: List<Any?>, comparison: (Any?) -> Int): Int = list.binarySearch(comparison = comparison)

/**
 * A Collection reports its own size; any other Iterable gives 10.
 */
public fun collectionSizeOrTen(iterable: Iterable<Any?>): Int = iterable.collectionSizeOrDefault(10)

public fun dropLastElement(list: List<Any?>): List<Any?> = list.dropLast(1)

/**
 * Walks the set in its iteration order and throws when index is out of range.
 */
public fun elementAtInSet(set: Set<Any?>, index: Int): Any? = set.elementAt(index)

// Set bits of defaultsMask mark the arguments that fall back to their default values.
public fun joinToBuilderWithDefaults(
    elements: Iterable<Any?>,
    buffer: StringBuilder,
    separator: String,
    transform: ((Any?) -> CharSequence)?,
    defaultsMask: Int
): Appendable =
    elements.joinTo(
        buffer,
        if ((defaultsMask and 2) != 0) ", " else separator,
        limit = if ((defaultsMask and 16) != 0) -1 else 0,
        transform = if ((defaultsMask and 64) != 0) null else transform
    )

// Set bits of defaultsMask mark the arguments that fall back to their default values.
public fun joinIterableToStringWithDefaults(
    elements: Iterable<Any?>,
    separator: CharSequence,
    prefix: String,
    postfix: String,
    transform: ((Any?) -> CharSequence)?,
    defaultsMask: Int
): String =
    elements.joinToString(
        if ((defaultsMask and 1) != 0) ", " else separator,
        if ((defaultsMask and 2) != 0) "" else prefix,
        if ((defaultsMask and 4) != 0) "" else postfix,
        if ((defaultsMask and 8) != 0) -1 else 0,
        transform = if ((defaultsMask and 32) != 0) null else transform
    )

/**
 * Returns null for an empty list.
 */
@SinceKotlin("1.4")
public fun <T : Comparable<T>> smallestOrNull(list: ArrayList<T>): T? = list.minOrNull()

public fun removeAllFromIterable(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
    collection.removeAll(elements)
}

public fun removeAllFromSequence(collection: MutableCollection<Any?>, elements: Sequence<Any?>) {
    collection.removeAll(elements)
}

public fun removeAllFromArray(collection: MutableCollection<Any?>, elements: Array<out Any?>) {
    collection.removeAll(elements)
}

public fun removeAllMatching(list: MutableList<Any?>, predicate: (Any?) -> Boolean) {
    list.removeAll(predicate)
}

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
public fun removeLastIfAny(list: ArrayList<Any?>) {
    // Does nothing on an empty list.
    list.removeLastOrNull()
}

public fun retainAllInBuilder(builder: PersistentSet.Builder<Any?>, elements: Iterable<Any?>) {
    builder.retainAll(elements)
}

/**
 * Returns true only if at least one element was removed.
 */
public fun retainAllMatching(set: MutableSet<Any?>, predicate: (Any?) -> Boolean): Boolean = set.retainAll(predicate)

/**
 * Throws when the list is empty or holds more than one element.
 */
public fun singleElement(list: ArrayList<Any?>): Any? = list.single()

/**
 * Lists shorter than three are returned whole.
 */
public fun lastThreeElements(list: List<Any?>): List<Any?> = list.takeLast(3)

public fun booleanListToArray(list: ArrayList<Boolean>): BooleanArray = list.toBooleanArray()

public fun forEachAdjacentPair(set: TreeSet<Any>, transform: (List<Any>) -> Any?) {
    // Windows follow the set's sort order: {1, 3, 7} passes [1, 3] then [3, 7]; sets under two
    // elements never call transform, and transform's results are discarded.
    set.windowed(2, transform = transform)
}
