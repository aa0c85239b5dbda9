/*
 * Wraps one ImplImageStatistics_MT call on a GrayF64 as an IntProducerNumber. accept(i) passes the
 * image, a fixed startIndex and i to one of two helpers chosen by mode, and returns that helper's
 * Number.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayF64;

public final class StatisticsF64Task implements IntProducerNumber {
    public final int mode;
    public final GrayF64 image;
    public final int startIndex;

    public StatisticsF64Task(GrayF64 image, int startIndex, int mode) {
        this.mode = mode;
        this.image = image;
        this.startIndex = startIndex;
    }

    @Override
    public final Number accept(int i) {
        // Only 0 is matched. Mode 0 returns G, and any other value returns u0.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.G(image, startIndex, i);
            default:
                return ImplImageStatistics_MT.u0(image, startIndex, i);
        }
    }
}
