@file:JvmName("StringsShimKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package kotlin.text

import android.text.SpannableStringBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection

fun A(string: String, oldValue: String, newValue: String): String {
    return string.replace(oldValue, newValue)
}

fun B(string: String): CharSequence {
    return (string as CharSequence).reversed()
}

fun C(sequence: CharSequence, delimiters: CharArray): List<String> {
    return sequence.split(*delimiters)
}

fun D(sequence: CharSequence, delimiters: Array<String>): List<String> {
    return sequence.split(*delimiters)
}

fun E(string: String, prefix: String): Boolean {
    return string.startsWith(prefix, ignoreCase = true)
}

fun F(string: String, prefix: String, startIndex: Int): Boolean {
    return string.startsWith(prefix, startIndex, ignoreCase = true)
}

fun G(builder: SpannableStringBuilder, prefix: String): Boolean {
    return builder.startsWith(prefix)
}

fun H(sequence: CharSequence, char: Char): Boolean {
    return sequence.startsWith(char)
}

fun I(string: String, prefix: String): Boolean {
    return string.startsWith(prefix)
}

fun J(string: String, prefix: String, startIndex: Int): Boolean {
    return string.startsWith(prefix, startIndex)
}

fun K(builder: SpannableStringBuilder, range: IntRange): String {
    // The range end is inclusive, so 0..2 takes three chars.
    return builder.substring(range)
}

fun L(string: String, delimiter: Char): String {
    return string.substringAfter(delimiter)
}

fun M(string: String, delimiter: String): String {
    return string.substringAfter(delimiter)
}

fun N(string: String): String {
    // Yields "" when there is no dot; "a.tar.gz" gives "gz".
    return string.substringAfterLast('.', "")
}

fun O(string: String): String {
    // Yields "" when the string has no '#'.
    return string.substringAfterLast("#", "")
}

fun P(string: String, delimiter: Char): String {
    // Without the delimiter the whole string comes back, not an empty one.
    return string.substringAfterLast(delimiter)
}

fun Q(string: String, delimiter: String): String {
    return string.substringAfterLast(delimiter)
}

fun R(string: String, delimiter: Char): String {
    return string.substringBefore(delimiter)
}

fun S(string: String, delimiter: String): String {
    return string.substringBefore(delimiter)
}

fun T(string: String): String {
    // Cuts at the last dot, so "a.b.c" gives "a.b"; with no dot the whole string is returned.
    return string.substringBeforeLast(".")
}

fun U(string: String, delimiter: Char): String {
    return string.substringBeforeLast(delimiter)
}

fun V(sequence: CharSequence, builder: PersistentCollection.Builder<Char>) {
    sequence.toCollection(builder)
}

fun W(string: String): CharSequence {
    return (string as CharSequence).trimEnd()
}

fun X(string: String): String {
    // Strips everything up to "|" on each line and drops a blank first and last line.
    return string.trimMargin()
}

fun Y(string: String): CharSequence {
    return (string as CharSequence).trimStart()
}

fun a(builder: StringBuilder, vararg values: Any?) {
    builder.append(*values)
}

fun b(string: String, other: String): Int {
    return string.compareTo(other, ignoreCase = true)
}

fun c(sequence: CharSequence, char: Char): Boolean {
    return sequence.contains(char)
}

fun d(sequence: CharSequence, other: CharSequence): Boolean {
    return sequence.contains(other)
}

fun e(string: String): String {
    // An empty string yields "" rather than an exception.
    return string.drop(1)
}

fun f(sequence: CharSequence): Boolean {
    return sequence.endsWith(".xml")
}

fun g(sequence: CharSequence, char: Char): Boolean {
    return sequence.endsWith(char)
}

fun h(string: String, suffix: String): Boolean {
    return string.endsWith(suffix)
}

fun i(string: String?, other: String?): Boolean {
    // Two nulls compare equal, and a single null gives false.
    return string.equals(other, ignoreCase = true)
}

fun j(string: String?, other: String?): Boolean {
    return string.equals(other, ignoreCase = false)
}

fun k(string: String): IntRange {
    return string.indices
}

fun l(sequence: CharSequence, string: String, ignoreCase: Boolean): Int {
    return sequence.indexOf(string, 0, ignoreCase)
}

// Bit 1 of mask selects the default start index
fun m(sequence: CharSequence, char: Char, startIndex: Int, mask: Int): Int {
    return sequence.indexOf(char, if ((mask and 2) != 0) 0 else startIndex, false)
}

fun n(sequence: CharSequence, string: String, startIndex: Int, mask: Int): Int {
    return sequence.indexOf(string, if ((mask and 2) != 0) 0 else startIndex, false)
}

fun o(sequence: CharSequence, char: Char, startIndex: Int, mask: Int): Int {
    // Bit 1 of mask makes the backward search start at the last index.
    return sequence.lastIndexOf(char, if ((mask and 2) != 0) sequence.lastIndex else startIndex, false)
}

fun p(sequence: CharSequence, string: String, startIndex: Int, mask: Int): Int {
    return sequence.lastIndexOf(string, if ((mask and 2) != 0) sequence.lastIndex else startIndex, false)
}

fun q(string: String, strings: Collection<String>): Int {
    return string.lastIndexOfAny(strings)
}

fun r(string: String, length: Int): String {
    // Padding "42" to 5 gives "00042"; longer input is returned unchanged, and a negative length
    // throws.
    return string.padStart(length, '0')
}

fun s(string: String, thisOffset: Int, other: String, length: Int): Boolean {
    // Matching starts at offset 0 of other, and out-of-range offsets give false instead of
    // throwing.
    return string.regionMatches(thisOffset, other, 0, length, ignoreCase = true)
}

fun t(string: String, thisOffset: Int, other: String, otherOffset: Int, length: Int): Boolean {
    return string.regionMatches(thisOffset, other, otherOffset, length)
}

fun u(string: String, prefix: String): String {
    return string.removePrefix(prefix)
}

fun v(string: String): String {
    return string.removeSuffix("Client")
}

fun w(string: String): String {
    // Quotes are removed only if both ends have one, so a string quoted on one side stays
    // unchanged.
    return string.removeSurrounding("\"")
}

fun x(string: String, count: Int): String {
    // A count of 0 gives "", and a negative count throws.
    return string.repeat(count)
}

fun y(string: String, oldValue: String, newValue: String): String {
    return string.replace(oldValue, newValue, ignoreCase = true)
}

fun z(string: String, oldChar: Char, newChar: Char): String {
    return string.replace(oldChar, newChar)
}
