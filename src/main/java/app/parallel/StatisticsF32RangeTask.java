/*
 * Runs ImplImageStatistics_MT.h0 for each from/to range handed over as an IntRangeConsumer. Every
 * call passes the same values array, GrayF32 image, float minValue, maxValue and sum, and one
 * results list that all ranges share.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF32;

import java.util.ArrayList;
import java.util.List;

public final class StatisticsF32RangeTask implements IntRangeConsumer {
    public final int[] values;
    public final GrayF32 image;
    public final float minValue, maxValue, sum;
    public final List results;

    /**
     * The three floats are stored unchanged, and the constructor does not check them. The caller's
     * ArrayList is held through the List field.
     */
    public StatisticsF32RangeTask(int[] values, GrayF32 image, float minValue, float maxValue, float sum, ArrayList results) {
        this.values = values;
        this.image = image;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.sum = sum;
        this.results = results;
    }

    @Override
    public final void accept(int from, int to) {
        ImplImageStatistics_MT.h0(values, image, minValue, maxValue, sum, results, from, to);
    }
}
