/*
 * Holds a signed 16-bit source, an unsigned 16-bit target, two strides, a short row kernel, a
 * width and height, an int scale and a short scratch array, and forwards them with accept's int to
 * one of two ConvolveImageUnrolled_SB_MT_U16_I16 routines. Which routine is used is fixed by the
 * constructor argument order, and every call on one instance shares the same arrays and images.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_U16_I16;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

public final class UnrolledConvolveTaskI16U16 implements IntConsumer {
    /**
     * Either 0 or 1; the default branch in accept handles 1.
     */
    public final int mode;
    public final GrayI16 source;
    public final GrayU16 target;
    public final int stride;
    public final int dstStride;
    public final short[] rowKernel;
    public final int width;
    public final int height;
    public final int scale;
    public final short[] scratch;

    /**
     * Target right after source selects mode 0.
     */
    public UnrolledConvolveTaskI16U16(GrayI16 source, GrayU16 target, int stride, int dstStride, short[] rowKernel, int width, int height, int scale, short[] scratch) {
        this.mode = 0;
        this.source = source;
        this.target = target;
        this.stride = stride;
        this.dstStride = dstStride;
        this.rowKernel = rowKernel;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.scratch = scratch;
    }

    /**
     * Stride right after source selects mode 1; the two overloads share the same types, so
     * position alone separates them.
     */
    public UnrolledConvolveTaskI16U16(GrayI16 source, int stride, GrayU16 target, int dstStride, short[] rowKernel, int width, int height, int scale, short[] scratch) {
        this.mode = 1;
        this.source = source;
        this.stride = stride;
        this.target = target;
        this.dstStride = dstStride;
        this.rowKernel = rowKernel;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.scratch = scratch;
    }

    @Override
    public void accept(int value) {
        // Argument order is identical in both branches; only the routine changes.
        switch (this.mode) {
            case 0 -> ConvolveImageUnrolled_SB_MT_U16_I16.a(this.source, this.stride, this.target, this.dstStride, this.rowKernel, this.width, this.height, this.scale, this.scratch, value);
            default -> ConvolveImageUnrolled_SB_MT_U16_I16.g(this.source, this.stride, this.target, this.dstStride, this.rowKernel, this.width, this.height, this.scale, this.scratch, value);
        }
    }
}
