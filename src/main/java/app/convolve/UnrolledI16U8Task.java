/*
 * Holds a Kernel2D_S32, a GrayI16 src, a GrayU8 dst, offset, dstBand and two arrays, and forwards
 * them to one of five static routines of ConvolveImageUnrolled_SB_MT_U8_I16 each time accept is
 * called. The routine is chosen by the variant given to the only constructor. The int received by
 * accept always goes last in the call.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_U8_I16;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class UnrolledI16U8Task implements IntConsumer {

    // picks the routine that accept() calls
    public final int variant;
    public final Kernel2D_S32 kernel;
    public final GrayI16 src;
    public final int offset, dstBand;
    public final GrayU8 dst;
    /**
     * pixBuff is byte[] and buffer is short[]. Both are stored by reference, so every accept call
     * on one instance passes the same two arrays.
     */
    public final byte[] pixBuff;
    public final short[] buffer;

    /**
     * variant is not checked: 0 runs a, 1 runs k, 2 runs h, 3 runs m, and any other value, such as
     * 5 or -1, runs c.
     */
    public UnrolledI16U8Task(Kernel2D_S32 kernel, GrayI16 src, int offset, GrayU8 dst,
                             int dstBand, byte[] pixBuff, short[] buffer, int variant) {
        this.variant = variant;
        this.kernel = kernel;
        this.src = src;
        this.offset = offset;
        this.dst = dst;
        this.dstBand = dstBand;
        this.pixBuff = pixBuff;
        this.buffer = buffer;
    }

    @Override
    public void accept(int value) {
        switch (variant) {
            case 0: {
                ConvolveImageUnrolled_SB_MT_U8_I16.a(kernel, src, offset, dst, dstBand, pixBuff, buffer, value);
                break;
            }
            case 1: {
                ConvolveImageUnrolled_SB_MT_U8_I16.k(kernel, src, offset, dst, dstBand, pixBuff, buffer, value);
                break;
            }
            case 2: {
                ConvolveImageUnrolled_SB_MT_U8_I16.h(kernel, src, offset, dst, dstBand, pixBuff, buffer, value);
                break;
            }
            case 3: {
                ConvolveImageUnrolled_SB_MT_U8_I16.m(kernel, src, offset, dst, dstBand, pixBuff, buffer, value);
                break;
            }
            default: {
                ConvolveImageUnrolled_SB_MT_U8_I16.c(kernel, src, offset, dst, dstBand, pixBuff, buffer, value);
                break;
            }
        }
    }
}
