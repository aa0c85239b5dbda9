/*
 * Holds the arguments of one ImplPixelMath_MT call over long arrays and runs it as an IntConsumer.
 * It carries a row and column window, a channel count, the data and output arrays and a double
 * scale. accept(i) forwards them, plus i, to one of two helpers chosen by mode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

public final class PixelMathLongTask implements IntConsumer {
    public final int mode;
    public final int firstRow, lastRow, firstCol, lastCol, channels;
    public final long[] data;
    public final long[] output;

    public final double scale;

    public PixelMathLongTask(int firstRow, int lastRow, int firstCol, int lastCol, int channels, long[] data, long[] output, double scale, int mode) {
        this.mode = mode;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
        this.channels = channels;
        this.data = data;
        this.output = output;
        this.scale = scale;
    }

    @Override
    public final void accept(int i) {
        // Only 0 is matched. Mode 0 calls Z1, and any other value falls through to j0.
        switch (mode) {
            case 0:
                ImplPixelMath_MT.Z1(firstRow, lastRow, firstCol, lastCol, channels, data, output, scale, i);
                break;
            default:
                ImplPixelMath_MT.j0(firstRow, lastRow, firstCol, lastCol, channels, data, output, scale, i);
                break;
        }
    }
}
