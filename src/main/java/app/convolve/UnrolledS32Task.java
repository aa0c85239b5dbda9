/*
 * Binds one of five unrolled S32 convolution calls to a row index. Unlike the other S32 task, it
 * carries the whole Kernel2D_S32 and no width or height. Each accept(row) passes the kernel,
 * images, offsets, the two arrays and the row to the method chosen by mode.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_S32_S32;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

// Runs one of the unrolled S32 convolutions for a single row, picked by mode.
public final class UnrolledS32Task implements IntConsumer {
    public final Kernel2D_S32 kernel;
    public final GrayS32 input;
    public final int offsetX;
    public final GrayS32 output;
    public final int offsetY;
    public final int[] inputInts;
    public final int[] scratch;
    /**
     * 0 to 3 pick d, b, k and o. Any other value, for example 5, picks n.
     */
    public final int mode;

    public UnrolledS32Task(Kernel2D_S32 kernel, GrayS32 input, int offsetX, GrayS32 output, int offsetY, int[] inputInts, int[] scratch, int mode) {
        this.mode = mode;
        this.kernel = kernel;
        this.input = input;
        this.offsetX = offsetX;
        this.output = output;
        this.offsetY = offsetY;
        this.inputInts = inputInts;
        this.scratch = scratch;
    }

    @Override
    public final void accept(int row) {
        // Every branch shares one argument list and needs no casts, so only the target method
        // depends on mode.
        switch (mode) {
            case 0 -> ConvolveImageUnrolled_SB_MT_S32_S32.d(kernel, input, offsetX, output, offsetY, inputInts, scratch, row);
            case 1 -> ConvolveImageUnrolled_SB_MT_S32_S32.b(kernel, input, offsetX, output, offsetY, inputInts, scratch, row);
            case 2 -> ConvolveImageUnrolled_SB_MT_S32_S32.k(kernel, input, offsetX, output, offsetY, inputInts, scratch, row);
            case 3 -> ConvolveImageUnrolled_SB_MT_S32_S32.o(kernel, input, offsetX, output, offsetY, inputInts, scratch, row);
            default -> ConvolveImageUnrolled_SB_MT_S32_S32.n(kernel, input, offsetX, output, offsetY, inputInts, scratch, row);
        }
    }
}
