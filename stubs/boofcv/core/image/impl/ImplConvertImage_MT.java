/*
 * Stand-in for BoofCV 0.36 ImplConvertImage_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.core.image.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;
import boofcv.struct.image.Planar;

/**
 * Imitates BoofCV's ImplConvertImage_MT. Each public convert, convertU8F32 and convertF32U8
 * overload passes its two images straight to the matching method of the sequential
 * ImplConvertImage and runs on the calling thread. The library class instead splits the rows among
 * worker threads through BoofConcurrency, so results should match but nothing here runs in
 * parallel. The other public static methods each copy or cast one row, one band row, or one flat
 * index range [i0, i1) between two images. The library class exposes no such public per-row or
 * per-range methods.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ImplConvertImage_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void convert(InterleavedU8 a0, Planar<GrayU8> a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(Planar<GrayU8> a0, InterleavedU8 a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(InterleavedS8 a0, Planar<GrayS8> a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(Planar<GrayS8> a0, InterleavedS8 a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(InterleavedU16 a0, Planar<GrayU16> a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(Planar<GrayU16> a0, InterleavedU16 a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(InterleavedS16 a0, Planar<GrayS16> a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(Planar<GrayS16> a0, InterleavedS16 a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(InterleavedS32 a0, Planar<GrayS32> a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(Planar<GrayS32> a0, InterleavedS32 a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(InterleavedS64 a0, Planar<GrayS64> a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(Planar<GrayS64> a0, InterleavedS64 a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(InterleavedF32 a0, Planar<GrayF32> a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(Planar<GrayF32> a0, InterleavedF32 a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(InterleavedF64 a0, Planar<GrayF64> a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convert(Planar<GrayF64> a0, InterleavedF64 a1) {
		ImplConvertImage.convert(a0, a1);
	}

	public static void convertU8F32(InterleavedU8 a0, Planar<GrayF32> a1) {
		ImplConvertImage.convertU8F32(a0, a1);
	}

	public static void convertF32U8(InterleavedF32 a0, Planar<GrayU8> a1) {
		ImplConvertImage.convertF32U8(a0, a1);
	}

	public static void convertU8F32(Planar<GrayU8> a0, InterleavedF32 a1) {
		ImplConvertImage.convertU8F32(a0, a1);
	}

	public static void convertF32U8(Planar<GrayF32> a0, InterleavedU8 a1) {
		ImplConvertImage.convertF32U8(a0, a1);
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void D1(InterleavedF32 interleaved, int offset, Planar<GrayF32> planar, GrayF32 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (float)(band.data[indexSrc++]);
			indexDst += numBands;
		}
	}

	// range conversion GrayF64 to GrayS64
	public static void F1(GrayF64 a, GrayS64 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (long)(a.data[i]);
		}
	}

	// range conversion GrayF64 to GrayS32
	public static void I0(GrayF64 a, GrayS32 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (int)(a.data[i]);
		}
	}

	// row conversion InterleavedS64 to InterleavedF32
	public static void K(InterleavedF32 a, InterleavedS64 b, int N, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			a.data[indexDst++] = (float)(b.data[indexSrc++]);
		}
	}

	// row conversion InterleavedS64 to InterleavedS8
	public static void L1(InterleavedS64 a, InterleavedS8 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (byte)(a.data[indexSrc++]);
		}
	}

	// row conversion GrayS64 to GrayF32
	public static void N(GrayF32 a, GrayS64 b, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < b.width; x++) {
			a.data[indexDst++] = (float)(b.data[indexSrc++]);
		}
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void O(InterleavedU8 interleaved, int offset, Planar<GrayU8> planar, GrayU8 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (byte)((band.data[indexSrc++] & 0xFF));
			indexDst += numBands;
		}
	}

	// range conversion InterleavedS32 to InterleavedS64
	public static void O0(InterleavedS32 a, InterleavedS64 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (long)(a.data[i]);
		}
	}

	// row conversion InterleavedS32 to InterleavedU8
	public static void P(InterleavedS32 a, InterleavedU8 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (byte)(a.data[indexSrc++]);
		}
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void R0(InterleavedU8 interleaved, int offset, Planar<GrayF32> planar, GrayF32 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (byte)(band.data[indexSrc++]);
			indexDst += numBands;
		}
	}

	// range conversion InterleavedF64 to InterleavedS32
	public static void R1(InterleavedF64 a, InterleavedS32 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (int)(a.data[i]);
		}
	}

	// range conversion GrayF32 to GrayF64
	public static void T(GrayF32 a, GrayF64 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (double)(a.data[i]);
		}
	}

	// row conversion InterleavedF32 to InterleavedU8
	public static void T0(InterleavedF32 a, InterleavedU8 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (byte)(a.data[indexSrc++]);
		}
	}

	// row conversion InterleavedS32 to InterleavedF32
	public static void V1(InterleavedF32 a, InterleavedS32 b, int N, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			a.data[indexDst++] = (float)(b.data[indexSrc++]);
		}
	}

	// row conversion InterleavedI8 to InterleavedS16
	public static void X0(InterleavedI8 a, InterleavedS16 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (short)((a.getDataType().isSigned() ? a.data[indexSrc++] : a.data[indexSrc++] & 0xFF));
		}
	}

	// range conversion InterleavedF32 to InterleavedS64
	public static void Y0(InterleavedF32 a, InterleavedS64 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (long)(a.data[i]);
		}
	}

	// row conversion InterleavedS64 to InterleavedF64
	public static void Z(InterleavedF64 a, InterleavedS64 b, int N, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			a.data[indexDst++] = (double)(b.data[indexSrc++]);
		}
	}

	// row conversion GrayS64 to GrayS32
	public static void a1(GrayS32 a, GrayS64 b, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < b.width; x++) {
			a.data[indexDst++] = (int)(b.data[indexSrc++]);
		}
	}

	// range conversion GrayS32 to GrayS64
	public static void a2(GrayS32 a, GrayS64 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (long)(a.data[i]);
		}
	}

	// row conversion GrayS64 to GrayF64
	public static void b1(GrayF64 a, GrayS64 b, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < b.width; x++) {
			a.data[indexDst++] = (double)(b.data[indexSrc++]);
		}
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void c0(InterleavedF32 interleaved, int offset, Planar<GrayU8> planar, GrayU8 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (float)((band.data[indexSrc++] & 0xFF));
			indexDst += numBands;
		}
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void c1(InterleavedF64 interleaved, int offset, Planar<GrayF64> planar, GrayF64 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (double)(band.data[indexSrc++]);
			indexDst += numBands;
		}
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void d1(InterleavedS16 interleaved, int offset, Planar<GrayS16> planar, GrayS16 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (short)(band.data[indexSrc++]);
			indexDst += numBands;
		}
	}

	// range conversion GrayF32 to GrayS32
	public static void d2(GrayF32 a, GrayS32 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (int)(a.data[i]);
		}
	}

	// row conversion InterleavedF64 to InterleavedS8
	public static void e1(InterleavedF64 a, InterleavedS8 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (byte)(a.data[indexSrc++]);
		}
	}

	// range conversion InterleavedF64 to InterleavedI16
	public static void f0(InterleavedF64 a, InterleavedI16 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (short)(a.data[i]);
		}
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void f1(InterleavedS8 interleaved, int offset, Planar<GrayS8> planar, GrayS8 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (byte)(band.data[indexSrc++]);
			indexDst += numBands;
		}
	}

	// range conversion InterleavedF32 to InterleavedS32
	public static void f2(InterleavedF32 a, InterleavedS32 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (int)(a.data[i]);
		}
	}

	// row conversion InterleavedI8 to InterleavedS64
	public static void g0(InterleavedI8 a, InterleavedS64 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (long)((a.getDataType().isSigned() ? a.data[indexSrc++] : a.data[indexSrc++] & 0xFF));
		}
	}

	// row conversion InterleavedS64 to InterleavedU8
	public static void j1(InterleavedS64 a, InterleavedU8 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (byte)(a.data[indexSrc++]);
		}
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void j2(InterleavedS64 interleaved, int offset, Planar<GrayS64> planar, GrayS64 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (long)(band.data[indexSrc++]);
			indexDst += numBands;
		}
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void l1(InterleavedS32 interleaved, int offset, Planar<GrayS32> planar, GrayS32 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (int)(band.data[indexSrc++]);
			indexDst += numBands;
		}
	}

	// row conversion GrayF64 to GrayF32
	public static void l2(GrayF32 a, GrayF64 b, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < b.width; x++) {
			a.data[indexDst++] = (float)(b.data[indexSrc++]);
		}
	}

	// row conversion InterleavedS64 to InterleavedS32
	public static void n0(InterleavedS32 a, InterleavedS64 b, int N, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			a.data[indexDst++] = (int)(b.data[indexSrc++]);
		}
	}

	// row conversion InterleavedS32 to InterleavedF64
	public static void n1(InterleavedF64 a, InterleavedS32 b, int N, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			a.data[indexDst++] = (double)(b.data[indexSrc++]);
		}
	}

	// range conversion InterleavedF64 to InterleavedS64
	public static void o2(InterleavedF64 a, InterleavedS64 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (long)(a.data[i]);
		}
	}

	// row conversion InterleavedI8 to InterleavedU16
	public static void p(InterleavedI8 a, InterleavedU16 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (short)((a.getDataType().isSigned() ? a.data[indexSrc++] : a.data[indexSrc++] & 0xFF));
		}
	}

	// row conversion InterleavedF64 to InterleavedS16
	public static void r(InterleavedF64 a, InterleavedS16 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (short)(a.data[indexSrc++]);
		}
	}

	// row conversion GrayS32 to GrayF64
	public static void r2(GrayF64 a, GrayS32 b, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < b.width; x++) {
			a.data[indexDst++] = (double)(b.data[indexSrc++]);
		}
	}

	// range conversion InterleavedF32 to InterleavedF64
	public static void u0(InterleavedF32 a, InterleavedF64 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (double)(a.data[i]);
		}
	}

	// row conversion InterleavedF64 to InterleavedF32
	public static void v2(InterleavedF32 a, InterleavedF64 b, int N, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			a.data[indexDst++] = (float)(b.data[indexSrc++]);
		}
	}

	// planar band to interleaved row (reverse of the 0.36 kernel)
	public static void w2(InterleavedU16 interleaved, int offset, Planar<GrayU16> planar, GrayU16 band, int numBands, int y) {
		int indexSrc = y*planar.stride + planar.startIndex;
		int indexDst = y*interleaved.stride + interleaved.startIndex + offset;
		int end = indexSrc + planar.width;
		while( indexSrc != end ) {
			interleaved.data[indexDst] = (short)((band.data[indexSrc++] & 0xFFFF));
			indexDst += numBands;
		}
	}

	// row conversion GrayS32 to GrayF32
	public static void x(GrayF32 a, GrayS32 b, int y) {
		int indexSrc = b.getIndex(0, y);
		int indexDst = a.getIndex(0, y);
		for (int x = 0; x < b.width; x++) {
			a.data[indexDst++] = (float)(b.data[indexSrc++]);
		}
	}

	// range conversion GrayF32 to GrayS64
	public static void y1(GrayF32 a, GrayS64 b, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			b.data[i] = (long)(a.data[i]);
		}
	}

	// row conversion InterleavedF64 to InterleavedU16
	public static void y2(InterleavedF64 a, InterleavedU16 b, int N, int y) {
		int indexSrc = a.getIndex(0, y);
		int indexDst = b.getIndex(0, y);
		for (int x = 0; x < N; x++) {
			b.data[indexDst++] = (short)(a.data[indexSrc++]);
		}
	}

	// convert row kernel (assigned)
	public static void A(InterleavedF32 output, InterleavedS32 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] );
		}
	}

	// convert row kernel (exact)
	public static void A1(GrayU16 input, GrayS64 output, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < input.width; x++) {
			output.data[indexDst++] = ( input.data[indexSrc++] & 0xFFFF);
		}
	}

	// convert row kernel (exact)
	public static void A2(GrayI8 output, GrayS64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( byte )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void B1(GrayF32 output, GrayF64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] );
		}
	}

	// convert row kernel (exact)
	public static void B2(InterleavedS16 input, InterleavedS64 output, int N, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < N; x++) {
			output.data[indexDst++] = ( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void C(InterleavedI8 output, InterleavedU16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( byte )( input.data[i] & 0xFFFF);
		}
	}

	// convert row kernel (exact)
	public static void C0(GrayI8 output, GrayU16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( byte )( input.data[i] & 0xFFFF);
		}
	}

	// convert row kernel (assigned)
	public static void D0(InterleavedF32 input, InterleavedS64 output, int N, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < N; x++) {
			output.data[indexDst++] = ( long )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void E(InterleavedF32 output, InterleavedU8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] & 0xFF);
		}
	}

	// convert row kernel (exact)
	public static void E0(GrayS32 output, GrayU8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( input.data[i] & 0xFF);
		}
	}

	// convert row kernel (assigned)
	public static void F2(InterleavedF64 output, InterleavedS64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void I1(GrayF32 output, GrayS64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] );
		}
	}

	// convert row kernel (exact)
	public static void J(GrayI8 output, GrayS16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( byte )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void K1(InterleavedU16 input, int offset, Planar<GrayU16> output, GrayU16 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = input.data[indexSrc];
			indexSrc += numBands;
		}
	}

	// convert row kernel (exact)
	public static void M1(GrayF32 output, GrayU8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] & 0xFF);
		}
	}

	// convert row kernel (assigned)
	public static void N0(InterleavedF64 input, InterleavedS64 output, int N, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < N; x++) {
			output.data[indexDst++] = ( long )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void Q1(InterleavedF64 input, InterleavedS32 output, int N, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < N; x++) {
			output.data[indexDst++] = ( int )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void R(InterleavedF64 output, InterleavedS8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void S(GrayF32 input, GrayF64 output, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < input.width; x++) {
			output.data[indexDst++] = ( double )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (exact)
	public static void S0(GrayF32 output, GrayS16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void S1(InterleavedS8 input, int offset, Planar<GrayS8> output, GrayS8 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = input.data[indexSrc];
			indexSrc += numBands;
		}
	}

	// convert row kernel (exact)
	public static void T1(GrayI16 output, GrayU8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( short )( input.data[i] & 0xFF);
		}
	}

	// convert row kernel (exact)
	public static void U(GrayF64 output, GrayU8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] & 0xFF);
		}
	}

	// convert row kernel (assigned)
	public static void U0(GrayF32 input, GrayS64 output, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < input.width; x++) {
			output.data[indexDst++] = ( long )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void V0(GrayS32 output, GrayS64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( int )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void W0(GrayF64 output, GrayS64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void X(InterleavedS32 output, InterleavedS64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( int )( input.data[i] );
		}
	}

	// convert row kernel (exact)
	public static void X1(GrayF64 output, GrayS8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] );
		}
	}

	// convert row kernel (exact)
	public static void Y1(GrayS64 input, GrayI8 output, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < input.width; x++) {
			output.data[indexDst++] = ( byte )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void Z1(InterleavedF64 output, InterleavedS16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void b(InterleavedI8 output, InterleavedS16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( byte )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void b0(InterleavedS32 input, int offset, Planar<GrayS32> output, GrayS32 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = input.data[indexSrc];
			indexSrc += numBands;
		}
	}

	// convert row kernel (exact)
	public static void c(GrayF32 output, GrayU16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] & 0xFFFF);
		}
	}

	// convert row kernel (assigned)
	public static void c2(InterleavedF32 input, InterleavedF64 output, int N, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < N; x++) {
			output.data[indexDst++] = ( double )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void d(InterleavedS64 input, int offset, Planar<GrayS64> output, GrayS64 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = input.data[indexSrc];
			indexSrc += numBands;
		}
	}

	// convert row kernel (assigned)
	public static void d0(InterleavedF64 input, InterleavedI16 output, int N, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < N; x++) {
			output.data[indexDst++] = ( short )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (exact)
	public static void e0(GrayS64 output, GrayS16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void e2(InterleavedS64 output, InterleavedS8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( input.data[i] );
		}
	}

	// convert row kernel (exact)
	public static void f(InterleavedU16 input, InterleavedI16 output, int N, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < N; x++) {
			output.data[indexDst++] = ( short )( input.data[indexSrc++] & 0xFFFF);
		}
	}

	// convert row kernel (assigned)
	public static void g2(InterleavedS32 output, InterleavedU8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( input.data[i] & 0xFF);
		}
	}

	// convert row kernel (assigned)
	public static void h2(GrayF64 input, GrayS32 output, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < input.width; x++) {
			output.data[indexDst++] = ( int )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void i(InterleavedF64 input, int offset, Planar<GrayF64> output, GrayF64 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = input.data[indexSrc];
			indexSrc += numBands;
		}
	}

	// convertF32U8 row kernel (assigned)
	public static void i1(InterleavedF32 input, int offset, Planar<GrayU8> output, GrayU8 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = (byte)(input.data[indexSrc]);
			indexSrc += numBands;
		}
	}

	// convert row kernel (exact)
	public static void i2(GrayS64 output, GrayU16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( input.data[i] & 0xFFFF);
		}
	}

	// convert row kernel (assigned)
	public static void j(GrayF64 output, GrayS32 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void k2(GrayF32 input, GrayS32 output, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < input.width; x++) {
			output.data[indexDst++] = ( int )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void l0(InterleavedI8 output, InterleavedS64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( byte )( input.data[i] );
		}
	}

	// convert row kernel (exact)
	public static void m2(GrayF64 output, GrayS16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void n(GrayF32 output, GrayS32 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void n2(InterleavedF64 output, InterleavedS32 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void o(InterleavedF32 input, int offset, Planar<GrayF32> output, GrayF32 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = input.data[indexSrc];
			indexSrc += numBands;
		}
	}

	// convert row kernel (assigned)
	public static void p1(InterleavedS32 input, InterleavedS64 output, int N, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < N; x++) {
			output.data[indexDst++] = ( input.data[indexSrc++] );
		}
	}

	// convert row kernel (exact)
	public static void q0(GrayI16 output, GrayF64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( short )( input.data[i] );
		}
	}

	// convert row kernel (exact)
	public static void s(GrayS32 output, GrayU16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( input.data[i] & 0xFFFF);
		}
	}

	// convert row kernel (assigned)
	public static void s2(InterleavedS16 input, int offset, Planar<GrayS16> output, GrayS16 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = input.data[indexSrc];
			indexSrc += numBands;
		}
	}

	// convertU8F32 row kernel (assigned)
	public static void t(InterleavedU8 input, int offset, Planar<GrayF32> output, GrayF32 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = (input.data[indexSrc]& 0xFF);
			indexSrc += numBands;
		}
	}

	// convert row kernel (assigned)
	public static void t0(InterleavedF32 output, InterleavedF64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] );
		}
	}

	// convert row kernel (exact)
	public static void u(GrayI8 output, GrayS32 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( byte )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void u1(InterleavedU8 input, int offset, Planar<GrayU8> output, GrayU8 band, int numBands, int y) {
		int indexSrc = y*input.stride + input.startIndex + offset;
		int indexDst = y*output.stride + output.startIndex;
		int end = indexDst + input.width;
		while( indexDst != end ) {
			band.data[indexDst++] = input.data[indexSrc];
			indexSrc += numBands;
		}
	}

	// convert row kernel (assigned)
	public static void u2(InterleavedF32 output, InterleavedS64 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void v0(InterleavedS64 output, InterleavedU8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( input.data[i] & 0xFF);
		}
	}

	// convert row kernel (assigned)
	public static void w(InterleavedF32 input, InterleavedS32 output, int N, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < N; x++) {
			output.data[indexDst++] = ( int )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (exact)
	public static void x0(GrayS64 output, GrayU8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( input.data[i] & 0xFF);
		}
	}

	// convert row kernel (assigned)
	public static void x1(GrayF64 input, GrayS64 output, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < input.width; x++) {
			output.data[indexDst++] = ( long )( input.data[indexSrc++] );
		}
	}

	// convert row kernel (assigned)
	public static void x2(GrayS32 input, GrayS64 output, int y) {
		int indexSrc = input.getIndex(0, y);
		int indexDst = output.getIndex(0, y);

		for (int x = 0; x < input.width; x++) {
			output.data[indexDst++] = ( input.data[indexSrc++] );
		}
	}

	// convert row kernel (exact)
	public static void z1(GrayF32 output, GrayS8 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( float )( input.data[i] );
		}
	}

	// convert row kernel (assigned)
	public static void z2(InterleavedF64 output, InterleavedU16 input, int i0, int i1) {
		for (int i = i0; i < i1; i++) {
			output.data[i] = ( double )( input.data[i] & 0xFFFF);
		}
	}
}
