/*
 * Stores a double 2D kernel, a single-band double source and target, two offsets and row and
 * column double arrays, and passes them with accept's int to one of five
 * ConvolveImageUnrolled_SB_MT_F64_F64 routines. The caller supplies the mode directly, and it
 * fixes the routine for the instance's whole life. All branches pass identical arguments in
 * identical order, so the mode is the only thing that changes the outcome.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_F64_F64;
import boofcv.struct.convolve.Kernel2D_F64;
import boofcv.struct.image.GrayF64;

import java.util.function.IntConsumer;

public final class UnrolledKernelTaskF64 implements IntConsumer {
    /**
     * Values 0 to 3 select named branches; anything else, negative or larger, goes to the default.
     */
    public final int mode;
    public final Kernel2D_F64 kernel;
    public final GrayF64 source;
    public final GrayF64 target;
    public final int srcOffset;
    public final int dstOffset;
    public final double[] rowKernel;
    public final double[] colKernel;

    /**
     * Mode is stored as given, so 5 or -2 both behave like 4.
     */
    public UnrolledKernelTaskF64(Kernel2D_F64 kernel, GrayF64 source, int srcOffset, GrayF64 target, int dstOffset, double[] rowKernel, double[] colKernel, int mode) {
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
            case 0 -> ConvolveImageUnrolled_SB_MT_F64_F64.b(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            case 1 -> ConvolveImageUnrolled_SB_MT_F64_F64.d(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            case 2 -> ConvolveImageUnrolled_SB_MT_F64_F64.a(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            case 3 -> ConvolveImageUnrolled_SB_MT_F64_F64.f(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            // Handles every mode outside 0 to 3.
            default -> ConvolveImageUnrolled_SB_MT_F64_F64.k(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
        }
    }
}
