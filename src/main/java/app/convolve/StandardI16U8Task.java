/*
 * Binds one of two I16 to U8 single-band convolution calls to a row index. Parameter order in the
 * constructor chooses mode. accept passes the stored image, offsets, length, three buffers and the
 * row to method E or b.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

// Runs one of two standard I16 / U8 convolutions for a single row; the constructor used picks which.
public final class StandardI16U8Task implements IntConsumer {
    public final GrayI16 input;
    public final int offsetX;
    public final GrayU8 output;
    public final int offsetY;
    public final int length;
    /**
     * The three buffers of different element types are kept by reference and handed over on every
     * row, so all rows run through one task share the same arrays.
     */
    public final byte[] byteBuffer;
    public final int[] intBuffer;
    public final short[] shortBuffer;
    public final int mode;

    /**
     * Offset before output selects mode 0, routed to E.
     */
    public StandardI16U8Task(GrayI16 input, int offsetX, GrayU8 output, int offsetY, int length, byte[] byteBuffer, int[] intBuffer, short[] shortBuffer) {
        this.mode = 0;
        this.input = input;
        this.offsetX = offsetX;
        this.output = output;
        this.offsetY = offsetY;
        this.length = length;
        this.byteBuffer = byteBuffer;
        this.intBuffer = intBuffer;
        this.shortBuffer = shortBuffer;
    }

    /**
     * Output placed second selects mode 1, routed to b.
     */
    public StandardI16U8Task(GrayI16 input, GrayU8 output, int offsetX, int offsetY, int length, byte[] byteBuffer, int[] intBuffer, short[] shortBuffer) {
        this.mode = 1;
        this.input = input;
        this.output = output;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
        this.byteBuffer = byteBuffer;
        this.intBuffer = intBuffer;
        this.shortBuffer = shortBuffer;
    }

    @Override
    public final void accept(int row) {
        // Mode is 0 or 1 only, so default is exactly the second constructor's case.
        switch (mode) {
            case 0 -> ConvolveImageStandard_SB_MT.E(this.input, offsetX, this.output, offsetY, length, byteBuffer, intBuffer, this.shortBuffer, row);
            default -> ConvolveImageStandard_SB_MT.b(this.input, offsetX, this.output, offsetY, length, byteBuffer, intBuffer, this.shortBuffer, row);
        }
    }
}
