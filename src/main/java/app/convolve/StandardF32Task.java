/*
 * Binds one of two single-band F32 convolution calls to a row index. Both constructors take the
 * same values and differ only in where output sits among the parameters. That position sets mode,
 * so overload resolution at the call site decides which library method accept later calls. Every
 * stored value is passed unchanged with each row.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

// Runs one of two standard F32 convolutions for a single row; the constructor used picks which.
public final class StandardF32Task implements IntConsumer {
    public final GrayF32 input;
    public final int offsetX;
    public final GrayF32 output;
    public final int offsetY;
    public final int length;
    public final float[] inputData;
    public final float[] weights;
    public final float[] scratch;
    public final int mode;

    /**
     * Offset before output selects mode 0. The arrays are stored by reference, so later changes
     * the caller makes to their contents are what accept passes on.
     */
    public StandardF32Task(GrayF32 input, int offsetX, GrayF32 output, int offsetY, int length, float[] inputData, float[] weights, float[] scratch) {
        this.mode = 0;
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
     * Output placed second selects mode 1. accept still passes offsetX before output in both
     * branches, so only the target method changes, not the argument order.
     */
    public StandardF32Task(GrayF32 input, GrayF32 output, int offsetX, int offsetY, int length, float[] inputData, float[] weights, float[] scratch) {
        this.mode = 1;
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
        // Mode can only be 0 or 1 here, so the default branch is exactly the second constructor's
        // case.
        switch (mode) {
            case 0 -> ConvolveImageStandard_SB_MT.l(this.input, offsetX, this.output, offsetY, length, inputData, weights, this.scratch, row);
            default -> ConvolveImageStandard_SB_MT.C(this.input, offsetX, this.output, offsetY, length, inputData, weights, this.scratch, row);
        }
    }
}
