/*
 * Captures an interleaved I16 source, an interleaved U16 target, strides, sizes, a short row
 * kernel, an int column kernel and a short scratch array, then replays them on each accept call.
 * The argument order of the constructor decides which of two ConvolveImageStandard_IL_MT routines
 * accept calls. Arrays and images are held by reference, so each call works on the same objects;
 * the int handed to accept is appended as the last argument.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_IL_MT;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedU16;

import java.util.function.IntConsumer;

public final class InterleavedConvolveTaskI16U16 implements IntConsumer {
    /**
     * Only 0 or 1 is stored; the default branch therefore serves exactly mode 1.
     */
    public final int mode;
    public final InterleavedI16 source;
    public final InterleavedU16 target;
    public final int stride;
    public final int width;
    public final int height;
    public final int dstStride;
    public final short[] kernelRow;
    public final int[] kernelCol;
    public final short[] scratch;

    /**
     * Stride placed straight after source selects mode 0.
     */
    public InterleavedConvolveTaskI16U16(InterleavedI16 source, int stride, int width, int height, InterleavedU16 target, int dstStride, short[] kernelRow, int[] kernelCol, short[] scratch) {
        this.mode = 0;
        this.source = source;
        this.stride = stride;
        this.width = width;
        this.height = height;
        this.target = target;
        this.dstStride = dstStride;
        this.kernelRow = kernelRow;
        this.kernelCol = kernelCol;
        this.scratch = scratch;
    }

    /**
     * Target placed straight after source selects mode 1; both overloads share the same types, so
     * position alone picks the routine.
     */
    public InterleavedConvolveTaskI16U16(InterleavedI16 source, InterleavedU16 target, int stride, int width, int height, int dstStride, short[] kernelRow, int[] kernelCol, short[] scratch) {
        this.mode = 1;
        this.source = source;
        this.target = target;
        this.stride = stride;
        this.width = width;
        this.height = height;
        this.dstStride = dstStride;
        this.kernelRow = kernelRow;
        this.kernelCol = kernelCol;
        this.scratch = scratch;
    }

    @Override
    public void accept(int value) {
        // Both branches pass identical arguments; only the invoked routine changes.
        switch (this.mode) {
            case 0 -> ConvolveImageStandard_IL_MT.q(this.source, this.stride, this.width, this.height, this.target, this.dstStride, this.kernelRow, this.kernelCol, this.scratch, value);
            default -> ConvolveImageStandard_IL_MT.t(this.source, this.stride, this.width, this.height, this.target, this.dstStride, this.kernelRow, this.kernelCol, this.scratch, value);
        }
    }
}
