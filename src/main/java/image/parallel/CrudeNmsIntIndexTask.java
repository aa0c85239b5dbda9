/*
 * Follows the same pattern as the GrayF32 index task, but for GrayI images. The constructor stores
 * the images, step, border, GrayF32 auxiliary image and mode, and accept hands them, with its int
 * argument last, to j or k of ImplEdgeNonMaxSuppressionCrude_MT.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplEdgeNonMaxSuppressionCrude_MT;
import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI;

import java.util.function.IntConsumer;

/**
 * Task for parallel crude NMS with GrayI and an int parameter.
 */
public final class CrudeNmsIntIndexTask implements IntConsumer
{
	public final GrayI input;
	public final int step;
	public final GrayI output;
	public final ImageBorder_F32 border;
	public final GrayF32 aux;

	public CrudeNmsIntIndexTask(GrayI input, int step, GrayI output,
						 ImageBorder_F32 border, GrayF32 aux, int which)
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
		// Mode 0 calls j. Any other value, for example 2, calls k.
		switch (mode)
		{
			case 0: ImplEdgeNonMaxSuppressionCrude_MT.j(input, step, output, border, aux, ra); break;
			default: ImplEdgeNonMaxSuppressionCrude_MT.k(input, step, output, border, aux, ra);
		}
	}

	public final int mode;
}
