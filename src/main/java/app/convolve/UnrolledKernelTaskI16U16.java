/*
 * Stores an S32 2D kernel, a signed 16-bit source, an unsigned 16-bit target, two offsets and
 * short row and column arrays, and forwards them with accept's int to one of five
 * ConvolveImageUnrolled_SB_MT_U16_I16 routines. The mode is supplied by the caller and fixes the
 * routine for the life of the instance. The arguments are the same in every branch, so the mode
 * alone decides what runs.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_U16_I16;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

public final class UnrolledKernelTaskI16U16 implements IntConsumer {
    /**
     * 0 to 3 map to named routines; any other value uses the default branch.
     */
    public final int mode;
    public final Kernel2D_S32 kernel;
    public final GrayI16 source;
    public final GrayU16 target;
    public final int srcOffset;
    public final int dstOffset;
    public final short[] rowKernel;
    public final short[] colKernel;

    /**
     * Stores mode as given without a range check, so 9 behaves like 4.
     */
    public UnrolledKernelTaskI16U16(Kernel2D_S32 kernel, GrayI16 source, int srcOffset, GrayU16 target, int dstOffset, short[] rowKernel, short[] colKernel, int mode) {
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
            case 0 -> ConvolveImageUnrolled_SB_MT_U16_I16.k(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            case 1 -> ConvolveImageUnrolled_SB_MT_U16_I16.i(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            case 2 -> ConvolveImageUnrolled_SB_MT_U16_I16.d(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            case 3 -> ConvolveImageUnrolled_SB_MT_U16_I16.b(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
            // Reached for every mode other than 0 to 3.
            default -> ConvolveImageUnrolled_SB_MT_U16_I16.h(this.kernel, this.source, this.srcOffset, this.target, this.dstOffset, this.rowKernel, this.colKernel, value);
        }
    }
}
