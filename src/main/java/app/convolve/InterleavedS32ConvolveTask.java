/*
 * Gathers an interleaved S32 source and target, offsets, sizes, two int kernels, an int border
 * array and a row range, and forwards all of them plus the int given to accept to one of two
 * ConvolveImageStandard_IL_MT routines. The constructor argument order sets the mode, which in
 * turn fixes the routine for the life of the instance. Images and arrays are shared by reference
 * across every call on one instance. Only the int argument varies between calls; rowStart and
 * rowEnd stay fixed.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_IL_MT;
import boofcv.struct.image.InterleavedS32;

import java.util.function.IntConsumer;

public final class InterleavedS32ConvolveTask implements IntConsumer {
    /**
     * Either 0 or 1; accept treats every nonzero value as the default branch.
     */
    public final int mode;
    public final InterleavedS32 source;
    public final InterleavedS32 target;
    public final int srcOffset;
    public final int width;
    public final int height;
    public final int dstOffset;
    public final int[] kernelRow;
    public final int[] kernelCol;
    public final int[] border;
    /**
     * Passed through untouched alongside the int argument; this class never compares or uses
     * either bound.
     */
    public final int rowStart;
    public final int rowEnd;

    /**
     * srcOffset directly after source selects mode 0.
     */
    public InterleavedS32ConvolveTask(InterleavedS32 source, int srcOffset, int width, int height, InterleavedS32 target, int dstOffset, int[] kernelRow, int[] kernelCol, int[] border, int rowStart, int rowEnd) {
        this.mode = 0;
        this.source = source;
        this.srcOffset = srcOffset;
        this.width = width;
        this.height = height;
        this.target = target;
        this.dstOffset = dstOffset;
        this.kernelRow = kernelRow;
        this.kernelCol = kernelCol;
        this.border = border;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
    }

    /**
     * target directly after source selects mode 1; the two overloads share parameter types, so
     * position is all that separates them.
     */
    public InterleavedS32ConvolveTask(InterleavedS32 source, InterleavedS32 target, int srcOffset, int width, int height, int dstOffset, int[] kernelRow, int[] kernelCol, int[] border, int rowStart, int rowEnd) {
        this.mode = 1;
        this.source = source;
        this.target = target;
        this.srcOffset = srcOffset;
        this.width = width;
        this.height = height;
        this.dstOffset = dstOffset;
        this.kernelRow = kernelRow;
        this.kernelCol = kernelCol;
        this.border = border;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
    }

    @Override
    public void accept(int value) {
        // Both branches send the same twelve arguments in the same order.
        switch (this.mode) {
            case 0 -> ConvolveImageStandard_IL_MT.f(this.source, this.srcOffset, this.width, this.height, this.target, this.dstOffset, this.kernelRow, this.kernelCol, this.border, this.rowStart, this.rowEnd, value);
            default -> ConvolveImageStandard_IL_MT.z(this.source, this.srcOffset, this.width, this.height, this.target, this.dstOffset, this.kernelRow, this.kernelCol, this.border, this.rowStart, this.rowEnd, value);
        }
    }
}
