/*
 * Runs ImplImageStatistics_MT.A for each from/to range handed over as an IntRangeConsumer. Every
 * call passes the same values array, GrayS64 image, long minValue, maxValue and sum, and one
 * results list that all ranges share.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayS64;

import java.util.ArrayList;
import java.util.List;

public final class StatisticsS64RangeTask implements IntRangeConsumer {
    public final int[] values;
    public final GrayS64 image;
    public final long minValue, maxValue, sum;
    public final List results;

    /**
     * The three longs are stored unchanged, and the constructor does not check them. The caller's
     * ArrayList is held through the List field.
     */
    public StatisticsS64RangeTask(int[] values, GrayS64 image, long minValue, long maxValue, long sum, ArrayList results) {
        this.values = values;
        this.image = image;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.sum = sum;
        this.results = results;
    }

    @Override
    public final void accept(int from, int to) {
        ImplImageStatistics_MT.A(values, image, minValue, maxValue, sum, results, from, to);
    }
}
