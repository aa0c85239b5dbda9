/*
 * Stores a signed 8-bit source image, an unsigned 8-bit target, an offset, a stride and a width
 * and height, and routes each accept call to one of three routines across ImplConvolveMean_MT and
 * ImplAverageDownSampleN_MT. Three constructors with the same parameter types in different orders
 * set the mode, and nothing else distinguishes them. Every routine receives the fields in one
 * fixed order followed by the call's int.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ImplConvolveMean_MT;
import boofcv.alg.filter.misc.ImplAverageDownSampleN_MT;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class MeanDownsampleTaskI8U8 implements IntConsumer {
    /**
     * Stored as 0, 1 or 2, but the constructors are declared in the order 0, 2, 1, so declaration
     * order is not mode order.
     */
    public final int mode;
    public final GrayI8 source;
    public final GrayU8 target;
    public final int stride;
    public final int width;
    public final int height;
    public final int offset;

    /**
     * Target first selects mode 0, sent to ImplConvolveMean_MT.
     */
    public MeanDownsampleTaskI8U8(GrayU8 target, GrayI8 source, int offset, int stride, int width, int height) {
        this.mode = 0;
        this.target = target;
        this.source = source;
        this.offset = offset;
        this.stride = stride;
        this.width = width;
        this.height = height;
    }

    /**
     * Offset, source, target order selects mode 2, which accept handles in its default branch.
     */
    public MeanDownsampleTaskI8U8(int offset, GrayI8 source, GrayU8 target, int stride, int width, int height) {
        this.mode = 2;
        this.offset = offset;
        this.source = source;
        this.target = target;
        this.stride = stride;
        this.width = width;
        this.height = height;
    }

    /**
     * Offset, source, stride order selects mode 1.
     */
    public MeanDownsampleTaskI8U8(int offset, GrayI8 source, int stride, GrayU8 target, int width, int height) {
        this.mode = 1;
        this.offset = offset;
        this.source = source;
        this.width = width;
        this.target = target;
        this.height = height;
        this.stride = stride;
    }

    @Override
    public void accept(int value) {
        switch (this.mode) {
            case 0 -> ImplConvolveMean_MT.b(this.offset, this.source, this.stride, this.target, this.width, this.height, value);
            case 1 -> ImplAverageDownSampleN_MT.m(this.offset, this.source, this.stride, this.target, this.width, this.height, value);
            // Serves mode 2, the only other value a constructor stores.
            default -> ImplAverageDownSampleN_MT.n(this.offset, this.source, this.stride, this.target, this.width, this.height, value);
        }
    }
}
