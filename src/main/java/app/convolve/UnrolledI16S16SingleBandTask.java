/*
 * Packs the arguments for a per-row call into ConvolveImageUnrolled_SB_MT_S16_I16, from a GrayI16
 * gray to a GrayS16 dst, as an IntConsumer. accept(y) forwards gray, offset, dst, numBands, mask,
 * width, height, endY and buffer, with y last. Variant 0 calls b and variant 1 calls d. The
 * constructor with offset second sets 0, and the one with dst second sets 1.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_S16_I16;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;

import java.util.function.IntConsumer;

public final class UnrolledI16S16SingleBandTask implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final GrayI16 gray;
    public final GrayS16 dst;
    public final int offset, numBands, width, height, endY;
    /**
     * mask and buffer are both short[]. Because they share a type, swapping them at construction
     * would still compile. Both are stored by reference and reused on every call.
     */
    public final short[] mask, buffer;

    public UnrolledI16S16SingleBandTask(GrayI16 gray, int offset, GrayS16 dst, int numBands, short[] mask, int width,
                                        int height, int endY, short[] buffer) {
        this.variant = 0;
        this.gray = gray;
        this.offset = offset;
        this.dst = dst;
        this.numBands = numBands;
        this.mask = mask;
        this.width = width;
        this.height = height;
        this.endY = endY;
        this.buffer = buffer;
    }

    public UnrolledI16S16SingleBandTask(GrayI16 gray, GrayS16 dst, int offset, int numBands, short[] mask, int width,
                                        int height, int endY, short[] buffer) {
        this.variant = 1;
        this.gray = gray;
        this.dst = dst;
        this.offset = offset;
        this.numBands = numBands;
        this.mask = mask;
        this.width = width;
        this.height = height;
        this.endY = endY;
        this.buffer = buffer;
    }

    @Override
    public void accept(int y) {
        // Variant 1 falls to default and calls d.
        switch (variant) {
            case 0: {
                ConvolveImageUnrolled_SB_MT_S16_I16.b(gray, offset, dst, numBands, mask, width, height, endY, buffer, y);
                break;
            }
            default: {
                ConvolveImageUnrolled_SB_MT_S16_I16.d(gray, offset, dst, numBands, mask, width, height, endY, buffer, y);
                break;
            }
        }
    }
}
