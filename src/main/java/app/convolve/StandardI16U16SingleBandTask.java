/*
 * Bundles the arguments for a row-indexed call into ConvolveImageStandard_SB_MT that writes a
 * GrayU16 dst, behind the IntConsumer interface. accept(y) passes the stored fields in one fixed
 * order, with y last. The constructor used decides the routine: (gray, dst, startX, ...) sets
 * variant 1, and (gray, startX, dst, ...) sets variant 0. This is the reverse of the GrayS16
 * single-band task, where dst in second place gives 0, so check the overload before reordering
 * arguments.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

public final class StandardI16U16SingleBandTask implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final GrayI16 gray;
    public final GrayU16 dst;
    public final int startX, offset, numBands;
    /**
     * These arrays are stored by reference, so each accept call on an instance sees the same
     * kernelX, kernelY and buffer objects.
     */
    public final short[] kernelX, buffer;
    public final int[] kernelY;

    public StandardI16U16SingleBandTask(GrayI16 gray, GrayU16 dst, int startX, int offset, int numBands, short[] kernelX,
                                        int[] kernelY, short[] buffer) {
        this.variant = 1;
        this.gray = gray;
        this.dst = dst;
        this.startX = startX;
        this.offset = offset;
        this.numBands = numBands;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
    }

    public StandardI16U16SingleBandTask(GrayI16 gray, int startX, GrayU16 dst, int offset, int numBands, short[] kernelX,
                                        int[] kernelY, short[] buffer) {
        this.variant = 0;
        this.gray = gray;
        this.startX = startX;
        this.dst = dst;
        this.offset = offset;
        this.numBands = numBands;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
        this.buffer = buffer;
    }

    @Override
    public void accept(int y) {
        switch (variant) {
            case 0: {
                // Here y is both the name of the called static method and the row argument; the
                // final y is the int passed to accept.
                ConvolveImageStandard_SB_MT.y(gray, startX, dst, offset, numBands, kernelX, kernelY, buffer, y);
                break;
            }
            default: {
                // Variant 1, set by the constructor with dst second, reaches this branch and calls
                // p.
                ConvolveImageStandard_SB_MT.p(gray, startX, dst, offset, numBands, kernelX, kernelY, buffer, y);
                break;
            }
        }
    }
}
