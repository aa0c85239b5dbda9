/*
 * Binds one of two I8 to U8 single-band convolution calls to a row index. Parameter order in the
 * constructor fixes mode, and the image, offsets, length, buffers and size are stored once. Each
 * accept(row) forwards them with the row to j or I.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

// Runs one of two standard I8 / U8 convolutions for a single row; the constructor used picks which.
public final class StandardI8U8Task implements IntConsumer {
    public final GrayI8 input;
    public final int offsetX;
    public final GrayU8 output;
    public final int offsetY;
    public final int length;
    public final byte[] inputBytes;
    public final int[] intBuffer;
    public final byte[] scratch;
    /**
     * Passed through as given on each call; nothing here compares them with the images' sizes.
     */
    public final int width;
    public final int height;
    public final int mode;

    /**
     * Offset before output selects mode 0, routed to j.
     */
    public StandardI8U8Task(GrayI8 input, int offsetX, GrayU8 output, int offsetY, int length, byte[] inputBytes, int[] intBuffer, byte[] scratch, int width, int height) {
        this.mode = 0;
        this.input = input;
        this.offsetX = offsetX;
        this.output = output;
        this.offsetY = offsetY;
        this.length = length;
        this.inputBytes = inputBytes;
        this.intBuffer = intBuffer;
        this.scratch = scratch;
        this.width = width;
        this.height = height;
    }

    /**
     * Output second selects mode 1, routed to I. Both overloads take identical arguments, so the
     * order written at the call site is what decides the method.
     */
    public StandardI8U8Task(GrayI8 input, GrayU8 output, int offsetX, int offsetY, int length, byte[] inputBytes, int[] intBuffer, byte[] scratch, int width, int height) {
        this.mode = 1;
        this.input = input;
        this.output = output;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
        this.inputBytes = inputBytes;
        this.intBuffer = intBuffer;
        this.scratch = scratch;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(int row) {
        // Same arguments in both branches; only the target method depends on mode.
        switch (mode) {
            case 0 -> ConvolveImageStandard_SB_MT.j(this.input, offsetX, this.output, offsetY, length, inputBytes, intBuffer, this.scratch, width, height, row);
            default -> ConvolveImageStandard_SB_MT.I(this.input, offsetX, this.output, offsetY, length, inputBytes, intBuffer, this.scratch, width, height, row);
        }
    }
}
