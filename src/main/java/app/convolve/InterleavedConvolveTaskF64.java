/*
 * Packages one interleaved double-precision source image, a target image, three ints, a row and a
 * column kernel array and a scratch array into an IntConsumer, so one int can later drive a call
 * into ConvolveImageStandard_IL_MT. The constructor used fixes the mode, and accept forwards every
 * stored field plus its int argument to the routine that mode picks. Nothing is copied: the images
 * and arrays are held by reference, so every call on one instance reads and writes the same
 * objects.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_IL_MT;
import boofcv.struct.image.InterleavedF64;

import java.util.function.IntConsumer;

public final class InterleavedConvolveTaskF64 implements IntConsumer {
    /**
     * Set only by the constructors, to 0 or 1; accept sends anything other than 0 to the default
     * branch.
     */
    public final int mode;
    public final InterleavedF64 source;
    public final InterleavedF64 target;
    public final int stride;
    public final int width;
    public final int height;
    public final int dstStride;
    public final double[] rowKernel;
    public final double[] colKernel;
    public final double[] scratch;

    /**
     * Chosen when stride directly follows source; this argument order yields mode 0.
     */
    public InterleavedConvolveTaskF64(InterleavedF64 source, int stride, int width, int height, InterleavedF64 target, int dstStride, double[] rowKernel, double[] colKernel, double[] scratch) {
        this.mode = 0;
        this.source = source;
        this.stride = stride;
        this.width = width;
        this.height = height;
        this.target = target;
        this.dstStride = dstStride;
        this.rowKernel = rowKernel;
        this.colKernel = colKernel;
        this.scratch = scratch;
    }

    /**
     * Both overloads take the same parameter types, so only where target sits, second here, tells
     * them apart and yields mode 1.
     */
    public InterleavedConvolveTaskF64(InterleavedF64 source, InterleavedF64 target, int stride, int width, int height, int dstStride, double[] rowKernel, double[] colKernel, double[] scratch) {
        this.mode = 1;
        this.source = source;
        this.target = target;
        this.stride = stride;
        this.width = width;
        this.height = height;
        this.dstStride = dstStride;
        this.rowKernel = rowKernel;
        this.colKernel = colKernel;
        this.scratch = scratch;
    }

    /**
     * The int argument always goes last, after the fields in one fixed order for both modes.
     */
    @Override
    public void accept(int value) {
        switch (this.mode) {
            case 0 -> ConvolveImageStandard_IL_MT.H(this.source, this.stride, this.width, this.height, this.target, this.dstStride, this.rowKernel, this.colKernel, this.scratch, value);
            default -> ConvolveImageStandard_IL_MT.B(this.source, this.stride, this.width, this.height, this.target, this.dstStride, this.rowKernel, this.colKernel, this.scratch, value);
        }
    }
}
