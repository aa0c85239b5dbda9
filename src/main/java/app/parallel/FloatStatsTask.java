/*
 * Captures a row and column range, a band count, two float arrays and a mode. On each accept it
 * forwards them, with the given index, to one of two ImplImageStatistics_MT routines and returns
 * that routine's Number. The arrays are held by reference, so the routine works on the caller's
 * buffers.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;

public final class FloatStatsTask implements IntProducerNumber {

    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final int colEnd;
    public final int bands;
    public final float[] input;
    public final float[] output;
    public final int mode;

    public FloatStatsTask(int rowStart, int rowEnd, int colStart, int colEnd, int bands, float[] input, float[] output, int mode) {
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
        // Mode 0 selects w0; any other value, such as 1 or 7, selects i0.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.w0(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, index);
            default:
                return ImplImageStatistics_MT.i0(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, index);
        }
    }
}
