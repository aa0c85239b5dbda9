/*
 * Stand-in for BoofCV 0.36 ImplColorXyz_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.color.impl;

import boofcv.alg.color.ColorXyz;
import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplColorXyz_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void rgbToXyz_F32(Planar<GrayF32> a0, Planar<GrayF32> a1) {
		ImplColorXyz.rgbToXyz_F32(a0, a1);
	}

	public static void rgbToXyz_U8(Planar<GrayU8> a0, Planar<GrayF32> a1) {
		ImplColorXyz.rgbToXyz_U8(a0, a1);
	}

	public static void xyzToRgb_F32(Planar<GrayF32> a0, Planar<GrayF32> a1) {
		ImplColorXyz.xyzToRgb_F32(a0, a1);
	}

	public static void xyzToRgb_U8(Planar<GrayF32> a0, Planar<GrayU8> a1) {
		ImplColorXyz.xyzToRgb_U8(a0, a1);
	}

	// rgbToXyz_U8 row kernel (assigned)
	public static void a(Planar<GrayF32> xyz, Planar<GrayU8> rgb, GrayU8 R, GrayU8 G, GrayU8 B, GrayF32 X, GrayF32 Y, GrayF32 Z, int row) {
		int indexXyz = xyz.startIndex + row*xyz.stride;
		int indexRgb = rgb.startIndex + row*rgb.stride;

		for( int col = 0; col < xyz.width; col++ , indexXyz++ , indexRgb++) {
			float r = ColorXyz.table_invgamma_f[R.data[indexRgb]&0xFF];
			float g = ColorXyz.table_invgamma_f[G.data[indexRgb]&0xFF];
			float b = ColorXyz.table_invgamma_f[B.data[indexRgb]&0xFF];

			X.data[indexXyz] = 0.412453f*r + 0.35758f*g + 0.180423f*b;
			Y.data[indexXyz] = 0.212671f*r + 0.71516f*g + 0.072169f*b;
			Z.data[indexXyz] = 0.019334f*r + 0.119193f*g + 0.950227f*b;
		}
	}

	// rgbToXyz_F32 row kernel (assigned)
	public static void b(Planar<GrayF32> xyz, Planar<GrayF32> rgb, GrayF32 R, GrayF32 G, GrayF32 B, GrayF32 X, GrayF32 Y, GrayF32 Z, int row) {
		int indexXyz = xyz.startIndex + row*xyz.stride;
		int indexRgb = rgb.startIndex + row*rgb.stride;

		for( int col = 0; col < xyz.width; col++ , indexXyz++ , indexRgb++) {
			float r = (float)ColorXyz.invGamma(R.data[indexRgb]/255f);
			float g = (float)ColorXyz.invGamma(G.data[indexRgb]/255f);
			float b = (float)ColorXyz.invGamma(B.data[indexRgb]/255f);

			X.data[indexXyz] = 0.412453f*r + 0.35758f*g + 0.180423f*b;
			Y.data[indexXyz] = 0.212671f*r + 0.71516f*g + 0.072169f*b;
			Z.data[indexXyz] = 0.019334f*r + 0.119193f*g + 0.950227f*b;
		}
	}
}
