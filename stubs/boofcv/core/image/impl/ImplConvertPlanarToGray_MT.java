/*
 * Stand-in for BoofCV 0.36 ImplConvertPlanarToGray_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplConvertPlanarToGray_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void average(Planar<GrayU8> a0, GrayU8 a1) {
		// This stub runs every average overload on the calling thread through the sequential
		// ImplConvertPlanarToGray, unlike BoofCV's own ImplConvertPlanarToGray_MT, which splits
		// the image rows across threads with BoofConcurrency.loopFor, so the thread-pool settings
		// in BoofConcurrency have no effect on these calls here.
		ImplConvertPlanarToGray.average(a0, a1);
	}

	public static void average(Planar<GrayS8> a0, GrayS8 a1) {
		ImplConvertPlanarToGray.average(a0, a1);
	}

	public static void average(Planar<GrayU16> a0, GrayU16 a1) {
		ImplConvertPlanarToGray.average(a0, a1);
	}

	public static void average(Planar<GrayS16> a0, GrayS16 a1) {
		ImplConvertPlanarToGray.average(a0, a1);
	}

	public static void average(Planar<GrayS32> a0, GrayS32 a1) {
		ImplConvertPlanarToGray.average(a0, a1);
	}

	public static void average(Planar<GrayS64> a0, GrayS64 a1) {
		ImplConvertPlanarToGray.average(a0, a1);
	}

	public static void average(Planar<GrayF32> a0, GrayF32 a1) {
		ImplConvertPlanarToGray.average(a0, a1);
	}

	public static void average(Planar<GrayF64> a0, GrayF64 a1) {
		ImplConvertPlanarToGray.average(a0, a1);
	}

	// average row kernel (exact)
	public static void a(Planar<GrayS8> from, GrayS8 to, int numBands, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = 0;
			for( int b = 0; b < numBands; b++ ) {
				sum +=  from.bands[b].data[indexFrom];
			}
			to.data[indexTo++] = (byte)(sum/numBands);
		}
	}

	// average row kernel (exact)
	public static void b(Planar<GrayU16> from, GrayU16 to, GrayU16 band0, GrayU16 band1, GrayU16 band2, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = band0.data[indexFrom]& 0xFFFF;
			sum += band1.data[indexFrom]& 0xFFFF;
			sum += band2.data[indexFrom]& 0xFFFF;

			to.data[indexTo++] = (short)(sum/3);
		}
	}

	// average row kernel (exact)
	public static void c(Planar<GrayU8> from, GrayU8 to, GrayU8 band0, GrayU8 band1, GrayU8 band2, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = band0.data[indexFrom]& 0xFF;
			sum += band1.data[indexFrom]& 0xFF;
			sum += band2.data[indexFrom]& 0xFF;

			to.data[indexTo++] = (byte)(sum/3);
		}
	}

	// average row kernel (exact)
	public static void d(Planar<GrayU8> from, GrayU8 to, int numBands, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = 0;
			for( int b = 0; b < numBands; b++ ) {
				sum +=  from.bands[b].data[indexFrom]& 0xFF;
			}
			to.data[indexTo++] = (byte)(sum/numBands);
		}
	}

	// average row kernel (exact)
	public static void e(Planar<GrayF32> from, GrayF32 to, GrayF32 band0, GrayF32 band1, GrayF32 band2, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			float sum = band0.data[indexFrom];
			sum += band1.data[indexFrom];
			sum += band2.data[indexFrom];

			to.data[indexTo++] = (sum/3);
		}
	}

	// average row kernel (exact)
	public static void f(Planar<GrayF64> from, GrayF64 to, int numBands, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			double sum = 0;
			for( int b = 0; b < numBands; b++ ) {
				sum +=  from.bands[b].data[indexFrom];
			}
			to.data[indexTo++] = (sum/numBands);
		}
	}

	// average row kernel (exact)
	public static void g(Planar<GrayF64> from, GrayF64 to, GrayF64 band0, GrayF64 band1, GrayF64 band2, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			double sum = band0.data[indexFrom];
			sum += band1.data[indexFrom];
			sum += band2.data[indexFrom];

			to.data[indexTo++] = (sum/3);
		}
	}

	// average row kernel (exact)
	public static void h(Planar<GrayS8> from, GrayS8 to, GrayS8 band0, GrayS8 band1, GrayS8 band2, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = band0.data[indexFrom];
			sum += band1.data[indexFrom];
			sum += band2.data[indexFrom];

			to.data[indexTo++] = (byte)(sum/3);
		}
	}

	// average row kernel (exact)
	public static void i(Planar<GrayS32> from, GrayS32 to, int numBands, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = 0;
			for( int b = 0; b < numBands; b++ ) {
				sum +=  from.bands[b].data[indexFrom];
			}
			to.data[indexTo++] = (sum/numBands);
		}
	}

	// average row kernel (exact)
	public static void j(Planar<GrayU16> from, GrayU16 to, int numBands, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = 0;
			for( int b = 0; b < numBands; b++ ) {
				sum +=  from.bands[b].data[indexFrom]& 0xFFFF;
			}
			to.data[indexTo++] = (short)(sum/numBands);
		}
	}

	// average row kernel (exact)
	public static void k(Planar<GrayS16> from, GrayS16 to, int numBands, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = 0;
			for( int b = 0; b < numBands; b++ ) {
				sum +=  from.bands[b].data[indexFrom];
			}
			to.data[indexTo++] = (short)(sum/numBands);
		}
	}

	// average row kernel (exact)
	public static void l(Planar<GrayS64> from, GrayS64 to, GrayS64 band0, GrayS64 band1, GrayS64 band2, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			long sum = band0.data[indexFrom];
			sum += band1.data[indexFrom];
			sum += band2.data[indexFrom];

			to.data[indexTo++] = (sum/3);
		}
	}

	// average row kernel (exact)
	public static void m(Planar<GrayF32> from, GrayF32 to, int numBands, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			float sum = 0;
			for( int b = 0; b < numBands; b++ ) {
				sum +=  from.bands[b].data[indexFrom];
			}
			to.data[indexTo++] = (sum/numBands);
		}
	}

	// average row kernel (exact)
	public static void n(Planar<GrayS16> from, GrayS16 to, GrayS16 band0, GrayS16 band1, GrayS16 band2, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = band0.data[indexFrom];
			sum += band1.data[indexFrom];
			sum += band2.data[indexFrom];

			to.data[indexTo++] = (short)(sum/3);
		}
	}

	// average row kernel (exact)
	public static void o(Planar<GrayS64> from, GrayS64 to, int numBands, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			long sum = 0;
			for( int b = 0; b < numBands; b++ ) {
				sum +=  from.bands[b].data[indexFrom];
			}
			to.data[indexTo++] = (sum/numBands);
		}
	}

	// average row kernel (exact)
	public static void p(Planar<GrayS32> from, GrayS32 to, GrayS32 band0, GrayS32 band1, GrayS32 band2, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);

		for (int x = 0; x < from.width; x++ , indexFrom++ ) {
			int sum = band0.data[indexFrom];
			sum += band1.data[indexFrom];
			sum += band2.data[indexFrom];

			to.data[indexTo++] = (sum/3);
		}
	}
}
