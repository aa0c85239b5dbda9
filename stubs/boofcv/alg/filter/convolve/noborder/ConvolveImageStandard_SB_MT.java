/*
 * Stand-in for BoofCV 0.36 ConvolveImageStandard_SB_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.concurrency.BoofConcurrency;
import boofcv.concurrency.IWorkArrays;
import boofcv.struct.convolve.*;
import boofcv.struct.convolve.Kernel1D_F32;
import boofcv.struct.convolve.Kernel1D_F64;
import boofcv.struct.convolve.Kernel1D_S32;
import boofcv.struct.convolve.Kernel2D_F32;
import boofcv.struct.convolve.Kernel2D_F64;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

/**
 * Every public horizontal, vertical and convolve overload here passes its arguments straight to
 * ConvolveImageStandard_SB, so the whole image is filtered on the calling thread. BoofCV's own
 * multi-threaded class instead splits the rows among worker threads through BoofConcurrency. The
 * single-letter public methods each run the loop body for one row, or for one block of rows from
 * y0 to y1, with every array, offset and divisor passed in by the caller. BoofCV's class has no
 * such public per-row methods.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ConvolveImageStandard_SB_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void horizontal(Kernel1D_F32 a0, GrayF32 a1, GrayF32 a2) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_F32 a0, GrayF32 a1, GrayF32 a2) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_F32 a0, GrayF32 a1, GrayF32 a2) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_F64 a0, GrayF64 a1, GrayF64 a2) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_F64 a0, GrayF64 a1, GrayF64 a2) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_F64 a0, GrayF64 a1, GrayF64 a2) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_S32 a0, GrayU8 a1, GrayI16 a2) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, GrayU8 a1, GrayI16 a2) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_S32 a0, GrayU8 a1, GrayI16 a2) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_S32 a0, GrayU8 a1, GrayS32 a2) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, GrayU8 a1, GrayS32 a2) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_S32 a0, GrayU8 a1, GrayS32 a2) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, GrayU16 a1, GrayI8 a2, int a3) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2, a3);
	}

	public static void horizontal(Kernel1D_S32 a0, GrayS16 a1, GrayI16 a2) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, GrayS16 a1, GrayI16 a2) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_S32 a0, GrayS16 a1, GrayI16 a2) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_S32 a0, GrayU8 a1, GrayI8 a2, int a3) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(Kernel1D_S32 a0, GrayU8 a1, GrayI8 a2, int a3) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2, a3);
	}

	// The IWorkArrays pool goes to the sequential call and is used on one thread. BoofCV's
	// multi-threaded version pops a separate row buffer for each block of rows that it runs in
	// parallel.
	public static void convolve(Kernel2D_S32 a0, GrayU8 a1, GrayI8 a2, int a3, IWorkArrays a4) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2, a3, a4);
	}

	public static void horizontal(Kernel1D_S32 a0, GrayS16 a1, GrayI16 a2, int a3) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(Kernel1D_S32 a0, GrayS16 a1, GrayI16 a2, int a3) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2, a3);
	}

	public static void convolve(Kernel2D_S32 a0, GrayS16 a1, GrayI16 a2, int a3, IWorkArrays a4) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2, a3, a4);
	}

	public static void horizontal(Kernel1D_S32 a0, GrayU16 a1, GrayI16 a2, int a3) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(Kernel1D_S32 a0, GrayU16 a1, GrayI16 a2, int a3) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2, a3);
	}

	public static void convolve(Kernel2D_S32 a0, GrayU16 a1, GrayI16 a2, int a3, IWorkArrays a4) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2, a3, a4);
	}

	public static void vertical(Kernel1D_S32 a0, GrayS32 a1, GrayI16 a2, int a3) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2, a3);
	}

	public static void horizontal(Kernel1D_S32 a0, GrayS32 a1, GrayS32 a2) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, GrayS32 a1, GrayS32 a2) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_S32 a0, GrayS32 a1, GrayS32 a2) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_S32 a0, GrayS32 a1, GrayS32 a2, int a3) {
		ConvolveImageStandard_SB.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(Kernel1D_S32 a0, GrayS32 a1, GrayS32 a2, int a3) {
		ConvolveImageStandard_SB.vertical(a0, a1, a2, a3);
	}

	public static void convolve(Kernel2D_S32 a0, GrayS32 a1, GrayS32 a2, int a3, IWorkArrays a4) {
		ConvolveImageStandard_SB.convolve(a0, a1, a2, a3, a4);
	}

	// convolve row kernel (exact)
	public static void A(IWorkArrays _work, GrayU16 src, int offsetL, int width, int offsetR, Kernel2D_S32 kernel, short[] dataSrc, int[] dataKernel, GrayI16 dest, short[] dataDst, int halfDivisor, int divisor, int y0, int y1) {
		// Like B, f and z, this runs one block of rows from y0 to y1. In BoofCV this block body
		// exists only inside the library's own parallel loop, not as a public method.
		int totalRow[] = _work.pop();
		for( int y = y0; y < y1; y++ ) {
			int indexSrcRow = src.startIndex+(y-offsetL)*src.stride-offsetL;
			for( int x = offsetL; x < width-offsetR; x++ ) {
				int indexSrc = indexSrcRow + x;

				int total = 0;
				for (int k = 0; k < kernel.width; k++) {
					total += (dataSrc[indexSrc++] & 0xFFFF)* dataKernel[k];
				}
				totalRow[x] = total;
			}

			// rest of the convolution rows are an addition
			for( int i = 1; i < kernel.width; i++ ) {
				indexSrcRow = src.startIndex+(y+i-offsetL)*src.stride-offsetL;
				int indexKer = i*kernel.width;

				for( int x = offsetL; x < width-offsetR; x++ ) {
					int indexSrc = indexSrcRow+x;

					int total = 0;
					for (int k = 0; k < kernel.width; k++) {
						total += (dataSrc[indexSrc++] & 0xFFFF)* dataKernel[indexKer+k];
					}

					totalRow[x] += total;
				}
			}
			int indexDst = dest.startIndex + y*dest.stride+offsetL;
			for( int x = offsetL; x < width-offsetR; x++ ) {
				dataDst[indexDst++] = (short)((totalRow[x]+halfDivisor)/ divisor);
			}
		}
		_work.recycle(totalRow);
	}

	// convolve row kernel (exact)
	public static void B(IWorkArrays _work, GrayS16 src, int offsetL, int width, int offsetR, Kernel2D_S32 kernel, short[] dataSrc, int[] dataKernel, GrayI16 dest, short[] dataDst, int halfDivisor, int divisor, int y0, int y1) {
		int totalRow[] = _work.pop();
		for( int y = y0; y < y1; y++ ) {
			int indexSrcRow = src.startIndex+(y-offsetL)*src.stride-offsetL;
			for( int x = offsetL; x < width-offsetR; x++ ) {
				int indexSrc = indexSrcRow + x;

				int total = 0;
				for (int k = 0; k < kernel.width; k++) {
					total += (dataSrc[indexSrc++] )* dataKernel[k];
				}
				totalRow[x] = total;
			}

			// rest of the convolution rows are an addition
			for( int i = 1; i < kernel.width; i++ ) {
				indexSrcRow = src.startIndex+(y+i-offsetL)*src.stride-offsetL;
				int indexKer = i*kernel.width;

				for( int x = offsetL; x < width-offsetR; x++ ) {
					int indexSrc = indexSrcRow+x;

					int total = 0;
					for (int k = 0; k < kernel.width; k++) {
						total += (dataSrc[indexSrc++] )* dataKernel[indexKer+k];
					}

					totalRow[x] += total;
				}
			}
			int indexDst = dest.startIndex + y*dest.stride+offsetL;
			for( int x = offsetL; x < width-offsetR; x++ ) {
				dataDst[indexDst++] = (short)((totalRow[x]+halfDivisor)/ divisor);
			}
		}
		_work.recycle(totalRow);
	}

	// horizontal row kernel (assigned)
	public static void C(GrayF32 dest, int offset, GrayF32 image, int width, int kernelWidth, float[] dataSrc, float[] dataKer, float[] dataDst, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			float total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] ) * dataKer[k];
			}
			dataDst[indexDst++] = total;
		}
	}

	// horizontal row kernel (assigned)
	public static void D(GrayI16 dest, int offset, GrayS16 image, int width, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int halfDivisor, int divisor, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			int total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] ) * dataKer[k];
			}
			dataDst[indexDst++] = (short)((total+halfDivisor)/divisor);
		}
	}

	// horizontal row kernel (assigned)
	public static void E(GrayI16 dest, int offset, GrayU8 image, int width, int kernelWidth, byte[] dataSrc, int[] dataKer, short[] dataDst, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			int total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] & 0xFF) * dataKer[k];
			}
			dataDst[indexDst++] = (short)total;
		}
	}

	// horizontal row kernel (assigned)
	public static void F(GrayS32 dest, int offset, GrayU8 image, int width, int kernelWidth, byte[] dataSrc, int[] dataKer, int[] dataDst, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			int total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] & 0xFF) * dataKer[k];
			}
			dataDst[indexDst++] = total;
		}
	}

	// horizontal row kernel (assigned)
	public static void G(GrayI16 dest, int offset, GrayS16 image, int width, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			int total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] ) * dataKer[k];
			}
			dataDst[indexDst++] = (short)total;
		}
	}

	// horizontal row kernel (assigned)
	public static void I(GrayI8 dest, int offset, GrayU8 image, int width, int kernelWidth, byte[] dataSrc, int[] dataKer, byte[] dataDst, int halfDivisor, int divisor, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			int total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] & 0xFF) * dataKer[k];
			}
			dataDst[indexDst++] = (byte)((total+halfDivisor)/divisor);
		}
	}

	// vertical row kernel (permuted)
	public static void a(GrayS32 dest, int offset, GrayU8 image, int imgWidth, int kernelWidth, byte[] dataSrc, int[] dataKer, int[] dataDst, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] & 0xFF)* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = total;
		}
	}

	// vertical row kernel (permuted)
	public static void b(GrayI16 dest, int offset, GrayU8 image, int imgWidth, int kernelWidth, byte[] dataSrc, int[] dataKer, short[] dataDst, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] & 0xFF)* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = (short)total;
		}
	}

	// horizontal row kernel (assigned)
	public static void d(GrayI16 dest, int offset, GrayU16 image, int width, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int halfDivisor, int divisor, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			int total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] & 0xFFFF) * dataKer[k];
			}
			dataDst[indexDst++] = (short)((total+halfDivisor)/divisor);
		}
	}

	// horizontal row kernel (assigned)
	public static void e(GrayS32 dest, int offset, GrayS32 image, int width, int kernelWidth, int[] dataSrc, int[] dataKer, int[] dataDst, int halfDivisor, int divisor, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			int total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] ) * dataKer[k];
			}
			dataDst[indexDst++] = ((total+halfDivisor)/divisor);
		}
	}

	// convolve row kernel (exact)
	public static void f(IWorkArrays _work, GrayU8 src, int offsetL, int width, int offsetR, Kernel2D_S32 kernel, byte[] dataSrc, int[] dataKernel, GrayI8 dest, byte[] dataDst, int halfDivisor, int divisor, int y0, int y1) {
		int totalRow[] = _work.pop();
		for( int y = y0; y < y1; y++ ) {
			int indexSrcRow = src.startIndex+(y-offsetL)*src.stride-offsetL;
			for( int x = offsetL; x < width-offsetR; x++ ) {
				int indexSrc = indexSrcRow + x;

				int total = 0;
				for (int k = 0; k < kernel.width; k++) {
					total += (dataSrc[indexSrc++] & 0xFF)* dataKernel[k];
				}
				totalRow[x] = total;
			}

			// rest of the convolution rows are an addition
			for( int i = 1; i < kernel.width; i++ ) {
				indexSrcRow = src.startIndex+(y+i-offsetL)*src.stride-offsetL;
				int indexKer = i*kernel.width;

				for( int x = offsetL; x < width-offsetR; x++ ) {
					int indexSrc = indexSrcRow+x;

					int total = 0;
					for (int k = 0; k < kernel.width; k++) {
						total += (dataSrc[indexSrc++] & 0xFF)* dataKernel[indexKer+k];
					}

					totalRow[x] += total;
				}
			}
			int indexDst = dest.startIndex + y*dest.stride+offsetL;
			for( int x = offsetL; x < width-offsetR; x++ ) {
				dataDst[indexDst++] = (byte)((totalRow[x]+halfDivisor)/ divisor);
			}
		}
		_work.recycle(totalRow);
	}

	// vertical row kernel (permuted)
	public static void j(GrayI8 dest, int offset, GrayU8 image, int imgWidth, int kernelWidth, byte[] dataSrc, int[] dataKer, byte[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] & 0xFF)* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = (byte)((total+halfDivisor)/divisor);
		}
	}

	// vertical row kernel (permuted)
	public static void l(GrayF32 dest, int offset, GrayF32 image, int imgWidth, int kernelWidth, float[] dataSrc, float[] dataKer, float[] dataDst, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			float total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] )* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = total;
		}
	}

	// vertical row kernel (permuted)
	public static void m(GrayI16 dest, int offset, GrayS16 image, int imgWidth, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] )* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = (short)((total+halfDivisor)/divisor);
		}
	}

	// vertical row kernel (permuted)
	public static void n(GrayI16 dest, int offset, GrayS16 image, int imgWidth, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] )* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = (short)total;
		}
	}

	// vertical row kernel (exact)
	public static void o(GrayI16 dest, GrayS32 image, int offset, int imgWidth, int kernelWidth, int[] dataSrc, int[] dataKer, short[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] )* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = (short)((total+halfDivisor)/divisor);
		}
	}

	// horizontal row kernel (assigned)
	public static void p(GrayI16 dest, int offset, GrayU16 image, int width, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			int total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] & 0xFFFF) * dataKer[k];
			}
			dataDst[indexDst++] = (short)total;
		}
	}

	// vertical row kernel (permuted)
	public static void q(GrayI16 dest, int offset, GrayU16 image, int imgWidth, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] & 0xFFFF)* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = (short)((total+halfDivisor)/divisor);
		}
	}

	// vertical row kernel (exact)
	public static void r(GrayI8 dest, GrayU16 image, int offset, int imgWidth, int kernelWidth, short[] dataSrc, int[] dataKer, byte[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] & 0xFFFF)* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = (byte)((total+halfDivisor)/divisor);
		}
	}

	// horizontal row kernel (assigned)
	public static void s(GrayF64 dest, int offset, GrayF64 image, int width, int kernelWidth, double[] dataSrc, double[] dataKer, double[] dataDst, int i) {
		int indexDst = dest.startIndex + i*dest.stride+offset;
		int j = image.startIndex + i*image.stride;
		final int jEnd = j+width-(kernelWidth-1);

		for( ; j < jEnd; j++ ) {
			double total = 0;
			int indexSrc = j;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc++] ) * dataKer[k];
			}
			dataDst[indexDst++] = total;
		}
	}

	// vertical row kernel (permuted)
	public static void v(GrayF64 dest, int offset, GrayF64 image, int imgWidth, int kernelWidth, double[] dataSrc, double[] dataKer, double[] dataDst, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			double total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] )* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = total;
		}
	}

	// vertical row kernel (permuted)
	public static void w(GrayS32 dest, int offset, GrayS32 image, int imgWidth, int kernelWidth, int[] dataSrc, int[] dataKer, int[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] )* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = ((total+halfDivisor)/divisor);
		}
	}

	// vertical row kernel (permuted)
	public static void y(GrayI16 dest, int offset, GrayU16 image, int imgWidth, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-offset)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int total = 0;
			int indexSrc = i;
			for( int k = 0; k < kernelWidth; k++ ) {
				total += (dataSrc[indexSrc] & 0xFFFF)* dataKer[k];
				indexSrc += image.stride;
			}
			dataDst[indexDst++] = (short)total;
		}
	}

	// convolve row kernel (exact)
	public static void z(IWorkArrays _work, GrayS32 src, int offsetL, int width, int offsetR, Kernel2D_S32 kernel, int[] dataSrc, int[] dataKernel, GrayS32 dest, int[] dataDst, int halfDivisor, int divisor, int y0, int y1) {
		int totalRow[] = _work.pop();
		for( int y = y0; y < y1; y++ ) {
			int indexSrcRow = src.startIndex+(y-offsetL)*src.stride-offsetL;
			for( int x = offsetL; x < width-offsetR; x++ ) {
				int indexSrc = indexSrcRow + x;

				int total = 0;
				for (int k = 0; k < kernel.width; k++) {
					total += (dataSrc[indexSrc++] )* dataKernel[k];
				}
				totalRow[x] = total;
			}

			// rest of the convolution rows are an addition
			for( int i = 1; i < kernel.width; i++ ) {
				indexSrcRow = src.startIndex+(y+i-offsetL)*src.stride-offsetL;
				int indexKer = i*kernel.width;

				for( int x = offsetL; x < width-offsetR; x++ ) {
					int indexSrc = indexSrcRow+x;

					int total = 0;
					for (int k = 0; k < kernel.width; k++) {
						total += (dataSrc[indexSrc++] )* dataKernel[indexKer+k];
					}

					totalRow[x] += total;
				}
			}
			int indexDst = dest.startIndex + y*dest.stride+offsetL;
			for( int x = offsetL; x < width-offsetR; x++ ) {
				dataDst[indexDst++] = ((totalRow[x]+halfDivisor)/ divisor);
			}
		}
		_work.recycle(totalRow);
	}
}
