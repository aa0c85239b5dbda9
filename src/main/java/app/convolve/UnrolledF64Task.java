/*
 * Adapts a per-row call into ConvolveImageUnrolled_SB_MT_F64_F64 for GrayF64 images to the
 * IntConsumer interface. accept(y) forwards gray, skip, dst, offset, kernel, total, radiusX,
 * radiusY and border, then y. Variant 0 calls c and variant 1 calls j. The constructor with skip
 * second sets variant 1, and the one with dst second sets 0.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_F64_F64;
import boofcv.struct.image.GrayF64;

import java.util.function.IntConsumer;

public final class UnrolledF64Task implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final GrayF64 gray, dst;
    public final double[] kernel;
    /**
     * kernel and border are kept by reference, so each accept call passes the caller's own arrays.
     */
    public final double[] border;
    public final int skip, offset;
    /**
     * radiusX and radiusY are stored as double, not int, and are passed on unchanged.
     */
    public final double total, radiusX, radiusY;

    public UnrolledF64Task(GrayF64 gray, int skip, GrayF64 dst, int offset, double[] kernel, double total,
                           double radiusX, double radiusY, double[] border) {
        this.variant = 1;
        this.gray = gray;
        this.skip = skip;
        this.dst = dst;
        this.offset = offset;
        this.kernel = kernel;
        this.total = total;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.border = border;
    }

    public UnrolledF64Task(GrayF64 gray, GrayF64 dst, int skip, int offset, double[] kernel, double total, double radiusX,
                           double radiusY, double[] border) {
        this.variant = 0;
        this.gray = gray;
        this.dst = dst;
        this.skip = skip;
        this.offset = offset;
        this.kernel = kernel;
        this.total = total;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.border = border;
    }

    @Override
    public void accept(int y) {
        // The default label is written first, but Java checks every case label before falling back
        // to default whatever their order, so variant 0 still reaches c and only variant 1 runs j.
        switch (variant) {
            default: {
                ConvolveImageUnrolled_SB_MT_F64_F64.j(gray, skip, dst, offset, kernel, total, radiusX, radiusY, border, y);
                break;
            }
            case 0: {
                ConvolveImageUnrolled_SB_MT_F64_F64.c(gray, skip, dst, offset, kernel, total, radiusX, radiusY, border, y);
                break;
            }
        }
    }
}
