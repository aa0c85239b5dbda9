/*
 * Wraps one ImplImageStatistics_MT call over two short arrays as an IntProducerNumber. It carries
 * a row and column window and a channel count. accept(i) passes these, data, other and i to one of
 * four helpers chosen by mode, and returns the Number that helper gives back.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;

public final class StatisticsShortPairTask implements IntProducerNumber {
    public final int mode;

    public final int firstRow, lastRow, firstCol, lastCol, channels;

    /**
     * Both arrays are always passed together, data first and other second. Swapping them at
     * construction swaps the helper's two array arguments.
     */
    public final short[] data, other;

    public StatisticsShortPairTask(int firstRow, int lastRow, int firstCol, int lastCol, int channels, short[] data, short[] other, int mode) {
        this.mode = mode;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
        this.channels = channels;
        this.data = data;
        this.other = other;
    }

    @Override
    public final Number accept(int i) {
        // Modes 0, 1 and 2 return B, F and P. Any other value returns r.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.B(firstRow, lastRow, firstCol, lastCol, channels, data, other, i);
            case 1:
                return ImplImageStatistics_MT.F(firstRow, lastRow, firstCol, lastCol, channels, data, other, i);
            case 2:
                return ImplImageStatistics_MT.P(firstRow, lastRow, firstCol, lastCol, channels, data, other, i);
            default:
                return ImplImageStatistics_MT.r(firstRow, lastRow, firstCol, lastCol, channels, data, other, i);
        }
    }
}
