/*
 * Adapts two static routines of ImplEdgeNonMaxSuppressionCrude_MT to IntConsumer so that a
 * parallel loop can invoke them once per index. The constructor fixes the images, step, border and
 * mode once. Each accept call forwards all of them, with its own int argument as the last
 * parameter.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplEdgeNonMaxSuppressionCrude_MT;
import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

/**
 * Task for parallel crude NMS with GrayF32 and an int parameter.
 */
public final class CrudeNmsF32IndexTask implements IntConsumer
{
	public final GrayF32 input;
	public final int step;
	public final GrayF32 output;
	public final ImageBorder_F32 border;
	public final GrayF32 aux;

	public CrudeNmsF32IndexTask(GrayF32 input, int step, GrayF32 output,
						 ImageBorder_F32 border, GrayF32 aux,
						 int which)
	{
		this.mode = which;
		this.input = input;
		this.step = step;
		this.output = output;
		this.border = border;
		this.aux = aux;
	}

	@Override
	public final void accept(int ra)
	{
		// Mode 0 selects f. Any other value, such as 1 or -1, selects d.
		switch (mode)
		{
			case 0: ImplEdgeNonMaxSuppressionCrude_MT.f(input, step, output, border, aux, ra); break;
			default: ImplEdgeNonMaxSuppressionCrude_MT.d(input, step, output, border, aux, ra);
		}
	}

	public final int mode;
}
