/*
 * Holds one of two type combinations behind common GrayI and Object fields. The constructor used
 * records which combination through mode. accept restores the concrete types by casting and calls
 * r for I8 to U16 or o for I16 to S32, always with the given row.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

// Runs a standard convolution for a single row on either I8 / U16 or I16 / S32 images, chosen by the constructor used.
public final class StandardMixedTask implements IntConsumer {
    public final GrayI input;
    public final int offsetX;
    public final GrayI output;
    public final int offsetY;
    public final int length;
    /**
     * Filled by both constructors. The second takes it after weights and scratch, not before, but
     * stores it the same way.
     */
    public final short[] inputData;
    public final int[] weights;
    /**
     * Typed Object because mode 0 keeps a byte[] here and mode 1 an int[]. accept casts it back to
     * the array type of its branch.
     */
    public final Object scratch;
    public final int width;
    public final int height;
    public final int mode;

    /**
     * Sets mode 0. The byte[] scratch and the GrayI8 and GrayU16 images must match the casts in
     * accept's first branch.
     */
    public StandardMixedTask(GrayI8 input, GrayU16 output, int offsetX, int offsetY, int length, short[] inputData, int[] weights, byte[] scratch, int width, int height) {
        this.mode = 0;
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

    /**
     * Sets mode 1. Weights and scratch come before inputData here, which matches the argument
     * order that o receives in accept.
     */
    public StandardMixedTask(GrayI16 input, GrayS32 output, int offsetX, int offsetY, int length, int[] weights, int[] scratch, short[] inputData, int width, int height) {
        this.mode = 1;
        this.input = input;
        this.output = output;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
        this.weights = weights;
        this.scratch = scratch;
        this.inputData = inputData;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(int row) {
        // The casts always succeed for objects built by these constructors, because each
        // constructor pins mode to the types it accepts.
        switch (mode) {
            case 0 -> ConvolveImageStandard_SB_MT.r((GrayI8) input, (GrayU16) output, offsetX, offsetY, length, inputData, weights, (byte[]) scratch, width, height, row);
            default -> ConvolveImageStandard_SB_MT.o((GrayI16) input, (GrayS32) output, offsetX, offsetY, length, weights, (int[]) scratch, inputData, width, height, row);
        }
    }
}
