/*
 * Packs the arguments of one ImplImageBandMath_MT call, on a Planar input with a GrayU8 output and
 * bands, into an IntConsumer that a loop can call with each int index. All fields are set once by
 * the constructor. Each accept(i) passes all of them, plus i, to one of two helpers picked by
 * mode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageBandMath_MT;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class BandMathU8Task implements IntConsumer {
    public final int mode;
    public final Planar input;
    public final GrayU8 output;

    public final int firstRow, lastRow, channels;
    public final GrayU8[] bands;

    public BandMathU8Task(Planar input, GrayU8 output, int firstRow, int lastRow, int channels, GrayU8[] bands, int mode) {
        this.mode = mode;
        this.input = input;
        this.output = output;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.channels = channels;
        this.bands = bands;
    }

    @Override
    public final void accept(int i) {
        // Only 0 is matched. Mode 0 calls q, and any other value, such as 1 or -1, falls through
        // to i.
        switch (mode) {
            case 0:
                ImplImageBandMath_MT.q(input, output, firstRow, lastRow, channels, bands, i);
                break;
            default:
                ImplImageBandMath_MT.i(input, output, firstRow, lastRow, channels, bands, i);
                break;
        }
    }
}
