/*
 * Runs ImplImageStatistics_MT.t for each from/to range handed over as an IntRangeConsumer. Every
 * call passes the same values array, GrayF64 image, double minValue, maxValue and sum, and one
 * results list that all ranges share.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF64;

import java.util.ArrayList;
import java.util.List;

public final class StatisticsF64RangeTask implements IntRangeConsumer {
    public final int[] values;
    public final GrayF64 image;
    public final double minValue, maxValue, sum;
    public final List results;

    /**
     * The three doubles are stored unchanged, and the constructor does not check them. The
     * caller's ArrayList is held through the List field.
     */
    public StatisticsF64RangeTask(int[] values, GrayF64 image, double minValue, double maxValue, double sum, ArrayList results) {
        this.values = values;
        this.image = image;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.sum = sum;
        this.results = results;
    }

    @Override
    public final void accept(int from, int to) {
        ImplImageStatistics_MT.t(values, image, minValue, maxValue, sum, results, from, to);
    }
}
