/*
 * Gathers thirteen range bodies behind one IntRangeConsumer: one ImplEnhanceHistogram_MT, seven
 * ImplConvolveBox_MT and five ImplImageStatistics_MT bodies, each call covering from..to. work and
 * dst are typed Object and srcImage is typed ImageGray, so one class can serve all of them. Each
 * branch casts these fields to the types its body takes, so the mode must be paired with matching
 * objects or the cast throws ClassCastException. Three constructors fill the same fields from
 * different argument orders.
 */
package app.imagefilter.tasks;

import boofcv.alg.enhance.impl.ImplEnhanceHistogram_MT;
import boofcv.alg.filter.convolve.noborder.ImplConvolveBox_MT;
import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.DWorkArrays;
import boofcv.concurrency.FWorkArrays;
import boofcv.concurrency.IWorkArrays;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.concurrency.WorkArrays;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

import java.util.ArrayList;
import java.util.List;

/**
 * Range task for histogram, box convolution and image statistics bodies; the mode selects which runs.
 */
public final class HistogramWorkTask implements IntRangeConsumer {
    public final int mode;
    public final Object work;
    public final int paramA;
    public final int paramB;
    public final ImageGray srcImage;
    public final Object dst;
    public final int paramC;

    /**
     * Fixes mode 0, so the work arrays and both GrayU16 images reach ImplEnhanceHistogram_MT.g.
     * paramA, paramB and paramC keep their argument order.
     */
    public HistogramWorkTask(IWorkArrays tWorkMax, int paramA, int paramB, GrayU16 input, GrayU16 output, int paramC) {
        this.mode = 0;
        this.work = tWorkMax;
        this.paramA = paramA;
        this.paramB = paramB;
        this.srcImage = input;
        this.dst = output;
        this.paramC = paramC;
    }

    /**
     * Fits modes 1 to 7, whose branches cast work to IWorkArrays, FWorkArrays or DWorkArrays
     * depending on the image type. numBins lands in paramA, which those branches pass right after
     * the input image. outputBins lands in paramB, passed right after the output image.
     */
    public HistogramWorkTask(WorkArrays workMax, ImageGray input, int numBins, ImageGray output, int outputBins, int paramC, int mode) {
        this.mode = mode;
        this.work = workMax;
        this.srcImage = input;
        this.paramA = numBins;
        this.dst = output;
        this.paramB = outputBins;
        this.paramC = paramC;
    }

    /**
     * Fits modes 8 and above, whose branches cast work to int[] and dst to List. imageWidth,
     * windowSize and i0 become paramA, paramB and paramC, and are passed in that order after the
     * input image.
     */
    public HistogramWorkTask(int []column, GrayI srcImage, int imageWidth, int windowSize, int i0, ArrayList cumulativeHistograms, int mode) {
        this.mode = mode;
        this.work = column;
        this.srcImage = srcImage;
        this.paramA = imageWidth;
        this.paramB = windowSize;
        this.paramC = i0;
        this.dst = cumulativeHistograms;
    }

    @Override
    public final void accept(int from, int to) {
        int currentMode = this.mode;
        Object output = this.dst;
        ImageGray input = this.srcImage;
        Object workData = this.work;
        // As an example, mode 2 reads work as FWorkArrays and both images as GrayF32, while mode 5
        // needs DWorkArrays and GrayF64. Modes 1, 3, 4, 6 and 7 all take IWorkArrays but pair it
        // with different input and output image types.
        switch (currentMode) {
            case 0: {
                ImplEnhanceHistogram_MT.g((IWorkArrays)workData, this.paramA, this.paramB, (GrayU16)input, (GrayU16)output, this.paramC, from, to);
                return;
            }
            case 1: {
                ImplConvolveBox_MT.n((IWorkArrays)workData, (GrayU16)input, this.paramA, (GrayI16)output, this.paramB, this.paramC, from, to);
                return;
            }
            case 2: {
                ImplConvolveBox_MT.k((FWorkArrays)workData, (GrayF32)input, this.paramA, (GrayF32)output, this.paramB, this.paramC, from, to);
                return;
            }
            case 3: {
                ImplConvolveBox_MT.l((IWorkArrays)workData, (GrayS16)input, this.paramA, (GrayI16)output, this.paramB, this.paramC, from, to);
                return;
            }
            case 4: {
                ImplConvolveBox_MT.j((IWorkArrays)workData, (GrayU8)input, this.paramA, (GrayI16)output, this.paramB, this.paramC, from, to);
                return;
            }
            case 5: {
                ImplConvolveBox_MT.i((DWorkArrays)workData, (GrayF64)input, this.paramA, (GrayF64)output, this.paramB, this.paramC, from, to);
                return;
            }
            case 6: {
                ImplConvolveBox_MT.a((IWorkArrays)workData, (GrayS32)input, this.paramA, (GrayS32)output, this.paramB, this.paramC, from, to);
                return;
            }
            case 7: {
                ImplConvolveBox_MT.f((IWorkArrays)workData, (GrayU8)input, this.paramA, (GrayS32)output, this.paramB, this.paramC, from, to);
                return;
            }
            case 8: {
                // From this branch on, work is an int[] passed first, and the List in dst comes
                // last before the range. This differs from the box convolution branches, which put
                // the output image between paramA and paramB.
                ImplImageStatistics_MT.x0((int [])workData, (GrayU16)input, this.paramA, this.paramB, this.paramC, (List)output, from, to);
                return;
            }
            case 9: {
                ImplImageStatistics_MT.g0((int [])workData, (GrayS8)input, this.paramA, this.paramB, this.paramC, (List)output, from, to);
                return;
            }
            case 10: {
                ImplImageStatistics_MT.y((int [])workData, (GrayS32)input, this.paramA, this.paramB, this.paramC, (List)output, from, to);
                return;
            }
            case 11: {
                ImplImageStatistics_MT.m((int [])workData, (GrayU8)input, this.paramA, this.paramB, this.paramC, (List)output, from, to);
                return;
            }
            default: {
                ImplImageStatistics_MT.g((int [])workData, (GrayS16)input, this.paramA, this.paramB, this.paramC, (List)output, from, to);
            }
        }
    }
}
