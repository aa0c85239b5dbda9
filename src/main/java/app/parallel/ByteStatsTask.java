/*
 * Bundles a row and column range, a band count, two byte arrays and a mode so that one
 * ImplImageStatistics_MT routine can run as an IntProducerNumber. Each accept call passes the
 * stored values and the caller's index to the routine that the mode selects, and returns its
 * Number unchanged. The arrays are stored by reference, not copied, so the routine sees the
 * caller's buffers.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;

public final class ByteStatsTask implements IntProducerNumber {

    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final int colEnd;
    public final int bands;
    public final byte[] input;
    public final byte[] output;
    /**
     * Selects the routine in accept. Only 0, 1 and 2 are matched explicitly; every other value,
     * for example 3 or -1, reaches X.
     */
    public final int mode;

    public ByteStatsTask(int rowStart, int rowEnd, int colStart, int colEnd, int bands, byte[] input, byte[] output, int mode) {
        this.mode = mode;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.bands = bands;
        this.input = input;
        this.output = output;
    }

    @Override
    public Number accept(int index) {
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.B0(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, index);
            case 1:
                return ImplImageStatistics_MT.c0(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, index);
            case 2:
                return ImplImageStatistics_MT.S(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, index);
            default:
                return ImplImageStatistics_MT.X(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, index);
        }
    }
}
