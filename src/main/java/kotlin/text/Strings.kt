/*
 * Wraps kotlin.text library calls as top-level functions under the JVM class StringsShimKt,
 * covering searching, slicing, trimming, comparing and replacing. Each function forwards to one
 * standard call and keeps no state. Some functions fix an argument, such as a delimiter, a
 * missing-delimiter default or ignoreCase. The mask-taking index functions replace the caller's
 * start index with the library default when the bit with value 2 is set.
 */
@file:JvmName("StringsShimKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package kotlin.text

import android.text.SpannableStringBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection

fun replaceOccurrences(string: String, oldValue: String, newValue: String): String {
    return string.replace(oldValue, newValue)
}

/**
 * The cast makes the call resolve to CharSequence.reversed(), so the result is typed CharSequence
 * rather than String.
 */
fun reversedText(string: String): CharSequence {
    return (string as CharSequence).reversed()
}

/**
 * The text is split at any of the given chars. Adjacent delimiters give empty parts, so "a,,b"
 * split on ',' gives a, "", b.
 */
fun splitOnChars(sequence: CharSequence, delimiters: CharArray): List<String> {
    return sequence.split(*delimiters)
}

fun splitOnStrings(sequence: CharSequence, delimiters: Array<String>): List<String> {
    return sequence.split(*delimiters)
}

fun startsWithIgnoringCase(string: String, prefix: String): Boolean {
    return string.startsWith(prefix, ignoreCase = true)
}

fun startsWithIgnoringCaseAt(string: String, prefix: String, startIndex: Int): Boolean {
    return string.startsWith(prefix, startIndex, ignoreCase = true)
}

fun spannableStartsWith(builder: SpannableStringBuilder, prefix: String): Boolean {
    return builder.startsWith(prefix)
}

fun startsWithChar(sequence: CharSequence, char: Char): Boolean {
    return sequence.startsWith(char)
}

fun startsWithText(string: String, prefix: String): Boolean {
    return string.startsWith(prefix)
}

fun startsWithTextAt(string: String, prefix: String, startIndex: Int): Boolean {
    return string.startsWith(prefix, startIndex)
}

fun spannableSubstring(builder: SpannableStringBuilder, range: IntRange): String {
    return builder.substring(range)
}

fun substringAfterChar(string: String, delimiter: Char): String {
    return string.substringAfter(delimiter)
}

fun substringAfterText(string: String, delimiter: String): String {
    return string.substringAfter(delimiter)
}

/**
 * Because the missing-delimiter default is "", "a.b.c" gives "c" while "abc" gives "" rather than
 * the whole string.
 */
fun substringAfterLastDot(string: String): String {
    return string.substringAfterLast('.', "")
}

/**
 * Text with no '#' yields "". With several, only the text after the last one is kept.
 */
fun substringAfterLastHash(string: String): String {
    return string.substringAfterLast("#", "")
}

/**
 * With no default given, a string lacking the delimiter is returned whole.
 */
fun substringAfterLastChar(string: String, delimiter: Char): String {
    return string.substringAfterLast(delimiter)
}

fun substringAfterLastText(string: String, delimiter: String): String {
    return string.substringAfterLast(delimiter)
}

/**
 * If the delimiter is absent, the whole string is returned.
 */
fun substringBeforeChar(string: String, delimiter: Char): String {
    return string.substringBefore(delimiter)
}

fun substringBeforeText(string: String, delimiter: String): String {
    return string.substringBefore(delimiter)
}

/**
 * "a.b.c" gives "a.b". A string with no dot is returned unchanged.
 */
fun substringBeforeLastDot(string: String): String {
    return string.substringBeforeLast(".")
}

fun substringBeforeLastChar(string: String, delimiter: Char): String {
    return string.substringBeforeLast(delimiter)
}

/**
 * Each char is added to the builder in sequence order.
 */
fun addCharsToBuilder(sequence: CharSequence, builder: PersistentCollection.Builder<Char>) {
    sequence.toCollection(builder)
}

/**
 * The cast selects the CharSequence overload, so trailing whitespace is removed but the result is
 * typed CharSequence.
 */
fun trimEndOfText(string: String): CharSequence {
    return (string as CharSequence).trimEnd()
}

/**
 * Uses the default "|" margin. Leading whitespace up to the margin is stripped from each line, and
 * a blank first or last line is dropped.
 */
fun trimMarginText(string: String): String {
    return string.trimMargin()
}

fun trimStartOfText(string: String): CharSequence {
    return (string as CharSequence).trimStart()
}

/**
 * Values are appended in argument order. A null value appends "null".
 */
fun appendValues(builder: StringBuilder, vararg values: Any?) {
    builder.append(*values)
}

/**
 * The result is negative, zero or positive, like compareTo, with case differences ignored.
 */
fun compareIgnoringCase(string: String, other: String): Int {
    return string.compareTo(other, ignoreCase = true)
}

fun containsSingleChar(sequence: CharSequence, char: Char): Boolean {
    return sequence.contains(char)
}

fun containsCharSequence(sequence: CharSequence, other: CharSequence): Boolean {
    return sequence.contains(other)
}

/**
 * An empty string yields an empty string rather than throwing.
 */
fun dropFirstChar(string: String): String {
    return string.drop(1)
}

fun endsWithXml(sequence: CharSequence): Boolean {
    return sequence.endsWith(".xml")
}

fun endsWithChar(sequence: CharSequence, char: Char): Boolean {
    return sequence.endsWith(char)
}

fun endsWithText(string: String, suffix: String): Boolean {
    return string.endsWith(suffix)
}

/**
 * Two nulls count as equal. A null compared with any non-null string is false.
 */
fun equalsIgnoringCase(string: String?, other: String?): Boolean {
    return string.equals(other, ignoreCase = true)
}

fun equalsCaseSensitive(string: String?, other: String?): Boolean {
    return string.equals(other, ignoreCase = false)
}

/**
 * An empty string gives the empty range 0..-1.
 */
fun charIndices(string: String): IntRange {
    return string.indices
}

/**
 * The search starts at index 0. It returns -1 when there is no match.
 */
fun indexOfText(sequence: CharSequence, string: String, ignoreCase: Boolean): Int {
    return sequence.indexOf(string, 0, ignoreCase)
}

// Bit 1 of mask selects the default start index
fun indexOfCharFrom(sequence: CharSequence, char: Char, startIndex: Int, mask: Int): Int {
    // For example, mask 2 searches from index 0 whatever startIndex holds, while mask 0 uses
    // startIndex.
    return sequence.indexOf(char, if ((mask and 2) != 0) 0 else startIndex, false)
}

fun indexOfTextFrom(sequence: CharSequence, string: String, startIndex: Int, mask: Int): Int {
    return sequence.indexOf(string, if ((mask and 2) != 0) 0 else startIndex, false)
}

fun lastIndexOfCharFrom(sequence: CharSequence, char: Char, startIndex: Int, mask: Int): Int {
    // When the bit with value 2 is set, the backward search starts at the last index, so the whole
    // sequence is scanned.
    return sequence.lastIndexOf(char, if ((mask and 2) != 0) sequence.lastIndex else startIndex, false)
}

fun lastIndexOfTextFrom(sequence: CharSequence, string: String, startIndex: Int, mask: Int): Int {
    return sequence.lastIndexOf(string, if ((mask and 2) != 0) sequence.lastIndex else startIndex, false)
}

/**
 * Returns -1 when none of the strings occur.
 */
fun lastIndexOfAnyText(string: String, strings: Collection<String>): Int {
    return string.lastIndexOfAny(strings)
}

/**
 * "7" with length 3 gives "007". A string already at least that long is unchanged, and a negative
 * length throws.
 */
fun padStartWithZeros(string: String, length: Int): String {
    return string.padStart(length, '0')
}

/**
 * The comparison always starts at index 0 of other.
 */
fun regionMatchesIgnoringCase(string: String, thisOffset: Int, other: String, length: Int): Boolean {
    return string.regionMatches(thisOffset, other, 0, length, ignoreCase = true)
}

fun regionMatchesAt(string: String, thisOffset: Int, other: String, otherOffset: Int, length: Int): Boolean {
    return string.regionMatches(thisOffset, other, otherOffset, length)
}

fun removePrefixText(string: String, prefix: String): String {
    return string.removePrefix(prefix)
}

/**
 * "ApiClient" gives "Api". A string without that suffix is unchanged.
 */
fun removeClientSuffix(string: String): String {
    return string.removeSuffix("Client")
}

/**
 * The quotes are removed only when the string both starts and ends with one, so "\"x\"" gives x. A
 * lone quote character is left as is.
 */
fun removeSurroundingQuotes(string: String): String {
    return string.removeSurrounding("\"")
}

/**
 * A count of 0 gives "", and a negative count throws IllegalArgumentException.
 */
fun repeatString(string: String, count: Int): String {
    return string.repeat(count)
}

fun replaceOccurrencesIgnoringCase(string: String, oldValue: String, newValue: String): String {
    return string.replace(oldValue, newValue, ignoreCase = true)
}

fun replaceChar(string: String, oldChar: Char, newChar: Char): String {
    return string.replace(oldChar, newChar)
}
