/*
 * Holds the arguments of one ImplPixelMath_MT call over int arrays and runs it as an IntConsumer.
 * It carries a row and column window, a channel count, the data and output arrays and a double
 * scale. All are set once by the constructor. accept(i) forwards them, plus i, to one of two
 * helpers chosen by mode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

public final class PixelMathIntTask implements IntConsumer {
    public final int mode;
    public final int firstRow, lastRow, firstCol, lastCol, channels;
    public final int[] data;
    public final int[] output;

    public final double scale;

    public PixelMathIntTask(int firstRow, int lastRow, int firstCol, int lastCol, int channels, int[] data, int[] output, double scale, int mode) {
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
        // Only 0 is matched. Mode 0 calls A0, and any other value falls through to S1.
        switch (mode) {
            case 0:
                ImplPixelMath_MT.A0(firstRow, lastRow, firstCol, lastCol, channels, data, output, scale, i);
                break;
            default:
                ImplPixelMath_MT.S1(firstRow, lastRow, firstCol, lastCol, channels, data, output, scale, i);
                break;
        }
    }
}
