/*
 * Holds the inputs for a per-row call into ConvolveImageStandard_SB_MT and exposes them as an
 * IntConsumer. Each accept(y) forwards gray, offset, dst, width, numBands, the two kernels and
 * buffer, then y, to routine G or n. Which one runs is settled at construction by argument order.
 * (gray, dst, offset, ...) sets variant 0 and selects G, while (gray, offset, dst, ...) sets
 * variant 1 and selects n.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;

import java.util.function.IntConsumer;

public final class StandardI16S16SingleBandTask implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final GrayI16 gray;
    public final GrayS16 dst;
    public final int offset, width, numBands;
    /**
     * kernelX and buffer are short arrays while kernelY is int[]. The constructors keep the
     * references they are given, so the same arrays reach every accept call on this instance.
     */
    public final short[] kernelX, buffer;
    public final int[] kernelY;

    public StandardI16S16SingleBandTask(GrayI16 gray, GrayS16 dst, int offset, int width, int numBands, short[] kernelX,
                                        int[] kernelY, short[] buffer) {
        this.variant = 0;
        this.gray = gray;
        this.dst = dst;
        this.offset = offset;
        this.width = width;
        this.numBands = numBands;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
    }

    public StandardI16S16SingleBandTask(GrayI16 gray, int offset, GrayS16 dst, int width, int numBands, short[] kernelX,
                                        int[] kernelY, short[] buffer) {
        this.variant = 1;
        this.gray = gray;
        this.offset = offset;
        this.dst = dst;
        this.width = width;
        this.numBands = numBands;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
    }

    @Override
    public void accept(int y) {
        // Variant 1 is not named as a case, so it takes default and calls n.
        switch (variant) {
            case 0: {
                ConvolveImageStandard_SB_MT.G(gray, offset, dst, width, numBands, kernelX, kernelY, buffer, y);
                break;
            }
            default: {
                ConvolveImageStandard_SB_MT.n(gray, offset, dst, width, numBands, kernelX, kernelY, buffer, y);
                break;
            }
        }
    }
}
