/*
 * Carries two GrayS16 images, a GrayF32 output and a step. As an IntConsumer, it sends them with
 * its int argument to one of four ImplGradientToEdgeFeatures_MT routines chosen by mode.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplGradientToEdgeFeatures_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS16;

import java.util.function.IntConsumer;

/**
 * Task for computing edge features from a GrayS16 gradient
 */
public final class GradientS16EdgeTask implements IntConsumer
{
	public final GrayS16 src;
	public final GrayS16 src2;
	public final GrayF32 output;
	public final int step;

	public GradientS16EdgeTask(GrayS16 src, GrayS16 src2, GrayF32 dst, int step, int m)
	{
		this.mode = m;
		this.src = src;
		this.src2 = src2;
		this.output = dst;
		this.step = step;
	}

	@Override
	public final void accept(int ra)
	{
		// Modes 0, 1 and 2 pick d, f and b. Any other value, such as 3 or -1, picks k.
		switch (mode)
		{
			case 0: ImplGradientToEdgeFeatures_MT.d(src, src2, output, step, ra); break;
			case 1: ImplGradientToEdgeFeatures_MT.f(src, src2, output, step, ra); break;
			case 2: ImplGradientToEdgeFeatures_MT.b(src, src2, output, step, ra); break;
			default: ImplGradientToEdgeFeatures_MT.k(src, src2, output, step, ra);
		}
	}

	public final int mode;
}
