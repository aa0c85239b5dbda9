/*
 * Stores the arguments for a per-row call into ConvolveImageStandard_IL_MT over InterleavedS32
 * images and runs it through the IntConsumer interface. accept(y) forwards gray, startX, startY,
 * numBands, dst, endY, the two int kernels and buffer, with y last. Variant 0 calls w and variant
 * 1 calls d. Variant follows constructor argument order: dst fifth, after numBands, gives 0, and
 * dst second gives 1.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_IL_MT;
import boofcv.struct.image.InterleavedS32;

import java.util.function.IntConsumer;

public final class StandardS32InterleavedTask implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final InterleavedS32 gray, dst;
    /**
     * All three int arrays are kept by reference, so each accept call on an instance works with
     * the same kernelX, kernelY and buffer objects.
     */
    public final int[] kernelX, kernelY, buffer;
    public final int startX, startY, endY, numBands;

    public StandardS32InterleavedTask(InterleavedS32 gray, int startX, int startY, int numBands, InterleavedS32 dst, int endY,
                                      int[] kernelX, int[] kernelY, int[] buffer) {
        this.variant = 0;
        this.gray = gray;
        this.startX = startX;
        this.startY = startY;
        this.numBands = numBands;
        this.dst = dst;
        this.endY = endY;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
    }

    public StandardS32InterleavedTask(InterleavedS32 gray, InterleavedS32 dst, int startX, int startY, int numBands, int endY,
                                      int[] kernelX, int[] kernelY, int[] buffer) {
        this.variant = 1;
        this.gray = gray;
        this.dst = dst;
        this.startX = startX;
        this.startY = startY;
        this.numBands = numBands;
        this.endY = endY;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
    }

    @Override
    public void accept(int y) {
        // Variant 1, from the constructor with dst second, takes default and calls d.
        switch (variant) {
            case 0: {
                ConvolveImageStandard_IL_MT.w(gray, startX, startY, numBands, dst, endY, kernelX, kernelY, buffer, y);
                break;
            }
            default: {
                ConvolveImageStandard_IL_MT.d(gray, startX, startY, numBands, dst, endY, kernelX, kernelY, buffer, y);
                break;
            }
        }
    }
}
