/*
 * Packs two GrayF32 sources, a GrayF32 destination and a step together with a mode. As an
 * IntConsumer, it forwards them, with its int argument last, to one of ten static routines. Modes
 * 0 to 3 reach ImplGradientToEdgeFeatures_MT and all other modes reach ImplPixelMath_MT.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplGradientToEdgeFeatures_MT;
import boofcv.alg.misc.impl.ImplPixelMath_MT;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

/**
 * Task for edge features and different kinds of parallel pixel maths.
 */
public final class GradientPixelMathTask implements IntConsumer
{
	public final GrayF32 src;
	public final GrayF32 src2;
	public final GrayF32 dst;
	public final int step;

	public GradientPixelMathTask(GrayF32 src, GrayF32 src2, GrayF32 dst,
							 int step, int mode)
	{
		this.mode = mode;
		this.src = src;
		this.src2 = src2;
		this.dst = dst;
		this.step = step;
	}

	@Override
	public final void accept(int ra)
	{
		// Every mode outside 0 to 8, including negatives and values of 9 and above, lands on J;
		// for example, mode 12 calls ImplPixelMath_MT.J.
		switch (mode)
		{
			case 0: ImplGradientToEdgeFeatures_MT.g(src, src2, dst, step, ra); break;
			case 1: ImplGradientToEdgeFeatures_MT.i(src, src2, dst, step, ra); break;
			case 2: ImplGradientToEdgeFeatures_MT.l(src, src2, dst, step, ra); break;
			case 3: ImplGradientToEdgeFeatures_MT.c(src, src2, dst, step, ra); break;
			case 4: ImplPixelMath_MT.w1(src, src2, dst, step, ra); break;
			case 5: ImplPixelMath_MT.X1(src, src2, dst, step, ra); break;
			case 6: ImplPixelMath_MT.K0(src, src2, dst, step, ra); break;
			case 7: ImplPixelMath_MT.d2(src, src2, dst, step, ra); break;
			case 8: ImplPixelMath_MT.E1(src, src2, dst, step, ra); break;
			default: ImplPixelMath_MT.J(src, src2, dst, step, ra); break;
		}
	}

	public final int mode;
}
