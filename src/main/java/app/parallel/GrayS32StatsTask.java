/*
 * Pairs a GrayS32 image with an int value so that one of two ImplImageStatistics_MT routines can
 * be invoked per index through IntProducerNumber, returning the routine's Number.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayS32;

public final class GrayS32StatsTask implements IntProducerNumber {

    public final GrayS32 image;
    public final int value;
    public final int mode;

    public GrayS32StatsTask(GrayS32 image, int value, int mode) {
        this.mode = mode;
        this.image = image;
        this.value = value;
    }

    @Override
    public Number accept(int index) {
        // Mode 0 calls E0; any other mode calls k.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.E0(this.image, this.value, index);
            default:
                return ImplImageStatistics_MT.k(this.image, this.value, index);
        }
    }
}
