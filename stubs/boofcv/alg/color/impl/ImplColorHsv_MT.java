/*
 * Stand-in for BoofCV 0.36 ImplColorHsv_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.color.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.Planar;
import static boofcv.alg.color.ColorHsv.PI2_F32;
import static boofcv.alg.color.ColorHsv.d60_F32;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplColorHsv_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void hsvToRgb_F32(Planar<GrayF32> a0, Planar<GrayF32> a1) {
		ImplColorHsv.hsvToRgb_F32(a0, a1);
	}

	public static void rgbToHsv_F32(Planar<GrayF32> a0, Planar<GrayF32> a1) {
		ImplColorHsv.rgbToHsv_F32(a0, a1);
	}

	// hsvToRgb_F32 row kernel (assigned)
	public static void a(Planar<GrayF32> hsv, Planar<GrayF32> rgb, GrayF32 H, GrayF32 S, GrayF32 V, GrayF32 R, GrayF32 G, GrayF32 B, int row) {
		int indexHsv = hsv.startIndex + row*hsv.stride;
		int indexRgb = rgb.startIndex + row*rgb.stride;
		int endRgb = indexRgb+hsv.width;

		for( ; indexRgb < endRgb; indexHsv++ , indexRgb++) {
			float h = H.data[indexHsv];
			float s = S.data[indexHsv];
			float v = V.data[indexHsv];

			if( s == 0 ) {
				R.data[indexRgb] = v;
				G.data[indexRgb] = v;
				B.data[indexRgb] = v;
				continue;
			}
			h /= d60_F32;
			int h_int = (int)h;
			float remainder = h - h_int;
			float p = v * ( 1 - s );
			float q = v * ( 1 - s * remainder );
			float t = v * ( 1 - s * ( 1 - remainder ) );

			if( h_int < 1 ) {
				R.data[indexRgb] = v;
				G.data[indexRgb] = t;
				B.data[indexRgb] = p;
			} else if( h_int < 2 ) {
				R.data[indexRgb] = q;
				G.data[indexRgb] = v;
				B.data[indexRgb] = p;
			} else if( h_int < 3 ) {
				R.data[indexRgb] = p;
				G.data[indexRgb] = v;
				B.data[indexRgb] = t;
			} else if( h_int < 4 ) {
				R.data[indexRgb] = p;
				G.data[indexRgb] = q;
				B.data[indexRgb] = v;
			} else if( h_int < 5 ) {
				R.data[indexRgb] = t;
				G.data[indexRgb] = p;
				B.data[indexRgb] = v;
			} else {
				R.data[indexRgb] = v;
				G.data[indexRgb] = p;
				B.data[indexRgb] = q;
			}
		}
	}

	// rgbToHsv_F32 row kernel (assigned)
	public static void b(Planar<GrayF32> rgb, Planar<GrayF32> hsv, GrayF32 R, GrayF32 G, GrayF32 B, GrayF32 V, GrayF32 S, GrayF32 H, int row) {
		int indexRgb = rgb.startIndex + row*rgb.stride;
		int indexHsv = hsv.startIndex + row*hsv.stride;
		int endRgb = indexRgb+hsv.width;

		for( ; indexRgb < endRgb; indexHsv++ , indexRgb++) {

			float r = R.data[indexRgb];
			float g = G.data[indexRgb];
			float b = B.data[indexRgb];

			float max = r > g ? ( r > b ? r : b) : ( g > b ? g : b );
			float min = r < g ? ( r < b ? r : b) : ( g < b ? g : b );

			float delta = max - min;

			V.data[indexHsv] = max;

			if( max != 0 )
				S.data[indexHsv] = delta / max;
			else {
				H.data[indexHsv] = Float.NaN;
				S.data[indexHsv] = 0;
				continue;
			}

			float h;
			if( r == max )
				h = ( g - b ) / delta;
			else if( g == max )
				h = 2 + ( b - r ) / delta;
			else
				h = 4 + ( r - g ) / delta;

			h *= d60_F32;
			if( h < 0 )
				h += PI2_F32;

			H.data[indexHsv] = h;
		}
	}
}
