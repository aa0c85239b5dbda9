/*
 * Keeps a single-band float source and target, two strides, a float row kernel, three float
 * parameters and a scratch array, and calls one of two ConvolveImageUnrolled_SB_MT_F32_F32
 * routines with them plus the int given to accept. The constructor argument order decides which
 * routine is bound, and the arrays are held by reference so every call shares them.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_F32_F32;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

public final class UnrolledConvolveTaskF32 implements IntConsumer {
    /**
     * Only 0 or 1 is stored; accept sends 1 to its default branch.
     */
    public final int mode;
    public final GrayF32 source;
    public final GrayF32 target;
    public final int stride;
    public final int dstStride;
    public final float[] rowKernel;
    /**
     * minValue, maxValue and scale are passed through unchanged; this class does not check them
     * against each other.
     */
    public final float minValue;
    public final float maxValue;
    public final float scale;
    public final float[] scratch;

    /**
     * Target straight after source selects mode 0.
     */
    public UnrolledConvolveTaskF32(GrayF32 source, GrayF32 target, int stride, int dstStride, float[] rowKernel, float minValue, float maxValue, float scale, float[] scratch) {
        this.mode = 0;
        this.source = source;
        this.target = target;
        this.stride = stride;
        this.dstStride = dstStride;
        this.rowKernel = rowKernel;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.scale = scale;
        this.scratch = scratch;
    }

    /**
     * Stride straight after source selects mode 1; the types match the other overload, so only
     * position differs.
     */
    public UnrolledConvolveTaskF32(GrayF32 source, int stride, GrayF32 target, int dstStride, float[] rowKernel, float minValue, float maxValue, float scale, float[] scratch) {
        this.mode = 1;
        this.source = source;
        this.stride = stride;
        this.target = target;
        this.dstStride = dstStride;
        this.rowKernel = rowKernel;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.scale = scale;
        this.scratch = scratch;
    }

    @Override
    public void accept(int value) {
        // Both branches forward the same ten arguments in the same order.
        switch (this.mode) {
            case 0 -> ConvolveImageUnrolled_SB_MT_F32_F32.d(this.source, this.stride, this.target, this.dstStride, this.rowKernel, this.minValue, this.maxValue, this.scale, this.scratch, value);
            default -> ConvolveImageUnrolled_SB_MT_F32_F32.k(this.source, this.stride, this.target, this.dstStride, this.rowKernel, this.minValue, this.maxValue, this.scale, this.scratch, value);
        }
    }
}
