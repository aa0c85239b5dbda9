/*
 * Stand-in for BoofCV 0.36 GradientSobel_Outer_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.filter.derivative.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayU8;

@SuppressWarnings({"unchecked","rawtypes"})
public class GradientSobel_Outer_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void process_sub(GrayU8 a0, GrayS16 a1, GrayS16 a2) {
		GradientSobel_Outer.process_sub(a0, a1, a2);
	}

	public static void process_sub(GrayS16 a0, GrayS16 a1, GrayS16 a2) {
		GradientSobel_Outer.process_sub(a0, a1, a2);
	}

	// process row kernel (exact)
	public static void b(int width, float[] data, float[] imgY, float[] imgX, int y) {
		int endX = width * y + width - 1;

		for (int index = width * y + 1; index < endX; index++) {
			float v = (data[index + width + 1] - data[index - width - 1]) * 0.25F;
			float w = (data[index + width - 1] - data[index - width + 1]) * 0.25F;

			imgY[index] = (data[index + width] - data[index - width]) * 0.5F + v + w;
			imgX[index] = (data[index + 1] - data[index - 1]) * 0.5F + v - w;
		}
	}

	// process row kernel (exact)
	public static void d(int width, byte[] data, short[] imgY, short[] imgX, int y) {
		int endX = width * y + width - 1;

		for (int index = width * y + 1; index < endX; index++) {
			int v = (data[index + width + 1] & 0xFF) - (data[index - width - 1] & 0xFF);
			int w = (data[index + width - 1] & 0xFF) - (data[index - width + 1] & 0xFF);

			imgY[index] = (short) (((data[index + width] & 0xFF) - (data[index - width] & 0xFF)) * 2 + v + w);

			imgX[index] = (short) (((data[index + 1] & 0xFF) - (data[index - 1] & 0xFF)) * 2 + v - w);
		}
	}
}
