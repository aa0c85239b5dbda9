/*
 * Holds a step, a GrayS8 input, a float border and a GrayF32 output. As an IntConsumer, it runs
 * one of six ImplEdgeNonMaxSuppression_MT routines on them, passing the step first and its int
 * argument last.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplEdgeNonMaxSuppression_MT;
import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS8;

import java.util.function.IntConsumer;

/**
 * Task for parallel NMS with GrayS8
 */
public final class NmsS8Task implements IntConsumer
{
	public final int step;
	public final GrayS8 input;
	public final ImageBorder_F32 border;
	public final GrayF32 output;

	public NmsS8Task(int s, GrayS8 input, ImageBorder_F32 bf, GrayF32 of, int m)
	{
		this.mode = m;
		this.step = s;
		this.input = input;
		this.border = bf;
		this.output = of;
	}

	/**
	 * Takes the same values as the other constructor in a different order and leaves identical
	 * state, so either constructor can be used; only the argument positions differ.
	 */
	public NmsS8Task(GrayS8 input, int s, ImageBorder_F32 bf, GrayF32 of, int m)
	{
		this.mode = m;
		this.input = input;
		this.step = s;
		this.border = bf;
		this.output = of;
	}

	@Override
	public final void accept(int ra)
	{
		// Modes 0 to 4 pick k, b, c, h and d; any other value picks a.
		switch (mode)
		{
			case 0: ImplEdgeNonMaxSuppression_MT.k(step, input, border, output, ra); break;
			case 1: ImplEdgeNonMaxSuppression_MT.b(step, input, border, output, ra); break;
			case 2: ImplEdgeNonMaxSuppression_MT.c(step, input, border, output, ra); break;
			case 3: ImplEdgeNonMaxSuppression_MT.h(step, input, border, output, ra); break;
			case 4: ImplEdgeNonMaxSuppression_MT.d(step, input, border, output, ra); break;
			default: ImplEdgeNonMaxSuppression_MT.a(step, input, border, output, ra);
		}
	}

	public final int mode;
}
