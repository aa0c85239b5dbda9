/*
 * Mirrors the GrayS16 gradient task for GrayS32 inputs. The stored images, output and step go,
 * together with the int passed to accept, to one of four ImplGradientToEdgeFeatures_MT routines.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplGradientToEdgeFeatures_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

/**
 * Task for computing edge features from a GrayS32 gradient
 */
public final class GradientS32EdgeTask implements IntConsumer
{
	public final GrayS32 src;
	public final GrayS32 src2;
	public final GrayF32 output;
	public final int step;

	public GradientS32EdgeTask(GrayS32 src, GrayS32 src2, GrayF32 dst, int step, int s)
	{
		this.mode = s;
		this.src = src;
		this.src2 = src2;
		this.output = dst;
		this.step = step;
	}

	@Override
	public final void accept(int ra)
	{
		// Modes 0, 1 and 2 map to h, j and e; all other values map to a.
		switch (mode)
		{
			case 0: ImplGradientToEdgeFeatures_MT.h(src, src2, output, step, ra); break;
			case 1: ImplGradientToEdgeFeatures_MT.j(src, src2, output, step, ra); break;
			case 2: ImplGradientToEdgeFeatures_MT.e(src, src2, output, step, ra); break;
			default: ImplGradientToEdgeFeatures_MT.a(src, src2, output, step, ra);
		}
	}

	public final int mode;
}
