/*
 * Stand-in for BoofCV 0.36 ImplConvertYV12_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.core.encoding.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.core.encoding.ConvertYV12;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedU8;
import boofcv.struct.image.Planar;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplConvertYV12_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void yv12ToPlanarRgb_U8(byte[] a0, Planar<GrayU8> a1) {
		ImplConvertYV12.yv12ToPlanarRgb_U8(a0, a1);
	}

	public static void yv12ToInterleaved(byte[] a0, InterleavedU8 a1) {
		ImplConvertYV12.yv12ToInterleaved(a0, a1);
	}

	public static void yv12ToPlanarRgb_F32(byte[] a0, Planar<GrayF32> a1) {
		ImplConvertYV12.yv12ToPlanarRgb_F32(a0, a1);
	}

	public static void yv12ToInterleaved(byte[] a0, InterleavedF32 a1) {
		ImplConvertYV12.yv12ToInterleaved(a0, a1);
	}

	// yv12ToPlanarRgb_U8 row kernel (exact)
	public static void a(int yStride, int startU, int uvStride, Planar<GrayU8> output, byte[] dataYV, int offsetV, GrayU8 R, GrayU8 G, GrayU8 B, int row) {
		int indexY = row*yStride;
		int indexU = startU + (row/2)*uvStride;
		int indexOut = output.startIndex + row*output.stride;

		for( int col = 0; col < output.width; col++ , indexOut++ ) {
			int y = 1191*((dataYV[indexY++] & 0xFF) - 16);
			int cb = (dataYV[ indexU ] & 0xFF) - 128;
			int cr = (dataYV[ indexU+offsetV] & 0xFF) - 128;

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

			indexU += col&0x1;
		}
	}

	// yv12ToPlanarRgb_F32 row kernel (exact)
	public static void b(int yStride, int startU, int uvStride, Planar<GrayF32> output, byte[] dataYV, int offsetV, GrayF32 R, GrayF32 G, GrayF32 B, int row) {
		int indexY = row*yStride;
		int indexU = startU + (row/2)*uvStride;
		int indexOut = output.startIndex + row*output.stride;

		for( int col = 0; col < output.width; col++ , indexOut++ ) {
			int y = 1191*((dataYV[indexY++] & 0xFF) - 16);
			int cb = (dataYV[ indexU ] & 0xFF) - 128;
			int cr = (dataYV[ indexU+offsetV] & 0xFF) - 128;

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

			indexU += col&0x1;
		}
	}

	// yv12ToInterleaved row kernel (exact)
	public static void c(int yStride, int startU, int uvStride, InterleavedF32 output, byte[] dataYV, int offsetV, int row) {
		int indexY = row*yStride;
		int indexU = startU + (row/2)*uvStride;
		int indexOut = output.startIndex + row*output.stride;

		for( int col = 0; col < output.width; col++ ) {
			int y = 1191*((dataYV[indexY++] & 0xFF) - 16);
			int cb = (dataYV[ indexU ] & 0xFF) - 128;
			int cr = (dataYV[ indexU+offsetV] & 0xFF) - 128;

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

			output.data[indexOut++] = r;
			output.data[indexOut++] = g;
			output.data[indexOut++] = b;

			indexU += col&0x1;
		}
	}

	// yv12ToInterleaved row kernel (exact)
	public static void d(int yStride, int startU, int uvStride, InterleavedU8 output, byte[] dataYV, int offsetV, int row) {
		int indexY = row*yStride;
		int indexU = startU + (row/2)*uvStride;
		int indexOut = output.startIndex + row*output.stride;

		for( int col = 0; col < output.width; col++ ) {
			int y = 1191*((dataYV[indexY++] & 0xFF) - 16);
			int cb = (dataYV[ indexU ] & 0xFF) - 128;
			int cr = (dataYV[ indexU+offsetV] & 0xFF) - 128;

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

			output.data[indexOut++] = (byte)r;
			output.data[indexOut++] = (byte)g;
			output.data[indexOut++] = (byte)b;

			indexU += col&0x1;
		}
	}
}
