/*
 * Holds the arguments for one of two ImplEdgeNonMaxSuppressionCrude_MT routines and, as an
 * IntConsumer, runs the chosen one for each int it receives, passing that int last. No field is
 * reassigned after construction, so every call reuses the same images and border.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplEdgeNonMaxSuppressionCrude_MT;
import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

/**
 * Task for parallel crude NMS with GrayF32.
 */
public final class CrudeNmsF32Task implements IntConsumer
{
	public final GrayF32 input;
	public final GrayF32 output;
	public final ImageBorder_F32 border;
	public final GrayF32 aux;

	public CrudeNmsF32Task(GrayF32 input, GrayF32 output, ImageBorder_F32 border,
					GrayF32 aux, int which)
	{
		this.mode = which;
		this.input = input;
		this.output = output;
		this.border = border;
		this.aux = aux;
	}

	@Override
	public final void accept(int ra)
	{
		// Only mode 0 reaches h; every other value reaches i.
		switch (mode)
		{
			case 0: ImplEdgeNonMaxSuppressionCrude_MT.h(input, output, border, aux, ra); break;
			default: ImplEdgeNonMaxSuppressionCrude_MT.i(input, output, border, aux, ra);
		}
	}

	public final int mode;
}
