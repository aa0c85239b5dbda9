/*
 * Binds a GrayI input and output, a float border and a GrayF32 weights image to a mode. As an
 * IntConsumer, it passes them with the received int to c or a of
 * ImplEdgeNonMaxSuppressionCrude_MT.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplEdgeNonMaxSuppressionCrude_MT;
import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI;

import java.util.function.IntConsumer;

/**
 * Task for parallel crude NMS with GrayI.
 */
public final class CrudeNmsIntTask implements IntConsumer
{
	public final GrayI input;
	public final GrayI output;
	public final ImageBorder_F32 border;
	public final GrayF32 weights;

	public CrudeNmsIntTask(GrayI input, GrayI output, ImageBorder_F32 border,
					GrayF32 weights, int which)
	{
		this.mode = which;
		this.input = input;
		this.output = output;
		this.border = border;
		this.weights = weights;
	}

	@Override
	public final void accept(int ra)
	{
		// Mode 0 goes to c and any other value goes to a, so no mode value is rejected.
		switch (mode)
		{
			case 0: ImplEdgeNonMaxSuppressionCrude_MT.c(input, output, border, weights, ra); break;
			default: ImplEdgeNonMaxSuppressionCrude_MT.a(input, output, border, weights, ra);
		}
	}

	public final int mode;
}
