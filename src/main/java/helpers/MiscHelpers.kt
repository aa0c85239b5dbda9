/*
 * Groups helpers for index arithmetic on row-major image buffers, joining strings into builders or
 * buffers, debug logging, and applying a function to one array element. Each call works only on
 * its arguments and keeps no state of its own. The nested Printable object reaches a protected
 * MXParser method by subclassing it.
 */
package helpers

import boofcv.struct.image.GrayS32
import boofcv.struct.image.GrayS64
import boofcv.struct.image.GrayS8
import boofcv.struct.image.ImageBase

import com.zoho.sheet.android.utils.ZSLogger

import java.util.Random

import org.ejml.FancyPrint
import org.webrtc.Logging
import org.xmlpull.mxp1.MXParser

object MiscHelpers {

    fun appendPrinted(print: FancyPrint, value: Double, builder: StringBuilder, suffix : String){
        builder.append(print.p(value)).append(suffix)

    }
    /**
     * Example: offset 10, base 4, mul 2 and index 20 give 20 - (10 - 4 + 2) = 12.
     */
    fun subtractOffset(offset: Int, base: Int, mul: Int, index: Int): Int{return (index - (offset - base + mul))}

    /**
     * Row-major index: width 100, y 2, xStart 5, index 3 and offset 1 give 200 + 5 + 3 - 1 = 207.
     */
    fun computeLinearIndex(width: Int, y: Int, xStart: Int, index: Int, offset: Int): Int{

        return width * y + xStart + index - offset
    }

    fun logDebugConcat(text: String, value: String, logText: String) {
        Logging.d(logText, text + value)
    }

    /**
     * nextFloat lies in [0, 1), so with a positive a the result lies in [b, b + a); a 2 and b 5
     * give 5 up to just under 7.
     */
    fun randomInRange(random: Random, a: Float, b: Float): Float {
        return b+random.nextFloat()*a
    }

    /**
     * JvmStatic lets Java call this as a static method without going through INSTANCE.
     */
    @JvmStatic
    fun linearIndexMinus(width: Int, y: Int, offset: Int, stride: Int): Int {
        return width * y + offset - stride
    }

    fun linearIndexPlus(width: Int, y: Int, offset: Int, index: Int, offset2: Int): Int {
        return width * y + offset + index + offset2
    }

    /**
     * Stride, not width, steps between rows, so row padding is stepped over; stride 8, y 2 and x 3
     * give 19.
     */
    fun pixelIndex32(image: GrayS32, y: Int, x: Int): Int {
        return image.stride * y + x
    }

    fun pixelIndex64(image: GrayS64, y: Int, x: Int): Int {
        return image.stride * y + x
    }

    fun pixelIndex8(image: GrayS8, y: Int, x: Int): Int {
        return image.stride * y + x
    }

    fun checkedLength(source: CharSequence, sourceName: String, transform: Function1<*, *>, transformName: String) =
        source.length

    /**
     * toUInt keeps the bits, so a negative rhs wraps: 5u plus -1 adds 4294967295u and overflows
     * modulo 2^32 to 4u.
     */
    fun addUnsigned(lhs: UInt, rhs: Int) = lhs + rhs.toUInt()

    /**
     * For 0..9 the inclusive end is 9, so offset 1 gives 10.
     */
    fun endPlus(x: IntRange, offset: Int) = x.endInclusive + offset

    fun applyToChar(array: CharSequence, index: Int, transformer: Function1<kotlin.Char, kotlin.Any?>) =
        transformer(array[index])

    fun applyToUByte(array: UByteArray, index: Int, transformer: Function1<kotlin.UByte, kotlin.Any?>) =
        transformer(array[index])

    fun applyToUInt(array: UIntArray, index: Int, transformer: Function1<kotlin.UInt, kotlin.Any?>) =
        transformer(array[index])

    fun applyToULong(array: ULongArray, index: Int, transformer: Function1<kotlin.ULong, kotlin.Any?>) =
        transformer(array[index])

    fun applyToUShort(array: UShortArray, index: Int, transformer: Function1<kotlin.UShort, kotlin.Any?>) =
        transformer(array[index])

    /**
     * Appends the runtime class's simple name, so "Foo" with a GrayU8 image gives "FooGrayU8".
     */
    fun prefixWithImageType(firstOrNull: ImageBase<*>, clName: String) = clName + firstOrNull::class.java.simpleName

    fun concatStrings(firstValue: String, secondValue: String) =
        StringBuffer(firstValue)
            .append(secondValue)
            .toString()

    fun concatThree(a: String, b: String, c: String) =
        StringBuffer(a)
            .append(b)
            .append(c)
            .toString()

    /**
     * Returns the whole buffer's text, not only the appended part.
     */
    fun appendAll(sb: StringBuffer, prefix: String, index: Int, suffix: String) =
        sb.append(prefix + index + suffix).toString()

    fun appendPrintable(parser: MXParser, ch: Char, sb: StringBuffer) =
        sb.append(Printable.of(ch)).toString()

    /** MXParser.printable is protected, so only a subclass reaches it; it reads no parser state. */
    private object Printable : MXParser() {
        fun of(ch: Char): String = printable(ch)
    }

    fun newConcatBuffer(prefix: String, mid: String, suffix: String) =
        StringBuffer(prefix).append(mid).append(suffix)

    /**
     * Any list already under key is replaced, and the new empty list is returned so the caller can
     * fill it.
     */
    fun putNewList(list: LinkedHashMap<Any, ArrayList<Any>>, key: Any) =
        arrayListOf<Any>().also { list.put(key, it) }

    fun iteratorOf(inputs: Sequence<*>, inputsName: String, transform: Function1<*, *>, transformName: String) =
        inputs.iterator()

    /**
     * noImpl always throws, so the Nothing return type means no call returns normally; the
     * suppression lets this reach that internal function.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun noImplException(): Nothing = kotlinx.coroutines.flow.noImpl()

    fun logDebugInt(text : String, value: Int, logText: String){
        Logging.d(logText, text+value)
    }
    @JvmStatic
    fun logDebugZs(text: String, value : String?, logText: String) {
        ZSLogger.LOGD(logText, text + value)
    }

    /**
     * A null value is appended as "null" by the Any? overload of append.
     */
    fun appendAllValues(builder: StringBuilder, prefix: String, name: String, value: Int?, suffix: String) {
        builder.append(prefix)
            .append(name)
            .append(value)
            .append(suffix)
    }

}
