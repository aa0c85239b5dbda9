/*
 * Captures two single-band float images, an offset, a stride and a float scale, and on each accept
 * call hands them with the call's int to one routine in either ImplConvolveMean_MT or
 * ImplAverageDownSampleN_MT. The constructor argument order chooses which of the two classes is
 * used.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ImplConvolveMean_MT;
import boofcv.alg.filter.misc.ImplAverageDownSampleN_MT;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

public final class MeanDownsampleTaskF32 implements IntConsumer {
    public final int mode;
    public final GrayF32 source;
    public final GrayF32 target;
    public final int stride;
    public final int offset;
    public final float scale;

    /**
     * Source then target first yields mode 0, routed to ImplConvolveMean_MT.
     */
    public MeanDownsampleTaskF32(GrayF32 source, GrayF32 target, int offset, int stride, float scale) {
        this.mode = 0;
        this.source = source;
        this.target = target;
        this.stride = stride;
        this.offset = offset;
        this.scale = scale;
    }

    /**
     * Offset first yields mode 1, routed to ImplAverageDownSampleN_MT.
     */
    public MeanDownsampleTaskF32(int offset, GrayF32 source, int stride, GrayF32 target, float scale) {
        this.mode = 1;
        this.offset = offset;
        this.source = source;
        this.stride = stride;
        this.target = target;
        this.scale = scale;
    }

    @Override
    public void accept(int value) {
        // Both routines receive the fields in one fixed order: offset, source, stride, target,
        // scale, then the int.
        switch (this.mode) {
            case 0 -> ImplConvolveMean_MT.g(this.offset, this.source, this.stride, this.target, this.scale, value);
            default -> ImplAverageDownSampleN_MT.u(this.offset, this.source, this.stride, this.target, this.scale, value);
        }
    }
}
