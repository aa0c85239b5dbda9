/*
 * Wraps one of two ImplEnhanceHistogram_MT bodies as an IntRangeConsumer, so each call covers an
 * index range from..to rather than a single index. The constructor stores a shared IWorkArrays,
 * the input and output images, four ints and a mode. accept passes them, then the range, to the
 * chosen body.
 */
package app.imagefilter.tasks;

import boofcv.alg.enhance.impl.ImplEnhanceHistogram_MT;
import boofcv.concurrency.IWorkArrays;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

/**
 * Range task for GrayU16 or GrayU8 histogram bodies; the mode selects which runs.
 */
public final class HistogramRangeTask implements IntRangeConsumer {
    public final int mode;
    public final IWorkArrays work;
    public final GrayI srcGray;
    public final int paramA;
    public final int paramB;
    public final GrayI dstGray;
    public final int paramC;
    public final int paramD;

    /**
     * The height and weight arguments become paramA and paramB, and i0 and i1 become paramC and
     * paramD. The body receives them in that order.
     */
    public HistogramRangeTask(IWorkArrays work, GrayI input, int height, int weight, GrayI output, int i0, int i1, int mode) {
        this.mode = mode;
        this.work = work;
        this.srcGray = input;
        this.paramA = height;
        this.paramB = weight;
        this.dstGray = output;
        this.paramC = i0;
        this.paramD = i1;
    }

    @Override
    public final void accept(int from, int to) {
        // Mode 0 casts both images to GrayU16 and runs i. Any other value casts them to GrayU8 and
        // runs d. The stored images must match the mode, or the cast throws ClassCastException.
        switch (this.mode) {
            case 0: {
                ImplEnhanceHistogram_MT.i(this.work, (GrayU16) this.srcGray, this.paramA, this.paramB, (GrayU16) this.dstGray, this.paramC, this.paramD, from, to);
                return;
            }
            default: {
                ImplEnhanceHistogram_MT.d(this.work, (GrayU8) this.srcGray, this.paramA, this.paramB, (GrayU8) this.dstGray, this.paramC, this.paramD, from, to);
            }
        }
    }
}
