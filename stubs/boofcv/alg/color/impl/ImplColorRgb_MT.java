/*
 * Stand-in for BoofCV 0.36 ImplColorRgb_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.color.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedU8;
import boofcv.struct.image.Planar;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplColorRgb_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void rgbToGray_Weighted_U8(Planar<GrayU8> a0, GrayU8 a1) {
		ImplColorRgb.rgbToGray_Weighted_U8(a0, a1);
	}

	public static void rgbToGray_Weighted_F32(Planar<GrayF32> a0, GrayF32 a1) {
		ImplColorRgb.rgbToGray_Weighted_F32(a0, a1);
	}

	public static void rgbToGray_Weighted_F64(Planar<GrayF64> a0, GrayF64 a1) {
		ImplColorRgb.rgbToGray_Weighted_F64(a0, a1);
	}

	public static void rgbToGray_Weighted(InterleavedU8 a0, GrayU8 a1) {
		ImplColorRgb.rgbToGray_Weighted(a0, a1);
	}

	public static void rgbToGray_Weighted(InterleavedF32 a0, GrayF32 a1) {
		ImplColorRgb.rgbToGray_Weighted(a0, a1);
	}

	public static void rgbToGray_Weighted(InterleavedF64 a0, GrayF64 a1) {
		ImplColorRgb.rgbToGray_Weighted(a0, a1);
	}

	// rgbToGray_Weighted row kernel (exact)
	public static void a(InterleavedF64 rgb, GrayF64 gray, int row) {
		int indexRgb = rgb.startIndex + row*rgb.stride;
		int indedGra = gray.startIndex + row*gray.stride;
		int end = indedGra + rgb.width;

		for( ; indedGra < end; indedGra++ ) {
			double r = rgb.data[indexRgb++];
			double g = rgb.data[indexRgb++];
			double b = rgb.data[indexRgb++];

			gray.data[indedGra] = 0.299*r + 0.587*g + 0.114*b;
		}
	}

	// rgbToGray_Weighted row kernel (exact)
	public static void b(InterleavedF32 rgb, GrayF32 gray, int row) {
		int indexRgb = rgb.startIndex + row*rgb.stride;
		int indedGra = gray.startIndex + row*gray.stride;
		int end = indedGra + rgb.width;

		for( ; indedGra < end; indedGra++ ) {
			float r = rgb.data[indexRgb++];
			float g = rgb.data[indexRgb++];
			float b = rgb.data[indexRgb++];

			gray.data[indedGra] = 0.299f*r + 0.587f*g + 0.114f*b;
		}
	}

	// rgbToGray_Weighted row kernel (exact)
	public static void c(InterleavedU8 rgb, GrayU8 gray, int row) {
		int indexRgb = rgb.startIndex + row*rgb.stride;
		int indedGra = gray.startIndex + row*gray.stride;
		int end = indedGra + rgb.width;

		for( ; indedGra < end; indedGra++ ) {
			int r = rgb.data[indexRgb++]&0xFF;
			int g = rgb.data[indexRgb++]&0xFF;
			int b = rgb.data[indexRgb++]&0xFF;

			gray.data[indedGra] = (byte)((299*r + 587*g + 114*b)/1000);
		}
	}

	// rgbToGray_Weighted_F32 row kernel (exact)
	public static void d(Planar<GrayF32> rgb, GrayF32 gray, GrayF32 R, GrayF32 G, GrayF32 B, int row) {
		int indexRgb = rgb.startIndex + row*rgb.stride;
		int indedGra = gray.startIndex + row*gray.stride;
		int end = indexRgb + rgb.width;

		for( ; indexRgb < end; indexRgb++ ) {
			float r = R.data[indexRgb];
			float g = G.data[indexRgb];
			float b = B.data[indexRgb];

			gray.data[indedGra++] = 0.299f*r + 0.587f*g + 0.114f*b;
		}
	}

	// rgbToGray_Weighted_U8 row kernel (exact)
	public static void e(Planar<GrayU8> rgb, GrayU8 gray, GrayU8 R, GrayU8 G, GrayU8 B, int row) {
		int indexRgb = rgb.startIndex + row*rgb.stride;
		int indedGra = gray.startIndex + row*gray.stride;
		int end = indexRgb + rgb.width;

		for( ; indexRgb < end; indexRgb++ ) {
			int r = R.data[indexRgb]&0xFF;
			int g = G.data[indexRgb]&0xFF;
			int b = B.data[indexRgb]&0xFF;

			gray.data[indedGra++] = (byte)((299*r + 587*g + 114*b)/1000);
		}
	}

	// rgbToGray_Weighted_F64 row kernel (exact)
	public static void f(Planar<GrayF64> rgb, GrayF64 gray, GrayF64 R, GrayF64 G, GrayF64 B, int row) {
		int indexRgb = rgb.startIndex + row*rgb.stride;
		int indedGra = gray.startIndex + row*gray.stride;
		int end = indexRgb + rgb.width;

		for( ; indexRgb < end; indexRgb++ ) {
			double r = R.data[indexRgb];
			double g = G.data[indexRgb];
			double b = B.data[indexRgb];

			gray.data[indedGra++] = 0.299*r + 0.587*g + 0.114*b;
		}
	}
}
