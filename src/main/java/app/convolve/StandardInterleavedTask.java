/*
 * Dispatches a per-row call y to one of four static routines of ConvolveImageStandard_IL_MT. The
 * images and data arrays are kept under general types (InterleavedInteger, Object) so one class
 * serves several pixel types. The general constructor takes variant from the caller, and the
 * InterleavedS32 constructor fixes it at 0. accept casts the stored fields back to the concrete
 * types of the chosen variant, so the constructor arguments have to match those types. Variant 0
 * is S32 to S32 with int[] data, 1 is I16 to S16 with short[], 2 is I8 to U8 with byte[], and any
 * other value is I16 to U16 with short[].
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_IL_MT;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedInteger;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final class StandardInterleavedTask implements IntConsumer {

    // picks the routine that accept() calls and the array types it casts to
    public final int variant;
    /**
     * Held as InterleavedInteger so that any integer interleaved image fits here; accept narrows
     * it with the cast its variant requires.
     */
    public final InterleavedInteger src;
    public final int offSrc, imgWidth, imgHeight, numBands;
    public final InterleavedInteger dst;
    public final Kernel2D_S32 kernel;
    /**
     * srcData and dstData are typed Object because their element type depends on variant. A
     * mismatch, such as a byte[] under variant 1, passes construction and fails only when accept
     * casts it, with a ClassCastException.
     */
    public final Object srcData;
    public final int[] buffer;
    public final Object dstData;
    public final int rowStart, rowEnd;

    /**
     * The caller's variant is stored without any check. A value outside 0 to 2, such as 7 or -1,
     * runs the default branch and its InterleavedI16/InterleavedU16 casts.
     */
    public StandardInterleavedTask(InterleavedInteger src, int offSrc, int imgWidth, int imgHeight, int numBands, InterleavedInteger dst, Kernel2D_S32 kernel,
                                   Object srcData, int[] buffer, Object dstData, int rowStart, int rowEnd, int variant) {
        this.variant = variant;
        this.src = src;
        this.offSrc = offSrc;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.numBands = numBands;
        this.dst = dst;
        this.kernel = kernel;
        this.srcData = srcData;
        this.buffer = buffer;
        this.dstData = dstData;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
    }

    /**
     * With typed parameters, a wrong image or array type is a compile error rather than a later
     * cast failure; these types match variant 0.
     */
    public StandardInterleavedTask(InterleavedS32 src, int offSrc, int imgWidth, int imgHeight, int numBands, InterleavedS32 dst, Kernel2D_S32 kernel, int[] buffer,
                                   int[] srcData, int[] dstData, int rowStart, int rowEnd) {
        this.variant = 0;
        this.src = src;
        this.offSrc = offSrc;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.numBands = numBands;
        this.dst = dst;
        this.kernel = kernel;
        this.srcData = srcData;
        this.buffer = buffer;
        this.dstData = dstData;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
    }

    @Override
    public void accept(int y) {
        switch (variant) {
            case 0: {
                // Variant 0 passes buffer before srcData and dstData, while the other branches
                // pass srcData, buffer, dstData. Keep this order when editing: buffer and srcData
                // are both int[] here, so swapping them would still compile.
                ConvolveImageStandard_IL_MT.j((InterleavedS32) src, offSrc, imgWidth, imgHeight, numBands, (InterleavedS32) dst, kernel, buffer, (int[]) srcData, (int[]) dstData, rowStart, rowEnd, y);
                break;
            }
            case 1: {
                ConvolveImageStandard_IL_MT.l((InterleavedI16) src, offSrc, imgWidth, imgHeight, numBands, (InterleavedS16) dst, kernel, (short[]) srcData, buffer, (short[]) dstData, rowStart, rowEnd, y);
                break;
            }
            case 2: {
                ConvolveImageStandard_IL_MT.i((InterleavedI8) src, offSrc, imgWidth, imgHeight, numBands, (InterleavedU8) dst, kernel, (byte[]) srcData, buffer, (byte[]) dstData, rowStart, rowEnd, y);
                break;
            }
            default: {
                ConvolveImageStandard_IL_MT.p((InterleavedI16) src, offSrc, imgWidth, imgHeight, numBands, (InterleavedU16) dst, kernel, (short[]) srcData, buffer, (short[]) dstData, rowStart, rowEnd, y);
                break;
            }
        }
    }
}
