/*
 * Wraps an index array, a GrayF64 image, a scale and a result list so that
 * ImplImageStatistics_MT.e0 can run over each start–stop range an IntRangeConsumer caller
 * supplies.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayF64;

import java.util.ArrayList;
import java.util.List;

public final class F64HistogramTask implements IntRangeConsumer {

    public final int[] indices;
    public final GrayF64 image;
    public final double scale;
    /**
     * Declared as List, but the constructor accepts only an ArrayList.
     */
    public final List results;

    public F64HistogramTask(int[] indices, GrayF64 image, double scale, ArrayList results) {
        this.indices = indices;
        this.image = image;
        this.scale = scale;
        this.results = results;
    }

    @Override
    public void accept(int start, int stop) {
        ImplImageStatistics_MT.e0(this.indices, this.image, this.scale, this.results, start, stop);
    }
}
