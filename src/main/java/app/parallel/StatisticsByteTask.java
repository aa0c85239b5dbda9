/*
 * Wraps one ImplImageStatistics_MT call over a byte array as an IntProducerNumber, so each int
 * index yields a Number. It carries row bounds, a channel count and a stride. accept(i) returns
 * whatever the helper picked by mode gives back, with no further processing.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;

public final class StatisticsByteTask implements IntProducerNumber {
    public final int mode;
    /**
     * These bounds and the stride are passed on unchanged for every index. The same instance can
     * therefore serve every call a parallel loop makes.
     */
    public final int firstRow, lastRow, channels, stride;

    public final byte[] data;

    public StatisticsByteTask(int firstRow, int lastRow, int channels, int stride, byte[] data, int mode) {
        this.mode = mode;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.channels = channels;
        this.stride = stride;
        this.data = data;
    }

    @Override
    public final Number accept(int i) {
        // Modes 0 to 4 select d0, c, L, M and q0. Any other value returns U's result. Each branch
        // returns directly, so no break is needed.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.d0(firstRow, lastRow, channels, stride, data, i);
            case 1:
                return ImplImageStatistics_MT.c(firstRow, lastRow, channels, stride, data, i);
            case 2:
                return ImplImageStatistics_MT.L(firstRow, lastRow, channels, stride, data, i);
            case 3:
                return ImplImageStatistics_MT.M(firstRow, lastRow, channels, stride, data, i);
            case 4:
                return ImplImageStatistics_MT.q0(firstRow, lastRow, channels, stride, data, i);
            default:
                return ImplImageStatistics_MT.U(firstRow, lastRow, channels, stride, data, i);
        }
    }
}
