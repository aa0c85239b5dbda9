package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

/**
 * Holds the arguments of one ImplPixelMath_MT call over float arrays and runs it as an
 * IntConsumer. It carries a row and column window, a channel count, the data and output arrays and
 * a float scale. Two constructors fill the same fields and differ only in argument order.
 * accept(i) always forwards the fields in the order data, scale, output, plus i, to one of seven
 * helpers chosen by mode.
 */
public final class PixelMathFloatTask implements IntConsumer {
    public final int mode;
    public final int firstRow, lastRow, firstCol, lastCol, channels;
    public final float[] data;

    public final float scale;

    public final float[] output;

    /**
     * This constructor takes output before scale. Because float[] and float differ in type, Java
     * chooses between the two constructors from the argument types. Both build the same state.
     */
    public PixelMathFloatTask(int firstRow, int lastRow, int firstCol, int lastCol, int channels, float[] data, float[] output, float scale, int mode) {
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

    /**
     * This constructor takes scale before output, which is the order accept passes them on. It is
     * otherwise identical to the constructor above.
     */
    public PixelMathFloatTask(int firstRow, int lastRow, int firstCol, int lastCol, int channels, float[] data, float scale, float[] output, int mode) {
        this.mode = mode;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
        this.channels = channels;
        this.data = data;
        this.scale = scale;
        this.output = output;
    }

    @Override
    public final void accept(int i) {
        // Modes 0 to 5 map in turn to B1, l2, l0, x, p and R1. Any other value, such as 6 or -1,
        // falls through to y1.
        switch (mode) {
            case 0:
                ImplPixelMath_MT.B1(firstRow, lastRow, firstCol, lastCol, channels, data, scale, output, i);
                break;
            case 1:
                ImplPixelMath_MT.l2(firstRow, lastRow, firstCol, lastCol, channels, data, scale, output, i);
                break;
            case 2:
                ImplPixelMath_MT.l0(firstRow, lastRow, firstCol, lastCol, channels, data, scale, output, i);
                break;
            case 3:
                ImplPixelMath_MT.x(firstRow, lastRow, firstCol, lastCol, channels, data, scale, output, i);
                break;
            case 4:
                ImplPixelMath_MT.p(firstRow, lastRow, firstCol, lastCol, channels, data, scale, output, i);
                break;
            case 5:
                ImplPixelMath_MT.R1(firstRow, lastRow, firstCol, lastCol, channels, data, scale, output, i);
                break;
            default:
                ImplPixelMath_MT.y1(firstRow, lastRow, firstCol, lastCol, channels, data, scale, output, i);
                break;
        }
    }
}
