/*
 * Wraps one ImplImageStatistics_MT call on an InterleavedS64 image as an IntProducerNumber.
 * accept(i) passes the image, a fixed startIndex and i to one of two helpers chosen by mode, and
 * returns that Number.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.InterleavedS64;

public final class StatisticsS64Task implements IntProducerNumber {
    public final int mode;
    public final InterleavedS64 image;
    public final int startIndex;

    public StatisticsS64Task(InterleavedS64 image, int startIndex, int mode) {
        this.mode = mode;
        this.image = image;
        this.startIndex = startIndex;
    }

    @Override
    public final Number accept(int i) {
        // Only 0 is matched. Mode 0 returns f, and any other value returns q.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.f(image, startIndex, i);
            default:
                return ImplImageStatistics_MT.q(image, startIndex, i);
        }
    }
}
