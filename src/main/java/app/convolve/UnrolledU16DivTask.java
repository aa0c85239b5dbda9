/*
 * Implements BoofCV's IntRangeConsumer rather than IntConsumer, so each call receives a row range
 * (y0, y1) instead of a single row. accept forwards workBuffs, kernel, dst, divisor, endY, work,
 * image, buffer, startX, startY and the range to one of five static routines of
 * ConvolveImageUnrolled_SB_MT_U16_I16_Div. The routine is picked by the variant passed to the
 * single constructor. Every field is final, so an instance repeats the same call with only the
 * range changing.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_U16_I16_Div;
import boofcv.concurrency.IWorkArrays;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU16;

public final class UnrolledU16DivTask implements IntRangeConsumer {

    // picks the routine that accept() calls
    public final int variant;
    /**
     * workBuffs, work and buffer are all held by reference, and the same objects go to every
     * accept call on this instance.
     */
    public final IWorkArrays workBuffs;
    public final Kernel2D_S32 kernel;
    public final GrayU16 dst;
    /**
     * divisor is forwarded as given, with no check in this class, so a zero or negative value
     * reaches the routine unchanged.
     */
    public final int divisor, endY;
    public final short[] work;
    public final GrayI16 image;
    public final short[] buffer;
    public final int startX, startY;

    /**
     * variant is stored unchecked: 0 runs c, 1 runs n, 2 runs d, 3 runs e, and any other value,
     * such as 4 or -1, runs h.
     */
    public UnrolledU16DivTask(IWorkArrays workBuffs, Kernel2D_S32 kernel, GrayU16 dst, int divisor,
                              int endY, short[] work, GrayI16 image, short[] buffer, int startX, int startY, int variant) {
        this.variant = variant;
        this.workBuffs = workBuffs;
        this.kernel = kernel;
        this.dst = dst;
        this.divisor = divisor;
        this.endY = endY;
        this.work = work;
        this.image = image;
        this.buffer = buffer;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void accept(int y0, int y1) {
        switch (variant) {
            case 0: {
                ConvolveImageUnrolled_SB_MT_U16_I16_Div.c(workBuffs, kernel, dst, divisor, endY, work, image, buffer, startX, startY, y0, y1);
                break;
            }
            case 1: {
                ConvolveImageUnrolled_SB_MT_U16_I16_Div.n(workBuffs, kernel, dst, divisor, endY, work, image, buffer, startX, startY, y0, y1);
                break;
            }
            case 2: {
                ConvolveImageUnrolled_SB_MT_U16_I16_Div.d(workBuffs, kernel, dst, divisor, endY, work, image, buffer, startX, startY, y0, y1);
                break;
            }
            case 3: {
                ConvolveImageUnrolled_SB_MT_U16_I16_Div.e(workBuffs, kernel, dst, divisor, endY, work, image, buffer, startX, startY, y0, y1);
                break;
            }
            default: {
                ConvolveImageUnrolled_SB_MT_U16_I16_Div.h(workBuffs, kernel, dst, divisor, endY, work, image, buffer, startX, startY, y0, y1);
                break;
            }
        }
    }
}
