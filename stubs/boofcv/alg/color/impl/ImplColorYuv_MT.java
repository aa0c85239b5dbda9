/*
 * Stand-in for BoofCV 0.36 ImplColorYuv_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.color.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplColorYuv_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void yuvToRgb_F32(Planar<GrayF32> a0, Planar<GrayF32> a1) {
		ImplColorYuv.yuvToRgb_F32(a0, a1);
	}

	public static void rgbToYuv_F32(Planar<GrayF32> a0, Planar<GrayF32> a1) {
		ImplColorYuv.rgbToYuv_F32(a0, a1);
	}

	public static void ycbcrToRgb_U8(Planar<GrayU8> a0, Planar<GrayU8> a1) {
		ImplColorYuv.ycbcrToRgb_U8(a0, a1);
	}

	// yuvToRgb_F32 row kernel (assigned)
	public static void a(Planar<GrayF32> yuv, Planar<GrayF32> rgb, GrayF32 Y, GrayF32 U, GrayF32 V, GrayF32 R, GrayF32 G, GrayF32 B, int row) {
		int indexYuv = yuv.startIndex + row*yuv.stride;
		int indexRgb = rgb.startIndex + row*rgb.stride;

		for( int col = 0; col < yuv.width; col++ , indexYuv++ , indexRgb++) {
			float y = Y.data[indexYuv];
			float u = U.data[indexYuv];
			float v = V.data[indexYuv];

			R.data[indexRgb] = y + 1.13983f*v;
			G.data[indexRgb] = y - 0.39465f*u - 0.58060f*v;
			B.data[indexRgb] = y + 2.032f*u;
		}
	}

	// ycbcrToRgb_U8 row kernel (exact)
	public static void b(Planar<GrayU8> yuv, Planar<GrayU8> rgb, GrayU8 Y, GrayU8 U, GrayU8 V, GrayU8 R, GrayU8 G, GrayU8 B, int row) {
		int indexYuv = yuv.startIndex + row*yuv.stride;
		int indexRgb = rgb.startIndex + row*rgb.stride;

		for( int col = 0; col < yuv.width; col++ , indexYuv++ , indexRgb++) {
			int y = 1191*((Y.data[indexYuv]&0xFF) - 16);
			int cb = (U.data[indexYuv]&0xFF) - 128;
			int cr = (V.data[indexYuv]&0xFF) - 128;

			if( y < 0 ) y = 0;

			int r = (y + 1836*cr) >> 10;
			int g = (y - 547*cr - 218*cb) >> 10;
			int b = (y + 2165*cb) >> 10;

			if( r < 0 ) r = 0;
			else if( r > 255 ) r = 255;
			if( g < 0 ) g = 0;
			else if( g > 255 ) g = 255;
			if( b < 0 ) b = 0;
			else if( b > 255 ) b = 255;

			R.data[indexRgb] = (byte)r;
			G.data[indexRgb] = (byte)g;
			B.data[indexRgb] = (byte)b;
		}
	}

	// rgbToYuv_F32 row kernel (assigned)
	public static void c(Planar<GrayF32> yuv, Planar<GrayF32> rgb, GrayF32 R, GrayF32 G, GrayF32 B, GrayF32 Y, GrayF32 U, GrayF32 V, int row) {
		int indexYuv = yuv.startIndex + row*yuv.stride;
		int indexRgb = rgb.startIndex + row*rgb.stride;

		for( int col = 0; col < yuv.width; col++ , indexYuv++ , indexRgb++) {
			float r = R.data[indexRgb];
			float g = G.data[indexRgb];
			float b = B.data[indexRgb];

			float y = 0.299f*r + 0.587f*g + 0.114f*b;

			Y.data[indexYuv] = y;
			U.data[indexYuv] = 0.492f*(b-y);
			V.data[indexYuv] = 0.877f*(r-y);
		}
	}
}
