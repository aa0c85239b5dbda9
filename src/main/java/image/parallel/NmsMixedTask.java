/*
 * Stores a GrayF32 input, a GrayS8 mask, a GrayF32 output and a step. As an IntConsumer, it passes
 * them with its int argument to g or j of ImplEdgeNonMaxSuppression_MT.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplEdgeNonMaxSuppression_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS8;

import java.util.function.IntConsumer;

/**
 * Task for parallel NMS with images of different types.
 */
public final class NmsMixedTask implements IntConsumer
{
	public final GrayF32 input;
	public final GrayS8 mask;
	public final GrayF32 output;
	public final int step;

	public NmsMixedTask(GrayF32 input, GrayS8 mask, GrayF32 output, int step, int m)
	{
		this.mode = m;
		this.input = input;
		this.mask = mask;
		this.output = output;
		this.step = step;
	}

	@Override
	public final void accept(int ra)
	{
		// Mode 0 selects g; any other value selects j.
		switch (mode)
		{
			case 0: ImplEdgeNonMaxSuppression_MT.g(input, mask, output, step, ra); break;
			default: ImplEdgeNonMaxSuppression_MT.j(input, mask, output, step, ra);
		}
	}

	public final int mode;
}
