/*
 * Wraps one ImplImageStatistics_MT call on an InterleavedS32 image as an IntProducerNumber.
 * accept(i) passes the image, a fixed startIndex and i to one of two helpers chosen by mode, and
 * returns their Number result.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.InterleavedS32;

public final class StatisticsS32InterleavedTask implements IntProducerNumber {
    public final int mode;
    public final InterleavedS32 image;
    public final int startIndex;

    public StatisticsS32InterleavedTask(InterleavedS32 image, int startIndex, int mode) {
        this.mode = mode;
        this.image = image;
        this.startIndex = startIndex;
    }

    @Override
    public final Number accept(int i) {
        // Only 0 is matched. Mode 0 returns C0, and any other value returns u.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.C0(image, startIndex, i);
            default:
                return ImplImageStatistics_MT.u(image, startIndex, i);
        }
    }
}
