/*
 * Stand-in for BoofCV 0.36 ImplAverageDownSampleN_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.filter.misc;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplAverageDownSampleN_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void down(GrayU8 a0, int a1, GrayI8 a2) {
		ImplAverageDownSampleN.down(a0, a1, a2);
	}

	public static void down(GrayS8 a0, int a1, GrayI8 a2) {
		ImplAverageDownSampleN.down(a0, a1, a2);
	}

	public static void down(GrayU16 a0, int a1, GrayI16 a2) {
		ImplAverageDownSampleN.down(a0, a1, a2);
	}

	public static void down(GrayS16 a0, int a1, GrayI16 a2) {
		ImplAverageDownSampleN.down(a0, a1, a2);
	}

	public static void down(GrayS32 a0, int a1, GrayS32 a2) {
		ImplAverageDownSampleN.down(a0, a1, a2);
	}

	public static void down(GrayF32 a0, int a1, GrayF32 a2) {
		ImplAverageDownSampleN.down(a0, a1, a2);
	}

	public static void down(GrayF64 a0, int a1, GrayF64 a2) {
		ImplAverageDownSampleN.down(a0, a1, a2);
	}

	// down row kernel (exact)
	public static void g(int sampleWidth, GrayF64 output, int maxX, GrayF64 input, double N, int y) {
		int outY = y/sampleWidth;
		int indexOut = output.startIndex + outY*output.stride;
		int endBoxY = y + sampleWidth;
		for( int x = 0; x < maxX; x += sampleWidth ) {
			int endBoxX = x + sampleWidth;

			double total = 0;
			for( int yy = y; yy < endBoxY; yy++ ) {
				int indexIn = input.startIndex + yy*input.stride + x;
				for( int xx = x; xx < endBoxX; xx++ ) {
					total += input.data[indexIn++];
				}
			}

			output.data[ indexOut++ ] = (total/N);
		}
	}

	// down row kernel (assigned)
	public static void m(int sampleWidth, GrayI8 output, int maxX, GrayU8 input, int N_half, int N, int y) {
		int outY = y/sampleWidth;
		int indexOut = output.startIndex + outY*output.stride;
		int endBoxY = y + sampleWidth;
		for( int x = 0; x < maxX; x += sampleWidth ) {
			int endBoxX = x + sampleWidth;

			int total = 0;
			for( int yy = y; yy < endBoxY; yy++ ) {
				int indexIn = input.startIndex + yy*input.stride + x;
				for( int xx = x; xx < endBoxX; xx++ ) {
					total += input.data[indexIn++]& 0xFF;
				}
			}

			output.data[ indexOut++ ] = (byte)((total+N_half)/N);
		}
	}

	// down row kernel (permuted)
	public static void n(int sampleWidth, GrayI8 output, int maxX, GrayU8 input, int N_half, int N, int y) {
		int outY = y/sampleWidth;
		int indexOut = output.startIndex + outY*output.stride + output.width-1;
		int endBoxY = y + sampleWidth;

		int total = 0;
		for( int yy = y; yy < endBoxY; yy++ ) {
			int indexIn = input.startIndex + yy*input.stride + maxX;
			for( int xx = maxX; xx < input.width; xx++ ) {
				total += input.data[indexIn++]& 0xFF;
			}
		}

		output.data[ indexOut ] = (byte)((total+N_half)/N);
	}

	// down row kernel (exact)
	public static void u(int sampleWidth, GrayF32 output, int maxX, GrayF32 input, float N, int y) {
		int outY = y/sampleWidth;
		int indexOut = output.startIndex + outY*output.stride;
		int endBoxY = y + sampleWidth;
		for( int x = 0; x < maxX; x += sampleWidth ) {
			int endBoxX = x + sampleWidth;

			float total = 0;
			for( int yy = y; yy < endBoxY; yy++ ) {
				int indexIn = input.startIndex + yy*input.stride + x;
				for( int xx = x; xx < endBoxX; xx++ ) {
					total += input.data[indexIn++];
				}
			}

			output.data[ indexOut++ ] = (total/N);
		}
	}
}
