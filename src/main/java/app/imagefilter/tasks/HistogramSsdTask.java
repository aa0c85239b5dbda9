/*
 * Gathers twelve static bodies (histogram, SSD corner, Sobel and pixel math) behind one
 * IntConsumer. The fields srcA, srcB and work are typed Object. Each branch of accept casts them
 * to the types its body takes, so the caller must pair the mode with matching objects. Three
 * constructors fill the same fields from different argument orders, and count is passed to every
 * body, at a position that varies by branch.
 */
package app.imagefilter.tasks;

import boofcv.alg.enhance.impl.ImplEnhanceHistogram_MT;
import boofcv.alg.feature.detect.intensity.impl.ImplSsdCornerWeighted_F32_MT;
import boofcv.alg.feature.detect.intensity.impl.ImplSsdCornerWeighted_S16_MT;
import boofcv.alg.filter.derivative.impl.GradientSobel_Outer_MT;
import boofcv.alg.misc.impl.ImplPixelMath_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

import java.util.function.IntConsumer;

/**
 * Per-index task for histogram, SSD corner, Sobel and pixel math bodies; the mode selects which runs.
 */
public final class HistogramSsdTask implements IntConsumer {
    public final int mode;
    public final Object work;
    public final Object srcA;
    public final Object srcB;
    public final int count;

    /**
     * Stores input in srcB and output in work. For example, a mode 3 task built here carries the
     * ImplSsdCornerWeighted_F32_MT instance in srcA and its GrayF32 destination in work.
     */
    public HistogramSsdTask(Object srcA, ImageGray input, Object output, int r, int mode) {
        this.mode = mode;
        this.srcA = srcA;
        this.srcB = input;
        this.work = output;
        this.count = r;
    }

    /**
     * Fixes mode 4 and puts the ImplSsdCornerWeighted_S16_MT instance in work, where the mode 4
     * branch reads it. mask goes to srcA and image to srcB.
     */
    public HistogramSsdTask(ImplSsdCornerWeighted_S16_MT tWorkMax, GrayS16 mask, GrayS16 image, int r) {
        this.mode = 4;
        this.work = tWorkMax;
        this.srcA = mask;
        this.srcB = image;
        this.count = r;
    }

    /**
     * Takes mode before work, unlike the first constructor, which takes the work object third and
     * mode last. mask goes to srcA and image to srcB.
     */
    public HistogramSsdTask(Object mask, Object image, int count, int mode, Object work) {
        this.mode = mode;
        this.count = count;
        this.srcA = mask;
        this.srcB = image;
        this.work = work;
    }

    @Override
    public final void accept(int index) {
        // Cases 0 to 2 read work as an int[]. Cases 5 and 6 read raw arrays and pass count first.
        // Cases 7 to 10 and the default pass three images, then count, then the index.
        switch (this.mode) {
            case 0: {
                ImplEnhanceHistogram_MT.f((GrayS16) this.srcA, (GrayS16) this.srcB, (int[]) this.work, this.count, index);
                return;
            }
            case 1: {
                ImplEnhanceHistogram_MT.b((GrayS8) this.srcA, (GrayS8) this.srcB, (int[]) this.work, this.count, index);
                return;
            }
            case 2: {
                ImplEnhanceHistogram_MT.e((GrayS32) this.srcA, (GrayS32) this.srcB, (int[]) this.work, this.count, index);
                return;
            }
            case 3: {
                // Here the SSD instance is read from srcA, whereas case 4 reads it from work. For
                // that reason the second constructor only fits case 4.
                ImplSsdCornerWeighted_F32_MT.b((ImplSsdCornerWeighted_F32_MT) this.srcA, (GrayF32) this.srcB, (GrayF32) this.work, this.count, index);
                return;
            }
            case 4: {
                ImplSsdCornerWeighted_S16_MT.b((ImplSsdCornerWeighted_S16_MT) this.work, (GrayS16) this.srcA, (GrayS16) this.srcB, this.count, index);
                return;
            }
            case 5: {
                GradientSobel_Outer_MT.d(this.count, (byte[]) this.srcA, (short[]) this.srcB, (short[]) this.work, index);
                return;
            }
            case 6: {
                GradientSobel_Outer_MT.b(this.count, (float[]) this.srcA, (float[]) this.srcB, (float[]) this.work, index);
                return;
            }
            case 7: {
                ImplPixelMath_MT.P((GrayU8) this.srcA, (GrayU8) this.srcB, (GrayU8) this.work, this.count, index);
                return;
            }
            case 8: {
                ImplPixelMath_MT.S((GrayU8) this.srcA, (GrayU8) this.srcB, (GrayI16) this.work, this.count, index);
                return;
            }
            case 9: {
                ImplPixelMath_MT.s1((GrayU16) this.srcA, (GrayU16) this.srcB, (GrayU16) this.work, this.count, index);
                return;
            }
            case 10: {
                ImplPixelMath_MT.U1((GrayS8) this.srcA, (GrayS8) this.srcB, (GrayS8) this.work, this.count, index);
                return;
            }
            default: {
                ImplPixelMath_MT.i1((GrayS16) this.srcA, (GrayS16) this.srcB, (GrayS16) this.work, this.count, index);
            }
        }
    }
}
