/*
 * Runs ImplImageStatistics_MT.Y for each from/to range handed over as an IntRangeConsumer. Every
 * call passes the same values array, GrayF32 image, scale and results list, so all ranges share
 * one results list.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF32;

import java.util.ArrayList;
import java.util.List;

public final class StatisticsF32ListTask implements IntRangeConsumer {
    public final int[] values;
    public final GrayF32 image;
    public final float scale;
    public final List results;

    /**
     * The constructor accepts only an ArrayList, while the field is typed as List.
     */
    public StatisticsF32ListTask(int[] values, GrayF32 image, float scale, ArrayList results) {
        this.values = values;
        this.image = image;
        this.scale = scale;
        this.results = results;
    }

    @Override
    public final void accept(int from, int to) {
        ImplImageStatistics_MT.Y(values, image, scale, results, from, to);
    }
}
