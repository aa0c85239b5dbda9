/*
 * Binds one of two single-band F64 convolution calls to a row index. As in the F32 task, the two
 * constructors differ only in parameter order, and that order fixes mode. Each accept(row) passes
 * every stored value plus the row to the method for that mode.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayF64;

import java.util.function.IntConsumer;

// Runs one of two standard F64 convolutions for a single row; the constructor used picks which.
public final class StandardF64Task implements IntConsumer {
    public final GrayF64 input;
    public final int offsetX;
    public final GrayF64 output;
    public final int offsetY;
    public final int length;
    public final double[] inputData;
    public final double[] weights;
    public final double[] scratch;
    public final int mode;

    /**
     * Offset before output sets mode 1 here. This is the reverse of the F32 task, so this
     * constructor leads accept to v, not s.
     */
    public StandardF64Task(GrayF64 input, int offsetX, GrayF64 output, int offsetY, int length, double[] inputData, double[] weights, double[] scratch) {
        this.mode = 1;
        this.input = input;
        this.offsetX = offsetX;
        this.output = output;
        this.offsetY = offsetY;
        this.length = length;
        this.inputData = inputData;
        this.weights = weights;
        this.scratch = scratch;
    }

    /**
     * Output before the offsets sets mode 0, which accept routes to s.
     */
    public StandardF64Task(GrayF64 input, GrayF64 output, int offsetX, int offsetY, int length, double[] inputData, double[] weights, double[] scratch) {
        this.mode = 0;
        this.input = input;
        this.output = output;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
        this.inputData = inputData;
        this.weights = weights;
        this.scratch = scratch;
    }

    @Override
    public final void accept(int row) {
        // Only modes 0 and 1 can exist, so default covers exactly mode 1.
        switch (mode) {
            case 0 -> ConvolveImageStandard_SB_MT.s(this.input, offsetX, this.output, offsetY, length, inputData, weights, this.scratch, row);
            default -> ConvolveImageStandard_SB_MT.v(this.input, offsetX, this.output, offsetY, length, inputData, weights, this.scratch, row);
        }
    }
}
