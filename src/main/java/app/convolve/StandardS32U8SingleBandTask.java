/*
 * Holds the arguments for a per-row call from a GrayS32 gray to a GrayU8 dst in
 * ConvolveImageStandard_SB_MT and exposes it as an IntConsumer. accept(y) forwards offset,
 * numBands, width, the byte[] kernelX, the int[] kernelY and buffer, with y last. Variant 0 calls
 * a and variant 1 calls F. The constructor with offset second sets 0, and the one with dst second
 * sets 1.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class StandardS32U8SingleBandTask implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final GrayS32 gray;
    public final GrayU8 dst;
    public final int offset, numBands, width;
    /**
     * kernelX is byte[] while kernelY and buffer are int[]. The constructors keep these
     * references, so each call reuses the caller's arrays.
     */
    public final byte[] kernelX;
    public final int[] kernelY, buffer;

    public StandardS32U8SingleBandTask(GrayS32 gray, int offset, GrayU8 dst, int numBands, int width, byte[] kernelX,
                                       int[] kernelY, int[] buffer) {
        this.variant = 0;
        this.gray = gray;
        this.offset = offset;
        this.dst = dst;
        this.numBands = numBands;
        this.width = width;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
    }

    public StandardS32U8SingleBandTask(GrayS32 gray, GrayU8 dst, int offset, int numBands, int width, byte[] kernelX,
                                       int[] kernelY, int[] buffer) {
        this.variant = 1;
        this.gray = gray;
        this.dst = dst;
        this.offset = offset;
        this.numBands = numBands;
        this.width = width;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
    }

    @Override
    public void accept(int y) {
        // Variant 1 takes default and calls F.
        switch (variant) {
            case 0: {
                ConvolveImageStandard_SB_MT.a(gray, offset, dst, numBands, width, kernelX, kernelY, buffer, y);
                break;
            }
            default: {
                ConvolveImageStandard_SB_MT.F(gray, offset, dst, numBands, width, kernelX, kernelY, buffer, y);
                break;
            }
        }
    }
}
