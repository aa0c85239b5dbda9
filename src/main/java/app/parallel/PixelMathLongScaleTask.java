/*
 * Holds the arguments of one ImplPixelMath_MT call over long arrays and runs it as an IntConsumer.
 * It carries a row and column window, a channel count, a double scale, a long minValue and
 * maxValue pair, and the data and output arrays. accept(i) forwards all of them, plus i, to one of
 * two helpers chosen by mode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

public final class PixelMathLongScaleTask implements IntConsumer {
    public final int mode;
    public final int firstRow, lastRow, firstCol, lastCol, channels;
    public final long[] data;

    public final double scale;

    public final long minValue, maxValue;

    public final long[] output;

    /**
     * The argument order is data, scale, minValue, maxValue, output, which is the order accept
     * passes them on. The constructor does not check the values; minValue and maxValue are stored
     * exactly as given.
     */
    public PixelMathLongScaleTask(int firstRow, int lastRow, int firstCol, int lastCol, int channels, long[] data, double scale, long minValue, long maxValue, long[] output, int mode) {
        this.mode = mode;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
        this.channels = channels;
        this.data = data;
        this.scale = scale;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.output = output;
    }

    @Override
    public final void accept(int i) {
        // Only 0 is matched. Mode 0 calls y, and any other value falls through to r1.
        switch (mode) {
            case 0:
                ImplPixelMath_MT.y(firstRow, lastRow, firstCol, lastCol, channels, data, scale, minValue, maxValue, output, i);
                break;
            default:
                ImplPixelMath_MT.r1(firstRow, lastRow, firstCol, lastCol, channels, data, scale, minValue, maxValue, output, i);
                break;
        }
    }
}
