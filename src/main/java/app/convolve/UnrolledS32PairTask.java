/*
 * Binds one of two unrolled S32 to S32 convolution calls to a row index. The constructor's
 * parameter order fixes mode. Each accept(row) passes the stored images, offsets, weights, length,
 * size and scratch array, plus the row, to j or l.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_S32_S32;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

// Runs one of two unrolled S32 convolutions for a single row; the constructor used picks which.
public final class UnrolledS32PairTask implements IntConsumer {
    public final GrayS32 input;
    public final int offsetX;
    public final GrayS32 output;
    public final int offsetY;
    /**
     * Held by reference and shared by every row run through this task, like scratch below.
     */
    public final int[] weights;
    public final int length;
    public final int width;
    public final int height;
    public final int[] scratch;
    public final int mode;

    /**
     * Offset before output selects mode 0, routed to j.
     */
    public UnrolledS32PairTask(GrayS32 input, int offsetX, GrayS32 output, int offsetY, int[] weights, int length, int width, int height, int[] scratch) {
        this.mode = 0;
        this.input = input;
        this.offsetX = offsetX;
        this.output = output;
        this.offsetY = offsetY;
        this.weights = weights;
        this.length = length;
        this.width = width;
        this.height = height;
        this.scratch = scratch;
    }

    /**
     * Output placed second selects mode 1, routed to l. Both overloads take the same values, so
     * the call site's order decides.
     */
    public UnrolledS32PairTask(GrayS32 input, GrayS32 output, int offsetX, int offsetY, int[] weights, int length, int width, int height, int[] scratch) {
        this.mode = 1;
        this.input = input;
        this.output = output;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.weights = weights;
        this.length = length;
        this.width = width;
        this.height = height;
        this.scratch = scratch;
    }

    @Override
    public final void accept(int row) {
        // Only two modes exist, so default is exactly mode 1.
        switch (mode) {
            case 0 -> ConvolveImageUnrolled_SB_MT_S32_S32.j(this.input, offsetX, this.output, offsetY, weights, length, width, this.height, this.scratch, row);
            default -> ConvolveImageUnrolled_SB_MT_S32_S32.l(this.input, offsetX, this.output, offsetY, weights, length, width, this.height, this.scratch, row);
        }
    }
}
