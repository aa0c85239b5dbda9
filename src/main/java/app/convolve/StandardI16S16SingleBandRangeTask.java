/*
 * Wraps one fixed set of convolution arguments as an IntConsumer, so a caller can supply a row
 * index y on each call. accept adds y to the stored fields and forwards them to one of two static
 * routines of ConvolveImageStandard_SB_MT. The two constructors take the same values and differ
 * only in whether startX or dst comes second. That order fixes variant: (gray, startX, dst, ...)
 * gives 1, and (gray, dst, startX, ...) gives 0. Every field is final, so an instance keeps one
 * routine and one argument set for its whole life.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;

import java.util.function.IntConsumer;

public final class StandardI16S16SingleBandRangeTask implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final GrayI16 gray;
    public final GrayS16 dst;
    public final int startX, offset, numBands, height, width;
    /**
     * The constructors store these array references as given rather than copying them, so accept
     * passes the caller's own arrays and every call on one instance receives the same buffer
     * object.
     */
    public final short[] kernelX, buffer;
    public final int[] kernelY;

    public StandardI16S16SingleBandRangeTask(GrayI16 gray, int startX, GrayS16 dst, int offset, int numBands, short[] kernelX,
                                             int[] kernelY, short[] buffer, int height, int width) {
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

    public StandardI16S16SingleBandRangeTask(GrayI16 gray, GrayS16 dst, int startX, int offset, int numBands, short[] kernelX,
                                             int[] kernelY, short[] buffer, int height, int width) {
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
        // Only 0 is named as a case: variant 0 runs m, and variant 1 falls to default and runs D.
        switch (variant) {
            case 0: {
                ConvolveImageStandard_SB_MT.m(gray, startX, dst, offset, numBands, kernelX, kernelY, buffer, height, width, y);
                break;
            }
            default: {
                ConvolveImageStandard_SB_MT.D(gray, startX, dst, offset, numBands, kernelX, kernelY, buffer, height, width, y);
                break;
            }
        }
    }
}
