/*
 * Stand-in for BoofCV 0.36 ImplCensusTransformInner_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.transform.census.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedU16;
import org.ddogleg.struct.GrowQueue_I32;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplCensusTransformInner_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void dense3x3(GrayU8 a0, GrayU8 a1) {
		ImplCensusTransformInner.dense3x3(a0, a1);
	}

	public static void dense5x5(GrayU8 a0, GrayS32 a1) {
		ImplCensusTransformInner.dense5x5(a0, a1);
	}

	public static void sample_S64(GrayU8 a0, int a1, GrowQueue_I32 a2, GrayS64 a3) {
		ImplCensusTransformInner.sample_S64(a0, a1, a2, a3);
	}

	public static void sample_IU16(GrayU8 a0, int a1, GrowQueue_I32 a2, InterleavedU16 a3) {
		ImplCensusTransformInner.sample_IU16(a0, a1, a2, a3);
	}

	public static void dense3x3(GrayU16 a0, GrayU8 a1) {
		ImplCensusTransformInner.dense3x3(a0, a1);
	}

	public static void dense5x5(GrayU16 a0, GrayS32 a1) {
		ImplCensusTransformInner.dense5x5(a0, a1);
	}

	public static void sample_S64(GrayU16 a0, int a1, GrowQueue_I32 a2, GrayS64 a3) {
		ImplCensusTransformInner.sample_S64(a0, a1, a2, a3);
	}

	public static void sample_IU16(GrayU16 a0, int a1, GrowQueue_I32 a2, InterleavedU16 a3) {
		ImplCensusTransformInner.sample_IU16(a0, a1, a2, a3);
	}

	public static void dense3x3(GrayF32 a0, GrayU8 a1) {
		ImplCensusTransformInner.dense3x3(a0, a1);
	}

	public static void dense5x5(GrayF32 a0, GrayS32 a1) {
		ImplCensusTransformInner.dense5x5(a0, a1);
	}

	public static void sample_S64(GrayF32 a0, int a1, GrowQueue_I32 a2, GrayS64 a3) {
		ImplCensusTransformInner.sample_S64(a0, a1, a2, a3);
	}

	public static void sample_IU16(GrayF32 a0, int a1, GrowQueue_I32 a2, InterleavedU16 a3) {
		ImplCensusTransformInner.sample_IU16(a0, a1, a2, a3);
	}

	// sample_S64 row kernel (exact)
	public static void a(GrayU16 input, int radius, GrayS64 output, short[] src, GrowQueue_I32 offsets, int y) {
		int indexSrc = input.startIndex + y * input.stride + radius;
		int indexDst = output.startIndex + y * output.stride + radius;

		final int end = indexDst + input.width - 2 * radius;
		//			for (int x = radius; x < width-radius; x++) {
		while (indexDst < end) {
			int center = src[indexSrc]& 0xFFFF;

			long census = 0;
			int bit = 1;
			for (int i = 0; i < offsets.size; i++) {
				if ((src[indexSrc + offsets.data[i]]& 0xFFFF) > center)
					census |= bit;
				bit <<= 1;
			}
			output.data[indexDst++] = census;
			indexSrc++;
		}
	}

	// sample_S64 row kernel (exact)
	public static void f(GrayU8 input, int radius, GrayS64 output, byte[] src, GrowQueue_I32 offsets, int y) {
		int indexSrc = input.startIndex + y * input.stride + radius;
		int indexDst = output.startIndex + y * output.stride + radius;

		final int end = indexDst + input.width - 2 * radius;
		//			for (int x = radius; x < width-radius; x++) {
		while (indexDst < end) {
			int center = src[indexSrc]& 0xFF;

			long census = 0;
			int bit = 1;
			for (int i = 0; i < offsets.size; i++) {
				if ((src[indexSrc + offsets.data[i]]& 0xFF) > center)
					census |= bit;
				bit <<= 1;
			}
			output.data[indexDst++] = census;
			indexSrc++;
		}
	}
}
