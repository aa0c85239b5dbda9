/*
 * Turns a fixed set of GrayS32-to-GrayS32 convolution arguments into an IntConsumer keyed by row
 * y, forwarding them to ConvolveImageStandard_SB_MT's e or w. The overload chooses: (gray, startX,
 * dst, ...) sets variant 1 and selects w, and (gray, dst, startX, ...) sets variant 0 and selects
 * e. Both constructors store the same fields. Since all fields are final, an instance always calls
 * the same routine with the same arguments except y.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

public final class StandardS32SingleBandTask implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final GrayS32 gray, dst;
    public final int startX, offset, numBands, height, width;
    /**
     * The three int arrays are stored as references, so concurrent or repeated accept calls on one
     * instance all pass the same buffer object.
     */
    public final int[] kernelX, kernelY, buffer;

    public StandardS32SingleBandTask(GrayS32 gray, int startX, GrayS32 dst, int offset, int numBands, int[] kernelX, int[] kernelY,
                                     int[] buffer, int height, int width) {
        this.variant = 1;
        this.gray = gray;
        this.startX = startX;
        this.dst = dst;
        this.offset = offset;
        this.numBands = numBands;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
        this.height = height;
        this.width = width;
    }

    public StandardS32SingleBandTask(GrayS32 gray, GrayS32 dst, int startX, int offset, int numBands, int[] kernelX, int[] kernelY,
                                     int[] buffer, int height, int width) {
        this.variant = 0;
        this.gray = gray;
        this.dst = dst;
        this.startX = startX;
        this.offset = offset;
        this.numBands = numBands;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
        this.height = height;
        this.width = width;
    }

    @Override
    public void accept(int y) {
        // Variant 0 calls e; variant 1 falls to default and calls w.
        switch (variant) {
            case 0: {
                ConvolveImageStandard_SB_MT.e(gray, startX, dst, offset, numBands, kernelX, kernelY, buffer, height, width, y);
                break;
            }
            default: {
                ConvolveImageStandard_SB_MT.w(gray, startX, dst, offset, numBands, kernelX, kernelY, buffer, height, width, y);
                break;
            }
        }
    }
}
