/*
 * Holds an interleaved I16 source, an interleaved S16 target, size and stride values, a short row
 * kernel, an int column kernel and a short scratch array, and replays them on each accept call.
 * Which of two ConvolveImageStandard_IL_MT routines runs is fixed at construction by the argument
 * order used. Each call passes the stored fields unchanged plus the int it receives, and shares
 * the same arrays by reference with every other call on the instance.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_IL_MT;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedS16;

import java.util.function.IntConsumer;

public final class InterleavedConvolveTaskI16S16 implements IntConsumer {
    /**
     * Only 0 or 1 is ever stored, so the default branch in accept serves mode 1 alone.
     */
    public final int mode;
    public final InterleavedI16 source;
    public final InterleavedS16 target;
    public final int stride;
    public final int width;
    public final int height;
    public final int dstStride;
    public final short[] kernelRow;
    /**
     * Row and column kernels have different element types, short and int, matching the parameters
     * of both routines.
     */
    public final int[] kernelCol;
    public final short[] scratch;

    /**
     * Target right after source gives mode 0; swapping it behind height picks the other overload
     * and the other routine.
     */
    public InterleavedConvolveTaskI16S16(InterleavedI16 source, InterleavedS16 target, int stride, int width, int height, int dstStride, short[] kernelRow, int[] kernelCol, short[] scratch) {
        this.mode = 0;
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

    /**
     * Stride right after source gives mode 1.
     */
    public InterleavedConvolveTaskI16S16(InterleavedI16 source, int stride, int width, int height, InterleavedS16 target, int dstStride, short[] kernelRow, int[] kernelCol, short[] scratch) {
        this.mode = 1;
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

    @Override
    public void accept(int value) {
        switch (this.mode) {
            // The fields go out in the same order in both branches; only the routine differs.
            case 0 -> ConvolveImageStandard_IL_MT.a(this.source, this.stride, this.width, this.height, this.target, this.dstStride, this.kernelRow, this.kernelCol, this.scratch, value);
            default -> ConvolveImageStandard_IL_MT.e(this.source, this.stride, this.width, this.height, this.target, this.dstStride, this.kernelRow, this.kernelCol, this.scratch, value);
        }
    }
}
