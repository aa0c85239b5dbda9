/*
 * Stand-in for BoofCV 0.36 ConvertInterleavedToSingle_MT (shadows the class of that name in the published jar).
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
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

@SuppressWarnings({"unchecked","rawtypes"})
public class ConvertInterleavedToSingle_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void average(InterleavedU8 a0, GrayU8 a1) {
		ConvertInterleavedToSingle.average(a0, a1);
	}

	public static void average(InterleavedS8 a0, GrayS8 a1) {
		ConvertInterleavedToSingle.average(a0, a1);
	}

	public static void average(InterleavedU16 a0, GrayU16 a1) {
		ConvertInterleavedToSingle.average(a0, a1);
	}

	public static void average(InterleavedS16 a0, GrayS16 a1) {
		ConvertInterleavedToSingle.average(a0, a1);
	}

	public static void average(InterleavedS32 a0, GrayS32 a1) {
		ConvertInterleavedToSingle.average(a0, a1);
	}

	public static void average(InterleavedS64 a0, GrayS64 a1) {
		ConvertInterleavedToSingle.average(a0, a1);
	}

	public static void average(InterleavedF32 a0, GrayF32 a1) {
		ConvertInterleavedToSingle.average(a0, a1);
	}

	public static void average(InterleavedF64 a0, GrayF64 a1) {
		ConvertInterleavedToSingle.average(a0, a1);
	}

	// average row kernel (assigned)
	public static void a(InterleavedS64 from, GrayS64 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			long sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (sum/2);
		}
	}

	// average row kernel (assigned)
	public static void b(InterleavedF64 from, GrayF64 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			double sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (sum/2);
		}
	}

	// average row kernel (assigned)
	public static void e(InterleavedF32 from, GrayF32 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			float sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (sum/2);
		}
	}

	// average row kernel (assigned)
	public static void h(InterleavedU16 from, GrayU16 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++]& 0xFFFF;
			sum += from.data[indexFrom++]& 0xFFFF;
			to.data[indexTo++] = (short)(sum/2);
		}
	}

	// average row kernel (assigned)
	public static void i(InterleavedF32 from, GrayF32 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			float sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (sum/3);
		}
	}

	// average row kernel (assigned)
	public static void k(InterleavedU8 from, GrayU8 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++]& 0xFF;
			sum += from.data[indexFrom++]& 0xFF;
			to.data[indexTo++] = (byte)(sum/2);
		}
	}

	// average row kernel (assigned)
	public static void l(InterleavedS8 from, GrayS8 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (byte)(sum/2);
		}
	}

	// average row kernel (assigned)
	public static void m(InterleavedS16 from, GrayS16 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (short)(sum/2);
		}
	}

	// average row kernel (assigned)
	public static void n(InterleavedS32 from, GrayS32 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (sum/2);
		}
	}

	// average row kernel (assigned)
	public static void o(InterleavedS32 from, GrayS32 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (sum/3);
		}
	}

	// average row kernel (assigned)
	public static void r(InterleavedS16 from, GrayS16 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (short)(sum/3);
		}
	}

	// average row kernel (assigned)
	public static void s(InterleavedF64 from, GrayF64 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			double sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (sum/3);
		}
	}

	// average row kernel (assigned)
	public static void t(InterleavedS8 from, GrayS8 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (byte)(sum/3);
		}
	}

	// average row kernel (assigned)
	public static void v(InterleavedU8 from, GrayU8 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++]& 0xFF;
			sum += from.data[indexFrom++]& 0xFF;
			sum += from.data[indexFrom++]& 0xFF;
			to.data[indexTo++] = (byte)(sum/3);
		}
	}

	// average row kernel (assigned)
	public static void w(InterleavedU16 from, GrayU16 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			int sum = from.data[indexFrom++]& 0xFFFF;
			sum += from.data[indexFrom++]& 0xFFFF;
			sum += from.data[indexFrom++]& 0xFFFF;
			to.data[indexTo++] = (short)(sum/3);
		}
	}

	// average row kernel (assigned)
	public static void x(InterleavedS64 from, GrayS64 to, int y) {
		int indexFrom = from.getIndex(0, y);
		int indexTo = to.getIndex(0, y);
		int indexEndTo = indexTo + from.width;

		while( indexTo < indexEndTo ) {
		//				for (int x = 0; x < from.width; x++ ) {
			long sum = from.data[indexFrom++];
			sum += from.data[indexFrom++];
			sum += from.data[indexFrom++];
			to.data[indexTo++] = (sum/3);
		}
	}
}
