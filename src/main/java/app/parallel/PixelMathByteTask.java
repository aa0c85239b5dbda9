/*
 * Holds the arguments of one ImplPixelMath_MT call over byte arrays and runs it as an IntConsumer.
 * The arguments are a row and column window, a channel count, the data and output arrays, a double
 * scale, an offset and a stride. All fields are final and set by the constructor. accept(i)
 * forwards them in a fixed order, plus i, to one of four helpers chosen by mode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

public final class PixelMathByteTask implements IntConsumer {
    public final int mode;
    public final int firstRow, lastRow, firstCol, lastCol, channels;
    public final byte[] data;

    public final double scale;

    public final int offset, stride;
    public final byte[] output;

    /**
     * mode is the last parameter, after output. The other arguments keep the order in which accept
     * passes them on.
     */
    public PixelMathByteTask(int firstRow, int lastRow, int firstCol, int lastCol, int channels, byte[] data, double scale, int offset, int stride, byte[] output, int mode) {
        this.mode = mode;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
        this.channels = channels;
        this.data = data;
        this.scale = scale;
        this.offset = offset;
        this.stride = stride;
        this.output = output;
    }

    @Override
    public final void accept(int i) {
        // Modes 0, 1 and 2 select H, M and v0. Any other value, 3 and up or negative, runs v, so a
        // mode that is out of range still does work rather than failing.
        switch (mode) {
            case 0:
                ImplPixelMath_MT.H(firstRow, lastRow, firstCol, lastCol, channels, data, scale, offset, stride, output, i);
                break;
            case 1:
                ImplPixelMath_MT.M(firstRow, lastRow, firstCol, lastCol, channels, data, scale, offset, stride, output, i);
                break;
            case 2:
                ImplPixelMath_MT.v0(firstRow, lastRow, firstCol, lastCol, channels, data, scale, offset, stride, output, i);
                break;
            default:
                ImplPixelMath_MT.v(firstRow, lastRow, firstCol, lastCol, channels, data, scale, offset, stride, output, i);
                break;
        }
    }
}
