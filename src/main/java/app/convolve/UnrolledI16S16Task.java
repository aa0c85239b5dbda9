/*
 * Stores a Kernel2D_S32, a GrayI16 src, a GrayS16 dst, startX, endX and two short kernels, then
 * forwards them to one of five static routines of ConvolveImageUnrolled_SB_MT_S16_I16 on each
 * accept. The routine depends only on the variant passed to the single constructor. The int given
 * to accept goes last in every call.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_S16_I16;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;

import java.util.function.IntConsumer;

public final class UnrolledI16S16Task implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final Kernel2D_S32 kernel;
    public final GrayI16 src;
    public final int startX, endX;
    public final GrayS16 dst;
    /**
     * kernelX and kernelY are held by reference, so every accept call on the instance passes the
     * same two arrays.
     */
    public final short[] kernelX, kernelY;

    /**
     * variant is stored without a check: 0 runs n, 1 runs k, 2 runs l, 3 runs e, and anything
     * else, such as 4 or -1, runs a.
     */
    public UnrolledI16S16Task(Kernel2D_S32 kernel, GrayI16 src, int startX, GrayS16 dst, int endX, short[] kernelX, short[] kernelY, int variant) {
        this.variant = variant;
        this.kernel = kernel;
        this.src = src;
        this.startX = startX;
        this.dst = dst;
        this.endX = endX;
        this.kernelX = kernelX;
        this.kernelY = kernelY;
    }

    @Override
    public void accept(int value) {
        switch (variant) {
            case 0: {
                ConvolveImageUnrolled_SB_MT_S16_I16.n(kernel, src, startX, dst, endX, kernelX, kernelY, value);
                break;
            }
            case 1: {
                ConvolveImageUnrolled_SB_MT_S16_I16.k(kernel, src, startX, dst, endX, kernelX, kernelY, value);
                break;
            }
            case 2: {
                ConvolveImageUnrolled_SB_MT_S16_I16.l(kernel, src, startX, dst, endX, kernelX, kernelY, value);
                break;
            }
            case 3: {
                ConvolveImageUnrolled_SB_MT_S16_I16.e(kernel, src, startX, dst, endX, kernelX, kernelY, value);
                break;
            }
            default: {
                ConvolveImageUnrolled_SB_MT_S16_I16.a(kernel, src, startX, dst, endX, kernelX, kernelY, value);
                break;
            }
        }
    }
}
