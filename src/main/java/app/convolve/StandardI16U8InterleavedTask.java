/*
 * Wraps a per-row call into ConvolveImageStandard_IL_MT that reads an InterleavedI16 gray and
 * writes an InterleavedU8 dst, so the call can be driven as an IntConsumer. accept(y) forwards
 * gray, offset, width, numBands, dst, dstOffset, data, kernel and buffer, with y last. Variant 0
 * calls F and variant 1 calls g. The constructor's argument order chooses the variant: dst placed
 * fifth, after numBands, sets 1, and dst placed second sets 0.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_IL_MT;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final class StandardI16U8InterleavedTask implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final InterleavedI16 gray;
    public final InterleavedU8 dst;
    public final int offset, width, numBands, dstOffset;
    /**
     * data is byte[], kernel is int[] and buffer is short[]. All three are kept as passed, so
     * every accept call on the instance reaches the same array objects.
     */
    public final byte[] data;
    public final int[] kernel;
    public final short[] buffer;

    public StandardI16U8InterleavedTask(InterleavedI16 gray, int offset, int width, int numBands, InterleavedU8 dst, int dstOffset,
                                        byte[] data, int[] kernel, short[] buffer) {
        this.variant = 1;
        this.gray = gray;
        this.offset = offset;
        this.width = width;
        this.numBands = numBands;
        this.dst = dst;
        this.dstOffset = dstOffset;
        this.data = data;
        this.kernel = kernel;
        this.buffer = buffer;
    }

    public StandardI16U8InterleavedTask(InterleavedI16 gray, InterleavedU8 dst, int offset, int width, int numBands, int dstOffset,
                                        byte[] data, int[] kernel, short[] buffer) {
        this.variant = 0;
        this.gray = gray;
        this.dst = dst;
        this.offset = offset;
        this.width = width;
        this.numBands = numBands;
        this.dstOffset = dstOffset;
        this.data = data;
        this.kernel = kernel;
        this.buffer = buffer;
    }

    @Override
    public void accept(int y) {
        // Both branches pass the arguments in the first constructor's order, no matter which
        // constructor built the instance.
        switch (variant) {
            case 0: {
                ConvolveImageStandard_IL_MT.F(gray, offset, width, numBands, dst, dstOffset, data, kernel, buffer, y);
                break;
            }
            default: {
                ConvolveImageStandard_IL_MT.g(gray, offset, width, numBands, dst, dstOffset, data, kernel, buffer, y);
                break;
            }
        }
    }
}
