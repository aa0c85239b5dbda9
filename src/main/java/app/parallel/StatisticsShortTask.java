/*
 * Wraps one ImplImageStatistics_MT call over a short array as an IntProducerNumber. It carries row
 * bounds, a channel count and a stride. accept(i) returns the Number of one of six helpers chosen
 * by mode, with the same fields and i passed to each.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;

public final class StatisticsShortTask implements IntProducerNumber {
    public final int mode;
    /**
     * These bounds and the stride stay fixed for every index, so one instance can answer every
     * call of a parallel loop.
     */
    public final int firstRow, lastRow, channels, stride;

    public final short[] data;

    public StatisticsShortTask(int firstRow, int lastRow, int channels, int stride, short[] data, int mode) {
        this.mode = mode;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.channels = channels;
        this.stride = stride;
        this.data = data;
    }

    @Override
    public final Number accept(int i) {
        // Modes 0 to 4 select A0, j0, l0, n0 and I0. Any other value returns a0. Each branch
        // returns directly, so no break is needed.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.A0(firstRow, lastRow, channels, stride, data, i);
            case 1:
                return ImplImageStatistics_MT.j0(firstRow, lastRow, channels, stride, data, i);
            case 2:
                return ImplImageStatistics_MT.l0(firstRow, lastRow, channels, stride, data, i);
            case 3:
                return ImplImageStatistics_MT.n0(firstRow, lastRow, channels, stride, data, i);
            case 4:
                return ImplImageStatistics_MT.I0(firstRow, lastRow, channels, stride, data, i);
            default:
                return ImplImageStatistics_MT.a0(firstRow, lastRow, channels, stride, data, i);
        }
    }
}
