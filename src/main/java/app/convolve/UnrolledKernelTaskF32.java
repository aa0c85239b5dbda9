/*
 * Stores a float 2D kernel, a single-band float source and target, two offsets and row and column
 * float arrays, and forwards them with accept's int to one of five
 * ConvolveImageUnrolled_SB_MT_F32_F32 routines. The mode comes straight from the caller and fixes
 * the routine for the life of the instance. Every routine gets the same arguments in the same
 * order, so only the mode decides what runs.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_F32_F32;
import boofcv.struct.convolve.Kernel2D_F32;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

public final class UnrolledKernelTaskF32 implements IntConsumer {
    /**
     * Values 0 to 3 each name one routine; any other value, including negatives, reaches the
     * default branch.
     */
    public final int mode;
    public final Kernel2D_F32 kernel;
    public final GrayF32 source;
    public final GrayF32 target;
    public final int srcOffset;
    public final int dstOffset;
    public final float[] rowKernel;
    public final float[] colKernel;

    /**
     * No check on mode; for example a mode of 7 behaves exactly like 4.
     */
    public UnrolledKernelTaskF32(Kernel2D_F32 kernel, GrayF32 source, int srcOffset, GrayF32 target, int dstOffset, float[] rowKernel, float[] colKernel, int mode) {
        this.mode = mode;
        this.kernel = kernel;
        this.source = source;
        this.srcOffset = srcOffset;
        this.target = target;
        this.dstOffset = dstOffset;
        this.rowKernel = rowKernel;
        this.colKernel = colKernel;
    }

    @Override
    public void accept(int value) {
        switch (this.mode) {
            case 0 -> ConvolveImageUnrolled_SB_MT_F32_F32.a(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            case 1 -> ConvolveImageUnrolled_SB_MT_F32_F32.l(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            case 2 -> ConvolveImageUnrolled_SB_MT_F32_F32.g(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            case 3 -> ConvolveImageUnrolled_SB_MT_F32_F32.f(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            // Catches every mode outside 0 to 3.
            default -> ConvolveImageUnrolled_SB_MT_F32_F32.i(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
        }
    }
}
