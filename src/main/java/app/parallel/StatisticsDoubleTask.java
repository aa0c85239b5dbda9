/*
 * Wraps one ImplImageStatistics_MT call over a double array as an IntProducerNumber. It carries a
 * double scale, row bounds and a channel count, and accept(i) returns the Number given back by one
 * of three helpers chosen by mode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;

public final class StatisticsDoubleTask implements IntProducerNumber {
    public final int mode;
    public final double scale;
    public final int firstRow, lastRow;
    public final int channels;
    public final double[] values;

    public StatisticsDoubleTask(double scale, int firstRow, int lastRow, int channels, double[] values, int mode) {
        this.mode = mode;
        this.scale = scale;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.channels = channels;
        this.values = values;
    }

    @Override
    public final Number accept(int i) {
        // Modes 0 and 1 return F0 and l. Any other value returns K0.
        switch (mode) {
            case 0:
                return  ImplImageStatistics_MT.F0(scale, firstRow, lastRow, channels, values, i);
            case 1:
                return  ImplImageStatistics_MT.l(scale, firstRow, lastRow, channels, values, i);
            default:
                return ImplImageStatistics_MT.K0(scale, firstRow, lastRow, channels, values, i);
        }
    }
}
