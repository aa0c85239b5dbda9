/*
 * Binds one of two I16 to U16 single-band convolution calls to a row index. The constructor's
 * parameter order fixes mode, and the arrays and the width and height are stored once. Each
 * accept(row) forwards all of them with the row to the ConvolveImageStandard_SB_MT method for that
 * mode.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

// Runs one of two standard I16 / U16 convolutions for a single row; the constructor used picks which.
public final class StandardI16U16Task implements IntConsumer {
    public final GrayI16 input;
    public final int offsetX;
    public final GrayU16 output;
    public final int offsetY;
    public final int length;
    public final short[] inputData;
    public final int[] weights;
    public final short[] scratch;
    /**
     * Stored separately from the images and passed through as given; accept does not check them
     * against the images' own sizes.
     */
    public final int width;
    public final int height;
    public final int mode;

    /**
     * Offset before output gives mode 0, routed to d.
     */
    public StandardI16U16Task(GrayI16 input, int offsetX, GrayU16 output, int offsetY, int length, short[] inputData, int[] weights, short[] scratch, int width, int height) {
        this.mode = 0;
        this.input = input;
        this.offsetX = offsetX;
        this.output = output;
        this.offsetY = offsetY;
        this.length = length;
        this.inputData = inputData;
        this.weights = weights;
        this.scratch = scratch;
        this.width = width;
        this.height = height;
    }

    /**
     * Output second gives mode 1, routed to q. Callers must pick the overload deliberately, since
     * both accept identical value sets.
     */
    public StandardI16U16Task(GrayI16 input, GrayU16 output, int offsetX, int offsetY, int length, short[] inputData, int[] weights, short[] scratch, int width, int height) {
        this.mode = 1;
        this.input = input;
        this.output = output;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
        this.inputData = inputData;
        this.weights = weights;
        this.scratch = scratch;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(int row) {
        // Both branches pass the arguments in the same order, so only the target method differs
        // between the modes.
        switch (mode) {
            case 0 -> ConvolveImageStandard_SB_MT.d(this.input, offsetX, this.output, offsetY, length, inputData, weights, this.scratch, width, height, row);
            default -> ConvolveImageStandard_SB_MT.q(this.input, offsetX, this.output, offsetY, length, inputData, weights, this.scratch, width, height, row);
        }
    }
}
