/*
 * Adapts a routine from ImplPixelMath_MT to java.util.function.IntConsumer. The row and column
 * bounds, band count, and long input and output arrays are fixed at construction; only the index
 * varies per call. accept returns nothing, so this task keeps no result of its own.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

public final class LongPixelMathTask implements IntConsumer {

    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final int colEnd;
    public final int bands;
    public final long[] input;
    public final long[] output;
    public final int mode;

    public LongPixelMathTask(int rowStart, int rowEnd, int colStart, int colEnd, int bands, long[] input, long[] output, int mode) {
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
    public void accept(int index) {
        // Mode 0 runs k; any other value runs E0.
        switch (mode) {
            case 0:
                ImplPixelMath_MT.k(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, index);
                // Without this break, mode 0 would fall through and also call E0.
                break;
            default:
                ImplPixelMath_MT.E0(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, index);
        }
    }
}
