/*
 * Holds two single-band double images, an offset, a stride and a double scale, and on each accept
 * call passes them with the call's int to a routine in ImplConvolveMean_MT or
 * ImplAverageDownSampleN_MT. Which class receives the call is set by the constructor argument
 * order.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ImplConvolveMean_MT;
import boofcv.alg.filter.misc.ImplAverageDownSampleN_MT;
import boofcv.struct.image.GrayF64;

import java.util.function.IntConsumer;

public final class MeanDownsampleTaskF64 implements IntConsumer {
    public final int mode;
    public final GrayF64 source;
    public final GrayF64 target;
    public final int stride;
    public final int offset;
    public final double scale;

    /**
     * Leading with source and target selects mode 0 and ImplConvolveMean_MT.
     */
    public MeanDownsampleTaskF64(GrayF64 source, GrayF64 target, int offset, int stride, double scale) {
        this.mode = 0;
        this.source = source;
        this.target = target;
        this.stride = stride;
        this.offset = offset;
        this.scale = scale;
    }

    /**
     * Leading with offset selects mode 1 and ImplAverageDownSampleN_MT.
     */
    public MeanDownsampleTaskF64(int offset, GrayF64 source, int stride, GrayF64 target, double scale) {
        this.mode = 1;
        this.offset = offset;
        this.source = source;
        this.stride = stride;
        this.target = target;
        this.scale = scale;
    }

    @Override
    public void accept(int value) {
        // Argument order is the same in both branches; only the target class and method differ.
        switch (this.mode) {
            case 0 -> ImplConvolveMean_MT.i(this.offset, this.source, this.stride, this.target, this.scale, value);
            default -> ImplAverageDownSampleN_MT.g(this.offset, this.source, this.stride, this.target, this.scale, value);
        }
    }
}
