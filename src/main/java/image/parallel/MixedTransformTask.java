/*
 * Gives one IntConsumer type three constructors for different argument shapes and stores
 * everything as ImageGray or Object, so accept must cast back to the concrete types that the
 * chosen mode expects. Modes 0 to 2 call ImplEdgeNonMaxSuppressionCrude_MT and all other modes
 * call ImplCensusTransformInner_MT. Each call passes param and then the int argument last.
 */
package image.parallel;

import boofcv.alg.feature.detect.edge.impl.ImplEdgeNonMaxSuppressionCrude_MT;
import boofcv.alg.transform.census.impl.ImplCensusTransformInner_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

import java.util.function.IntConsumer;

import org.ddogleg.struct.GrowQueue_I32;

/**
 * Task for different kinds of parallel transforms
 */
public final class MixedTransformTask implements IntConsumer
{
	public final ImageGray src;
	public final ImageGray dst;
	public final Object aux1;
	public final Object aux2;
	public final int param;

	/**
	 * Always sets mode 1, the only branch that takes all four images as GrayF32.
	 */
	public MixedTransformTask(GrayF32 src, GrayF32 dst, GrayF32 a1, GrayF32 a2, int p)
	{
		this.mode = 1;
		this.src = src;
		this.dst = dst;
		this.aux1 = a1;
		this.aux2 = a2;
		this.param = p;
	}

	/**
	 * Suited to mode 0 with GrayS32 auxiliary images or mode 2 with GrayS16 ones. A type mismatch
	 * throws ClassCastException when accept runs, not during construction.
	 */
	public MixedTransformTask(GrayF32 src, GrayI a1, GrayI a2, GrayF32 dst, int p, int m)
	{
		this.mode = m;
		this.src = src;
		this.aux1 = a1;
		this.aux2 = a2;
		this.dst = dst;
		this.param = p;
	}

	/**
	 * Meant for mode 3, which needs a GrayU8 source and a byte[] aux1, or for the default branch,
	 * which needs a GrayU16 source and a short[] aux1.
	 */
	public MixedTransformTask(GrayI src, int p, GrayS64 dst, Object a1, GrowQueue_I32 a2, int m)
	{
		this.mode = m;
		this.src = src;
		this.param = p;
		this.dst = dst;
		this.aux1 = a1;
		this.aux2 = a2;
	}


	@Override
	public final void accept(int ra)
	{
		switch (mode)
		{
			case 0: ImplEdgeNonMaxSuppressionCrude_MT.b((GrayF32)src, (GrayS32)aux1, (GrayS32)aux2, (GrayF32)dst, param,ra); break;
			case 1: ImplEdgeNonMaxSuppressionCrude_MT.g((GrayF32)src, (GrayF32)dst, (GrayF32)aux1, (GrayF32)aux2, param,ra); break;
			case 2: ImplEdgeNonMaxSuppressionCrude_MT.e((GrayF32)src, (GrayS16)aux1, (GrayS16)aux2, (GrayF32)dst, param,ra); break;
			case 3: ImplCensusTransformInner_MT.f((GrayU8)src, param, (GrayS64)dst, (byte[])aux1, (GrowQueue_I32)aux2,ra); break;
			default: ImplCensusTransformInner_MT.a((GrayU16)src, param, (GrayS64)dst, (short[])aux1, (GrowQueue_I32)aux2,ra);
		}
	}

	public final int mode;
}
