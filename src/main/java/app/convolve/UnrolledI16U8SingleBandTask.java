/*
 * Bundles arguments for a per-row call into ConvolveImageUnrolled_SB_MT_U8_I16, from a GrayI16
 * gray to a GrayU8 dst, as an IntConsumer. accept(y) forwards gray, offset, dst, numBands, mask,
 * height, startX, borderMode and buffer, with y last. Variant 0 calls d and variant 1 calls b. The
 * constructor with offset second sets 1, and the one with dst second sets 0, the reverse of the
 * I16-to-S16 single-band task.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_U8_I16;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class UnrolledI16U8SingleBandTask implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final GrayI16 gray;
    public final GrayU8 dst;
    /**
     * borderMode is a plain int that is stored and forwarded without any check in this class.
     */
    public final int offset, numBands, height, startX, borderMode;
    /**
     * mask is byte[] while buffer is short[]. Both are kept as passed, so each call reuses the
     * caller's arrays.
     */
    public final byte[] mask;
    public final short[] buffer;

    public UnrolledI16U8SingleBandTask(GrayI16 gray, int offset, GrayU8 dst, int numBands, byte[] mask, int height, int startX,
                                       int borderMode, short[] buffer) {
        this.variant = 1;
        this.gray = gray;
        this.offset = offset;
        this.dst = dst;
        this.numBands = numBands;
        this.mask = mask;
        this.height = height;
        this.startX = startX;
        this.borderMode = borderMode;
        this.buffer = buffer;
    }

    public UnrolledI16U8SingleBandTask(GrayI16 gray, GrayU8 dst, int offset, int numBands, byte[] mask, int height, int startX,
                                       int borderMode, short[] buffer) {
        this.variant = 0;
        this.gray = gray;
        this.dst = dst;
        this.offset = offset;
        this.numBands = numBands;
        this.mask = mask;
        this.height = height;
        this.startX = startX;
        this.borderMode = borderMode;
        this.buffer = buffer;
    }

    @Override
    public void accept(int y) {
        // Variant 0 comes from the constructor with dst second; variant 1 falls to default and
        // calls b.
        switch (variant) {
            case 0: {
                ConvolveImageUnrolled_SB_MT_U8_I16.d(gray, offset, dst, numBands, mask, height, startX, borderMode, buffer, y);
                break;
            }
            default: {
                ConvolveImageUnrolled_SB_MT_U8_I16.b(gray, offset, dst, numBands, mask, height, startX, borderMode, buffer, y);
                break;
            }
        }
    }
}
