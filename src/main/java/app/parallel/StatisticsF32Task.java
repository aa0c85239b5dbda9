/*
 * Wraps one ImplImageStatistics_MT call on a GrayF32 as an IntProducerNumber. accept(i) passes the
 * image, a fixed startIndex and i to one of two helpers chosen by mode, and returns that helper's
 * Number.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayF32;

public final class StatisticsF32Task implements IntProducerNumber {
    public final int mode;
    public final GrayF32 image;
    public final int startIndex;

    public StatisticsF32Task(GrayF32 image, int startIndex, int mode) {
        this.mode = mode;
        this.image = image;
        this.startIndex = startIndex;
    }

    @Override
    public final Number accept(int i) {
        // Only 0 is matched. Mode 0 returns W, and any other value returns a.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.W(image, startIndex, i);
            default:
                return ImplImageStatistics_MT.a(image, startIndex, i);
        }
    }
}
