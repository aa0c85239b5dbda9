/*
 * Stand-in for BoofCV 0.36 ImplColorLab_MT (shadows the class of that name in the published jar).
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
import static boofcv.alg.color.ColorLab.*;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplColorLab_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void rgbToLab_U8(Planar<GrayU8> a0, Planar<GrayF32> a1) {
		ImplColorLab.rgbToLab_U8(a0, a1);
	}

	public static void rgbToLab_F32(Planar<GrayF32> a0, Planar<GrayF32> a1) {
		ImplColorLab.rgbToLab_F32(a0, a1);
	}

	public static void labToRgb_F32(Planar<GrayF32> a0, Planar<GrayF32> a1) {
		ImplColorLab.labToRgb_F32(a0, a1);
	}

	public static void labToRgb_U8(Planar<GrayF32> a0, Planar<GrayU8> a1) {
		ImplColorLab.labToRgb_U8(a0, a1);
	}

	// rgbToLab_U8 row kernel (assigned)
	public static void a(Planar<GrayF32> lab, Planar<GrayU8> rgb, GrayU8 R, GrayU8 G, GrayU8 B, GrayF32 L_, GrayF32 A_, GrayF32 B_, int row) {
		int indexLab = lab.startIndex + row*lab.stride;
		int indexRgb = rgb.startIndex + row*rgb.stride;

		for( int col = 0; col < lab.width; col++ , indexLab++ , indexRgb++) {
			float r = ColorXyz.table_invgamma_f[R.data[indexRgb]&0xFF];
			float g = ColorXyz.table_invgamma_f[G.data[indexRgb]&0xFF];
			float b = ColorXyz.table_invgamma_f[B.data[indexRgb]&0xFF];

			float X = 0.412453f*r + 0.35758f*g  + 0.180423f*b;
			float Y = 0.212671f*r + 0.71516f*g  + 0.072169f*b;
			float Z = 0.019334f*r + 0.119193f*g + 0.950227f*b;

			float xr = X/Xr_f;
			float yr = Y/Yr_f;
			float zr = Z/Zr_f;

			float fx, fy, fz;
			if(xr > epsilon_f)	fx = (float)Math.pow(xr, 1.0f/3.0f);
			else				fx = (kappa_f*xr + 16.0f)/116.0f;
			if(yr > epsilon_f)	fy = (float)Math.pow(yr, 1.0/3.0f);
			else				fy = (kappa_f*yr + 16.0f)/116.0f;
			if(zr > epsilon_f)	fz = (float)Math.pow(zr, 1.0/3.0f);
			else				fz = (kappa_f*zr + 16.0f)/116.0f;

			L_.data[indexLab] = 116.0f*fy-16.0f;
			A_.data[indexLab] = 500.0f*(fx-fy);
			B_.data[indexLab] = 200.0f*(fy-fz);
		}
	}

	// rgbToLab_F32 row kernel (assigned)
	public static void b(Planar<GrayF32> lab, Planar<GrayF32> rgb, GrayF32 R, GrayF32 G, GrayF32 B, GrayF32 L_, GrayF32 A_, GrayF32 B_, int row) {
		int indexLab = lab.startIndex + row*lab.stride;
		int indexRgb = rgb.startIndex + row*rgb.stride;

		for( int col = 0; col < lab.width; col++ , indexLab++ , indexRgb++) {
			float r = (float)ColorXyz.invGamma(R.data[indexRgb]/255f);
			float g = (float)ColorXyz.invGamma(G.data[indexRgb]/255f);
			float b = (float)ColorXyz.invGamma(B.data[indexRgb]/255f);

			float X = 0.412453f*r + 0.35758f*g + 0.180423f*b;
			float Y = 0.212671f*r + 0.71516f*g + 0.072169f*b;
			float Z = 0.019334f*r + 0.119193f*g + 0.950227f*b;

			float xr = X/Xr_f;
			float yr = Y/Yr_f;
			float zr = Z/Zr_f;

			float fx, fy, fz;
			if(xr > epsilon_f)	fx = (float)Math.pow(xr, 1.0f/3.0f);
			else				fx = (kappa_f*xr + 16.0f)/116.0f;
			if(yr > epsilon_f)	fy = (float)Math.pow(yr, 1.0/3.0f);
			else				fy = (kappa_f*yr + 16.0f)/116.0f;
			if(zr > epsilon_f)	fz = (float)Math.pow(zr, 1.0/3.0f);
			else				fz = (kappa_f*zr + 16.0f)/116.0f;

			L_.data[indexLab] = 116.0f*fy-16.0f;
			A_.data[indexLab] = 500.0f*(fx-fy);
			B_.data[indexLab] = 200.0f*(fy-fz);
		}
	}
}
