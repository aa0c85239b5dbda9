/*
 * Stand-in for BoofCV 0.36 ImplConvertNV21_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.core.encoding.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedU8;
import boofcv.struct.image.Planar;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplConvertNV21_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void nv21ToGray(byte[] a0, GrayU8 a1) {
		ImplConvertNV21.nv21ToGray(a0, a1);
	}

	public static void nv21ToGray(byte[] a0, GrayF32 a1) {
		ImplConvertNV21.nv21ToGray(a0, a1);
	}

	public static void nv21ToPlanarYuv_U8(byte[] a0, Planar<GrayU8> a1) {
		ImplConvertNV21.nv21ToPlanarYuv_U8(a0, a1);
	}

	public static void nv21ToPlanarYuv_F32(byte[] a0, Planar<GrayF32> a1) {
		ImplConvertNV21.nv21ToPlanarYuv_F32(a0, a1);
	}

	public static void nv21ToPlanarRgb_U8(byte[] a0, Planar<GrayU8> a1) {
		ImplConvertNV21.nv21ToPlanarRgb_U8(a0, a1);
	}

	public static void nv21ToInterleaved_U8(byte[] a0, InterleavedU8 a1) {
		ImplConvertNV21.nv21ToInterleaved_U8(a0, a1);
	}

	public static void nv21ToPlanarRgb_F32(byte[] a0, Planar<GrayF32> a1) {
		ImplConvertNV21.nv21ToPlanarRgb_F32(a0, a1);
	}

	public static void nv21ToInterleaved_F32(byte[] a0, InterleavedF32 a1) {
		ImplConvertNV21.nv21ToInterleaved_F32(a0, a1);
	}

	// nv21ToPlanarRgb_U8 row kernel (exact)
	public static void a(int yStride, int startUV, int uvStride, Planar<GrayU8> output, byte[] dataNV, GrayU8 R, GrayU8 G, GrayU8 B, int row) {
		int indexY = row*yStride;
		int indexUV = startUV + (row/2)*(2*uvStride);
		int indexOut = output.startIndex + row*output.stride;

		for( int col = 0; col < output.width; col++ , indexOut++ ) {
			int y = 1191*((dataNV[indexY++] & 0xFF) - 16);
			int cr = (dataNV[ indexUV ] & 0xFF) - 128;
			int cb = (dataNV[ indexUV+1] & 0xFF) - 128;

		//				if( y < 0 ) y = 0;
			y = ((y >>> 31)^1)*y;

			int r = (y + 1836*cr) >> 10;
			int g = (y - 547*cr - 218*cb) >> 10;
			int b = (y + 2165*cb) >> 10;

		//				if( r < 0 ) r = 0; else if( r > 255 ) r = 255;
		//				if( g < 0 ) g = 0; else if( g > 255 ) g = 255;
		//				if( b < 0 ) b = 0; else if( b > 255 ) b = 255;

			r *= ((r >>> 31)^1);
			g *= ((g >>> 31)^1);
			b *= ((b >>> 31)^1);

			// The bitwise code below isn't faster than than the if statement below
		//				r |= (((255-r) >>> 31)*0xFF);
		//				g |= (((255-g) >>> 31)*0xFF);
		//				b |= (((255-b) >>> 31)*0xFF);

			if( r > 255 ) r = 255;
			if( g > 255 ) g = 255;
			if( b > 255 ) b = 255;

			R.data[indexOut] = (byte)r;
			G.data[indexOut] = (byte)g;
			B.data[indexOut] = (byte)b;

			indexUV += 2*(col&0x1);
		}
	}

	// nv21ToPlanarRgb_F32 row kernel (exact)
	public static void c(int yStride, int startUV, int uvStride, Planar<GrayF32> output, byte[] dataNV, GrayF32 R, GrayF32 G, GrayF32 B, int row) {
		int indexY = row*yStride;
		int indexUV = startUV + (row/2)*(2*uvStride);
		int indexOut = output.startIndex + row*output.stride;

		for( int col = 0; col < output.width; col++ , indexOut++ ) {
			int y = 1191*((dataNV[indexY++] & 0xFF) - 16);
			int cr = (dataNV[ indexUV ] & 0xFF) - 128;
			int cb = (dataNV[ indexUV+1] & 0xFF) - 128;

		//				if( y < 0 ) y = 0;
			y = ((y >>> 31)^1)*y;

			int r = (y + 1836*cr) >> 10;
			int g = (y - 547*cr - 218*cb) >> 10;
			int b = (y + 2165*cb) >> 10;

		//				if( r < 0 ) r = 0; else if( r > 255 ) r = 255;
		//				if( g < 0 ) g = 0; else if( g > 255 ) g = 255;
		//				if( b < 0 ) b = 0; else if( b > 255 ) b = 255;

			r *= ((r >>> 31)^1);
			g *= ((g >>> 31)^1);
			b *= ((b >>> 31)^1);

			// The bitwise code below isn't faster than than the if statement below
		//				r |= (((255-r) >>> 31)*0xFF);
		//				g |= (((255-g) >>> 31)*0xFF);
		//				b |= (((255-b) >>> 31)*0xFF);

			if( r > 255 ) r = 255;
			if( g > 255 ) g = 255;
			if( b > 255 ) b = 255;

			R.data[indexOut] = r;
			G.data[indexOut] = g;
			B.data[indexOut] = b;

			indexUV += 2*(col&0x1);
		}
	}
}
