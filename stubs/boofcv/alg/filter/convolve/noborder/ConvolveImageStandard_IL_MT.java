/*
 * Stand-in for BoofCV 0.36 ConvolveImageStandard_IL_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.convolve.*;
import boofcv.struct.convolve.Kernel1D_F32;
import boofcv.struct.convolve.Kernel1D_F64;
import boofcv.struct.convolve.Kernel1D_S32;
import boofcv.struct.convolve.Kernel2D_F32;
import boofcv.struct.convolve.Kernel2D_F64;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.*;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

@SuppressWarnings({"unchecked","rawtypes"})
public class ConvolveImageStandard_IL_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void horizontal(Kernel1D_F32 a0, InterleavedF32 a1, InterleavedF32 a2) {
		// Each public entry point here runs all rows on the calling thread. BoofCV's published
		// class instead spreads the rows across worker threads through BoofConcurrency. The output
		// images come out the same, but these calls gain no speed from extra threads, and
		// BoofConcurrency's thread settings have no effect on them.
		ConvolveImageStandard_IL.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_F32 a0, InterleavedF32 a1, InterleavedF32 a2) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_F32 a0, InterleavedF32 a1, InterleavedF32 a2) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_F64 a0, InterleavedF64 a1, InterleavedF64 a2) {
		ConvolveImageStandard_IL.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_F64 a0, InterleavedF64 a1, InterleavedF64 a2) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_F64 a0, InterleavedF64 a1, InterleavedF64 a2) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_S32 a0, InterleavedU8 a1, InterleavedI16 a2) {
		ConvolveImageStandard_IL.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedU8 a1, InterleavedI16 a2) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_S32 a0, InterleavedU8 a1, InterleavedI16 a2) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_S32 a0, InterleavedU8 a1, InterleavedS32 a2) {
		ConvolveImageStandard_IL.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedU8 a1, InterleavedS32 a2) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_S32 a0, InterleavedU8 a1, InterleavedS32 a2) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedU16 a1, InterleavedI8 a2, int a3) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2, a3);
	}

	public static void horizontal(Kernel1D_S32 a0, InterleavedS16 a1, InterleavedI16 a2) {
		ConvolveImageStandard_IL.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedS16 a1, InterleavedI16 a2) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_S32 a0, InterleavedS16 a1, InterleavedI16 a2) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_S32 a0, InterleavedU8 a1, InterleavedI8 a2, int a3) {
		ConvolveImageStandard_IL.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedU8 a1, InterleavedI8 a2, int a3) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2, a3);
	}

	public static void convolve(Kernel2D_S32 a0, InterleavedU8 a1, InterleavedI8 a2, int a3) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2, a3);
	}

	public static void horizontal(Kernel1D_S32 a0, InterleavedS16 a1, InterleavedI16 a2, int a3) {
		ConvolveImageStandard_IL.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedS16 a1, InterleavedI16 a2, int a3) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2, a3);
	}

	public static void convolve(Kernel2D_S32 a0, InterleavedS16 a1, InterleavedI16 a2, int a3) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2, a3);
	}

	public static void horizontal(Kernel1D_S32 a0, InterleavedU16 a1, InterleavedI16 a2, int a3) {
		ConvolveImageStandard_IL.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedU16 a1, InterleavedI16 a2, int a3) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2, a3);
	}

	public static void convolve(Kernel2D_S32 a0, InterleavedU16 a1, InterleavedI16 a2, int a3) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2, a3);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedS32 a1, InterleavedI16 a2, int a3) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2, a3);
	}

	public static void horizontal(Kernel1D_S32 a0, InterleavedS32 a1, InterleavedS32 a2) {
		ConvolveImageStandard_IL.horizontal(a0, a1, a2);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedS32 a1, InterleavedS32 a2) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2);
	}

	public static void convolve(Kernel2D_S32 a0, InterleavedS32 a1, InterleavedS32 a2) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2);
	}

	public static void horizontal(Kernel1D_S32 a0, InterleavedS32 a1, InterleavedS32 a2, int a3) {
		ConvolveImageStandard_IL.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(Kernel1D_S32 a0, InterleavedS32 a1, InterleavedS32 a2, int a3) {
		ConvolveImageStandard_IL.vertical(a0, a1, a2, a3);
	}

	public static void convolve(Kernel2D_S32 a0, InterleavedS32 a1, InterleavedS32 a2, int a3) {
		ConvolveImageStandard_IL.convolve(a0, a1, a2, a3);
	}

	// convolve row kernel (exact)
	public static void A(InterleavedF32 dst, int offsetL, int numBands, int width, int offsetR, InterleavedF32 src, Kernel2D_F32 kernel, float[] dataSrc, float[] dataKernel, float[] dataDst, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				float total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] )* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = total;
			}
		}
	}

	// horizontal row kernel (assigned)
	public static void B(InterleavedF64 dst, int offset, int numBands, int endJ, InterleavedF64 src, int kernelWidth, double[] dataSrc, double[] dataKer, double[] dataDst, int i) {
		int indexDst = dst.startIndex + i*dst.stride+offset*numBands;
		for (int j = 0; j < endJ; j++) {
			int indexSrcStart = src.startIndex + i*src.stride + j*numBands;
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;
				double total = 0;
				for (int k = 0; k < kernelWidth; k++, indexSrc += numBands) {
					total += (dataSrc[indexSrc] ) * dataKer[k];
				}
				dataDst[indexDst++] = total;
			}
		}
	}

	// horizontal row kernel (assigned)
	public static void F(InterleavedI16 dst, int offset, int numBands, int endJ, InterleavedU8 src, int kernelWidth, byte[] dataSrc, int[] dataKer, short[] dataDst, int i) {
		int indexDst = dst.startIndex + i*dst.stride+offset*numBands;
		for (int j = 0; j < endJ; j++) {
			int indexSrcStart = src.startIndex + i*src.stride + j*numBands;
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;
				int total = 0;
				for (int k = 0; k < kernelWidth; k++, indexSrc += numBands) {
					total += (dataSrc[indexSrc] & 0xFF) * dataKer[k];
				}
				dataDst[indexDst++] = (short)total;
			}
		}
	}

	// vertical row kernel (permuted)
	public static void H(InterleavedF64 dst, int offset, int imgWidth, int numBands, InterleavedF64 src, int kernelWidth, double[] dataSrc, double[] dataKer, double[] dataDst, int y) {
		int indexDst = dst.startIndex+y*dst.stride;
		int indexSrcStart = src.startIndex+(y-offset)*src.stride;

		for (int x = 0; x < imgWidth; x++) {
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;

				double total = 0;
				for (int k = 0; k < kernelWidth; k++) {
					total += (dataSrc[indexSrc] )* dataKer[k];
					indexSrc += src.stride;
				}
				dataDst[indexDst++] = total;
			}
			indexSrcStart += numBands;
		}
	}

	// vertical row kernel (exact)
	public static void I(InterleavedI16 dst, InterleavedS32 src, int offset, int imgWidth, int numBands, int kernelWidth, int[] dataSrc, int[] dataKer, short[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dst.startIndex+y*dst.stride;
		int indexSrcStart = src.startIndex+(y-offset)*src.stride;

		for (int x = 0; x < imgWidth; x++) {
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;

				int total = 0;
				for (int k = 0; k < kernelWidth; k++) {
					total += (dataSrc[indexSrc] )* dataKer[k];
					indexSrc += src.stride;
				}
				dataDst[indexDst++] = (short)((total+halfDivisor)/divisor);
			}
			indexSrcStart += numBands;
		}
	}

	// horizontal row kernel (assigned)
	public static void a(InterleavedI16 dst, int offset, int numBands, int endJ, InterleavedS16 src, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int i) {
		int indexDst = dst.startIndex + i*dst.stride+offset*numBands;
		for (int j = 0; j < endJ; j++) {
			int indexSrcStart = src.startIndex + i*src.stride + j*numBands;
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;
				int total = 0;
				for (int k = 0; k < kernelWidth; k++, indexSrc += numBands) {
					total += (dataSrc[indexSrc] ) * dataKer[k];
				}
				dataDst[indexDst++] = (short)total;
			}
		}
	}

	// convolve row kernel (exact)
	public static void b(InterleavedI16 dst, int offsetL, int numBands, int width, int offsetR, InterleavedS16 src, Kernel2D_S32 kernel, short[] dataSrc, int[] dataKernel, short[] dataDst, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				int total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] )* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = (short)total;
			}
		}
	}

	// horizontal row kernel (assigned)
	public static void d(InterleavedS32 dst, int offset, int numBands, int endJ, InterleavedS32 src, int kernelWidth, int[] dataSrc, int[] dataKer, int[] dataDst, int i) {
		int indexDst = dst.startIndex + i*dst.stride+offset*numBands;
		for (int j = 0; j < endJ; j++) {
			int indexSrcStart = src.startIndex + i*src.stride + j*numBands;
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;
				int total = 0;
				for (int k = 0; k < kernelWidth; k++, indexSrc += numBands) {
					total += (dataSrc[indexSrc] ) * dataKer[k];
				}
				dataDst[indexDst++] = total;
			}
		}
	}

	// vertical row kernel (permuted)
	public static void e(InterleavedI16 dst, int offset, int imgWidth, int numBands, InterleavedS16 src, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int y) {
		int indexDst = dst.startIndex+y*dst.stride;
		int indexSrcStart = src.startIndex+(y-offset)*src.stride;

		for (int x = 0; x < imgWidth; x++) {
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;

				int total = 0;
				for (int k = 0; k < kernelWidth; k++) {
					total += (dataSrc[indexSrc] )* dataKer[k];
					indexSrc += src.stride;
				}
				dataDst[indexDst++] = (short)total;
			}
			indexSrcStart += numBands;
		}
	}

	// horizontal row kernel (assigned)
	public static void f(InterleavedS32 dst, int offset, int numBands, int endJ, InterleavedS32 src, int kernelWidth, int[] dataSrc, int[] dataKer, int[] dataDst, int halfDivisor, int divisor, int i) {
		int indexDst = dst.startIndex + i*dst.stride+offset*numBands;
		for (int j = 0; j < endJ; j++) {
			int indexSrcStart = src.startIndex + i*src.stride + j*numBands;
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;
				int total = 0;
				for (int k = 0; k < kernelWidth; k++, indexSrc += numBands) {
					total += (dataSrc[indexSrc] ) * dataKer[k];
				}
				dataDst[indexDst++] = ((total+halfDivisor)/divisor);
			}
		}
	}

	// vertical row kernel (permuted)
	public static void g(InterleavedI16 dst, int offset, int imgWidth, int numBands, InterleavedU8 src, int kernelWidth, byte[] dataSrc, int[] dataKer, short[] dataDst, int y) {
		int indexDst = dst.startIndex+y*dst.stride;
		int indexSrcStart = src.startIndex+(y-offset)*src.stride;

		for (int x = 0; x < imgWidth; x++) {
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;

				int total = 0;
				for (int k = 0; k < kernelWidth; k++) {
					total += (dataSrc[indexSrc] & 0xFF)* dataKer[k];
					indexSrc += src.stride;
				}
				dataDst[indexDst++] = (short)total;
			}
			indexSrcStart += numBands;
		}
	}

	// convolve row kernel (exact)
	public static void h(InterleavedS32 dst, int offsetL, int numBands, int width, int offsetR, InterleavedU8 src, Kernel2D_S32 kernel, byte[] dataSrc, int[] dataKernel, int[] dataDst, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				int total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] & 0xFF)* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = total;
			}
		}
	}

	// convolve row kernel (exact)
	public static void i(InterleavedI8 dst, int offsetL, int numBands, int width, int offsetR, InterleavedU8 src, Kernel2D_S32 kernel, byte[] dataSrc, int[] dataKernel, byte[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				int total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] & 0xFF)* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = (byte)((total+halfDivisor)/divisor);
			}
		}
	}

	// convolve row kernel (exact)
	public static void j(InterleavedS32 dst, int offsetL, int numBands, int width, int offsetR, InterleavedS32 src, Kernel2D_S32 kernel, int[] dataSrc, int[] dataKernel, int[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				int total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] )* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = ((total+halfDivisor)/divisor);
			}
		}
	}

	// convolve row kernel (exact)
	public static void k(InterleavedI16 dst, int offsetL, int numBands, int width, int offsetR, InterleavedU8 src, Kernel2D_S32 kernel, byte[] dataSrc, int[] dataKernel, short[] dataDst, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				int total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] & 0xFF)* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = (short)total;
			}
		}
	}

	// convolve row kernel (exact)
	public static void l(InterleavedI16 dst, int offsetL, int numBands, int width, int offsetR, InterleavedS16 src, Kernel2D_S32 kernel, short[] dataSrc, int[] dataKernel, short[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				int total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] )* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = (short)((total+halfDivisor)/divisor);
			}
		}
	}

	// convolve row kernel (exact)
	public static void n(InterleavedF64 dst, int offsetL, int numBands, int width, int offsetR, InterleavedF64 src, Kernel2D_F64 kernel, double[] dataSrc, double[] dataKernel, double[] dataDst, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				double total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] )* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = total;
			}
		}
	}

	// convolve row kernel (exact)
	public static void p(InterleavedI16 dst, int offsetL, int numBands, int width, int offsetR, InterleavedU16 src, Kernel2D_S32 kernel, short[] dataSrc, int[] dataKernel, short[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				int total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] & 0xFFFF)* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = (short)((total+halfDivisor)/divisor);
			}
		}
	}

	// horizontal row kernel (assigned)
	public static void q(InterleavedI16 dst, int offset, int numBands, int endJ, InterleavedU16 src, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int i) {
		int indexDst = dst.startIndex + i*dst.stride+offset*numBands;
		for (int j = 0; j < endJ; j++) {
			int indexSrcStart = src.startIndex + i*src.stride + j*numBands;
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;
				int total = 0;
				for (int k = 0; k < kernelWidth; k++, indexSrc += numBands) {
					total += (dataSrc[indexSrc] & 0xFFFF) * dataKer[k];
				}
				dataDst[indexDst++] = (short)total;
			}
		}
	}

	// convolve row kernel (exact)
	public static void r(InterleavedI16 dst, int offsetL, int numBands, int width, int offsetR, InterleavedU16 src, Kernel2D_S32 kernel, short[] dataSrc, int[] dataKernel, short[] dataDst, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				int total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] & 0xFFFF)* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = (short)total;
			}
		}
	}

	// vertical row kernel (permuted)
	public static void t(InterleavedI16 dst, int offset, int imgWidth, int numBands, InterleavedU16 src, int kernelWidth, short[] dataSrc, int[] dataKer, short[] dataDst, int y) {
		int indexDst = dst.startIndex+y*dst.stride;
		int indexSrcStart = src.startIndex+(y-offset)*src.stride;

		for (int x = 0; x < imgWidth; x++) {
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;

				int total = 0;
				for (int k = 0; k < kernelWidth; k++) {
					total += (dataSrc[indexSrc] & 0xFFFF)* dataKer[k];
					indexSrc += src.stride;
				}
				dataDst[indexDst++] = (short)total;
			}
			indexSrcStart += numBands;
		}
	}

	// vertical row kernel (exact)
	public static void v(InterleavedI8 dst, InterleavedU16 src, int offset, int imgWidth, int numBands, int kernelWidth, short[] dataSrc, int[] dataKer, byte[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dst.startIndex+y*dst.stride;
		int indexSrcStart = src.startIndex+(y-offset)*src.stride;

		for (int x = 0; x < imgWidth; x++) {
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;

				int total = 0;
				for (int k = 0; k < kernelWidth; k++) {
					total += (dataSrc[indexSrc] & 0xFFFF)* dataKer[k];
					indexSrc += src.stride;
				}
				dataDst[indexDst++] = (byte)((total+halfDivisor)/divisor);
			}
			indexSrcStart += numBands;
		}
	}

	// vertical row kernel (permuted)
	public static void w(InterleavedS32 dst, int offset, int imgWidth, int numBands, InterleavedS32 src, int kernelWidth, int[] dataSrc, int[] dataKer, int[] dataDst, int y) {
		int indexDst = dst.startIndex+y*dst.stride;
		int indexSrcStart = src.startIndex+(y-offset)*src.stride;

		for (int x = 0; x < imgWidth; x++) {
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;

				int total = 0;
				for (int k = 0; k < kernelWidth; k++) {
					total += (dataSrc[indexSrc] )* dataKer[k];
					indexSrc += src.stride;
				}
				dataDst[indexDst++] = total;
			}
			indexSrcStart += numBands;
		}
	}

	// convolve row kernel (exact)
	public static void x(InterleavedS32 dst, int offsetL, int numBands, int width, int offsetR, InterleavedS32 src, Kernel2D_S32 kernel, int[] dataSrc, int[] dataKernel, int[] dataDst, int y) {
		int indexDst = dst.startIndex + y*dst.stride+offsetL*numBands;
		for( int x = offsetL; x < width-offsetR; x++ ) {
			int indexSrcStart = src.startIndex + (y-offsetL)*src.stride + (x-offsetL)*numBands;

			for (int band = 0; band < numBands; band++) {
				int total = 0;
				int indexKer = 0;
				for( int ki = 0; ki < kernel.width; ki++ ) {
					int indexSrc = indexSrcStart+ki*src.stride + band;
					for( int kj = 0; kj <  kernel.width; kj++ ) {
						total += (dataSrc[indexSrc] )* dataKernel[indexKer++];
						indexSrc += numBands;
					}
				}
				dataDst[indexDst++] = total;
			}
		}
	}

	// vertical row kernel (permuted)
	public static void z(InterleavedS32 dst, int offset, int imgWidth, int numBands, InterleavedS32 src, int kernelWidth, int[] dataSrc, int[] dataKer, int[] dataDst, int halfDivisor, int divisor, int y) {
		int indexDst = dst.startIndex+y*dst.stride;
		int indexSrcStart = src.startIndex+(y-offset)*src.stride;

		for (int x = 0; x < imgWidth; x++) {
			for (int band = 0; band < numBands; band++) {
				int indexSrc = indexSrcStart + band;

				int total = 0;
				for (int k = 0; k < kernelWidth; k++) {
					total += (dataSrc[indexSrc] )* dataKer[k];
					indexSrc += src.stride;
				}
				dataDst[indexDst++] = ((total+halfDivisor)/divisor);
			}
			indexSrcStart += numBands;
		}
	}
}
