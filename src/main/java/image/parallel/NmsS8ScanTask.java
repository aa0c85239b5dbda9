/*
 * Binds a GrayS8 input, a float image border and a GrayF32 output to a mode. Each accept call
 * forwards them and its int argument to one of four ImplEdgeNonMaxSuppression_MT routines, with no
 * step value involved.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplEdgeNonMaxSuppression_MT;
import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS8;

import java.util.function.IntConsumer;

/**
 * Task for parallel NMS with GrayS8 and an image border
 */
public final class NmsS8ScanTask implements IntConsumer
{
	public final GrayS8 input;
	public final ImageBorder_F32 border;
	public final GrayF32 output;

	public NmsS8ScanTask(GrayS8 input, ImageBorder_F32 bf, GrayF32 of, int m)
	{
		this.mode = m;
		this.input = input;
		this.border = bf;
		this.output = of;
	}

	@Override
	public final void accept(int ra)
	{
		// Modes 0, 1 and 2 call i, e and f; any other value calls l.
		switch (mode)
		{
			case 0: ImplEdgeNonMaxSuppression_MT.i(input, border, output, ra); break;
			case 1: ImplEdgeNonMaxSuppression_MT.e(input, border, output, ra); break;
			case 2: ImplEdgeNonMaxSuppression_MT.f(input, border, output, ra); break;
			default: ImplEdgeNonMaxSuppression_MT.l(input, border, output, ra);
		}
	}

	public final int mode;
}
