/*
 * Packages a row and column range, a band count, short input and output arrays and a double scale
 * so that one of four ImplPixelMath_MT routines can run per index as an IntConsumer. The mode is
 * final, so a given instance calls the same routine for every index.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

public final class ShortScalePixelMathTask implements IntConsumer {

    public final int rowStart;
    public final int rowEnd;
    public final int colStart;
    public final int colEnd;
    public final int bands;
    public final short[] input;
    public final short[] output;
    public final double scale;
    public final int mode;

    public ShortScalePixelMathTask(int rowStart, int rowEnd, int colStart, int colEnd, int bands, short[] input, short[] output, double scale, int mode) {
        this.mode = mode;
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.bands = bands;
        this.input = input;
        this.output = output;
        this.scale = scale;
    }

    @Override
    public void accept(int index) {
        // Modes 0, 1 and 2 map to G1, T1 and m1; any other value, for example 3 or -1, maps to k1.
        // Each break keeps a case from running the next one.
        switch (mode) {
            case 0:
                ImplPixelMath_MT.G1(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, this.scale, index);
                break;
            case 1:
                ImplPixelMath_MT.T1(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, this.scale, index);
                break;
            case 2:
                ImplPixelMath_MT.m1(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, this.scale, index);
                break;
            default:
                ImplPixelMath_MT.k1(this.rowStart, this.rowEnd, this.colStart, this.colEnd, this.bands, this.input, this.output, this.scale, index);
        }
    }
}
