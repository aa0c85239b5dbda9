/*
 * Pairs a GrayS8 image with an int value so that each accept(index) call runs one of two
 * ImplImageStatistics_MT routines and returns its Number.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayS8;

public final class GrayS8StatsTask implements IntProducerNumber {

    public final GrayS8 image;
    public final int value;
    public final int mode;

    public GrayS8StatsTask(GrayS8 image, int value, int mode) {
        this.mode = mode;
        this.image = image;
        this.value = value;
    }

    @Override
    public Number accept(int index) {
        // Only mode 0 selects o; every other value selects C.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.o(this.image, this.value, index);
            default:
                return ImplImageStatistics_MT.C(this.image, this.value, index);
        }
    }
}
