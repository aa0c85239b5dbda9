/*
 * Stand-in for BoofCV 0.36 ConvolveImageUnrolled_SB_MT_S16_I16_Div (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.concurrency.BoofConcurrency;
import boofcv.concurrency.IWorkArrays;
import boofcv.struct.convolve.Kernel1D_S32;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;

/**
 * Rounded integer-division convolution from a signed 16-bit image into a 16-bit image. The three
 * public entry points pass their arguments unchanged to ConvolveImageUnrolled_SB_S16_I16_Div and
 * return its boolean. Each row method fills rows y0 up to y1 using one work array, which it pops
 * from the given IWorkArrays and recycles at the end. In this stub the entry points run entirely
 * on the calling thread. BoofCV's multi-threaded class of this name, by contrast, splits the image
 * rows across threads through BoofConcurrency.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ConvolveImageUnrolled_SB_MT_S16_I16_Div {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static boolean horizontal(Kernel1D_S32 a0, GrayS16 a1, GrayI16 a2, int a3) {
		return ConvolveImageUnrolled_SB_S16_I16_Div.horizontal(a0, a1, a2, a3);
	}

	public static boolean vertical(Kernel1D_S32 a0, GrayS16 a1, GrayI16 a2, int a3) {
		return ConvolveImageUnrolled_SB_S16_I16_Div.vertical(a0, a1, a2, a3);
	}

	public static boolean convolve(Kernel2D_S32 a0, GrayS16 a1, GrayI16 a2, int a3, IWorkArrays a4) {
		return ConvolveImageUnrolled_SB_S16_I16_Div.convolve(a0, a1, a2, a3, a4);
	}

	// convolve3 row kernel (assigned)
	public static void b(IWorkArrays _work, Kernel2D_S32 kernel, GrayS16 src, int kernelRadius, int width, short[] dataSrc, GrayI16 dest, short[] dataDst, int halfDivisor, int divisor, int y0, int y1) {
		int totalRow[] = _work.pop();
		for( int y = y0; y < y1; y++ ) {

			// first time through the value needs to be set
			int k1 = kernel.data[0];
			int k2 = kernel.data[1];
			int k3 = kernel.data[2];
			int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				int indexSrc = indexSrcRow + x;

				int total = 0;
				total += (dataSrc[indexSrc++] )* k1;
				total += (dataSrc[indexSrc++] )* k2;
				total += (dataSrc[indexSrc] )* k3;

				totalRow[x] = total;
			}

			// rest of the convolution rows are an addition
			for( int i = 1; i < 3; i++ ) {
				indexSrcRow = src.startIndex+(y+i-kernelRadius)*src.stride-kernelRadius;

				k1 = kernel.data[i*3 + 0];
				k2 = kernel.data[i*3 + 1];
				k3 = kernel.data[i*3 + 2];

				for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
					int indexSrc = indexSrcRow+x;

					int total = 0;
					total += (dataSrc[indexSrc++] )* k1;
					total += (dataSrc[indexSrc++] )* k2;
					total += (dataSrc[indexSrc] )* k3;

					totalRow[x] += total;
				}
			}
			int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				dataDst[indexDst++] = ( short )((totalRow[x]+halfDivisor)/ divisor);
			}
		}
		_work.recycle(totalRow);
	}

	// convolve5 row kernel (assigned)
	public static void e(IWorkArrays _work, Kernel2D_S32 kernel, GrayS16 src, int kernelRadius, int width, short[] dataSrc, GrayI16 dest, short[] dataDst, int halfDivisor, int divisor, int y0, int y1) {
		int totalRow[] = _work.pop();
		for( int y = y0; y < y1; y++ ) {

			// first time through the value needs to be set
			int k1 = kernel.data[0];
			int k2 = kernel.data[1];
			int k3 = kernel.data[2];
			int k4 = kernel.data[3];
			int k5 = kernel.data[4];
			int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				int indexSrc = indexSrcRow + x;

				int total = 0;
				total += (dataSrc[indexSrc++] )* k1;
				total += (dataSrc[indexSrc++] )* k2;
				total += (dataSrc[indexSrc++] )* k3;
				total += (dataSrc[indexSrc++] )* k4;
				total += (dataSrc[indexSrc] )* k5;

				totalRow[x] = total;
			}

			// rest of the convolution rows are an addition
			for( int i = 1; i < 5; i++ ) {
				indexSrcRow = src.startIndex+(y+i-kernelRadius)*src.stride-kernelRadius;

				k1 = kernel.data[i*5 + 0];
				k2 = kernel.data[i*5 + 1];
				k3 = kernel.data[i*5 + 2];
				k4 = kernel.data[i*5 + 3];
				k5 = kernel.data[i*5 + 4];

				for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
					int indexSrc = indexSrcRow+x;

					int total = 0;
					total += (dataSrc[indexSrc++] )* k1;
					total += (dataSrc[indexSrc++] )* k2;
					total += (dataSrc[indexSrc++] )* k3;
					total += (dataSrc[indexSrc++] )* k4;
					total += (dataSrc[indexSrc] )* k5;

					totalRow[x] += total;
				}
			}
			int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				dataDst[indexDst++] = ( short )((totalRow[x]+halfDivisor)/ divisor);
			}
		}
		_work.recycle(totalRow);
	}

	// convolve7 row kernel (assigned)
	public static void i(IWorkArrays _work, Kernel2D_S32 kernel, GrayS16 src, int kernelRadius, int width, short[] dataSrc, GrayI16 dest, short[] dataDst, int halfDivisor, int divisor, int y0, int y1) {
		int totalRow[] = _work.pop();
		for( int y = y0; y < y1; y++ ) {

			// first time through the value needs to be set
			int k1 = kernel.data[0];
			int k2 = kernel.data[1];
			int k3 = kernel.data[2];
			int k4 = kernel.data[3];
			int k5 = kernel.data[4];
			int k6 = kernel.data[5];
			int k7 = kernel.data[6];
			int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				int indexSrc = indexSrcRow + x;

				int total = 0;
				total += (dataSrc[indexSrc++] )* k1;
				total += (dataSrc[indexSrc++] )* k2;
				total += (dataSrc[indexSrc++] )* k3;
				total += (dataSrc[indexSrc++] )* k4;
				total += (dataSrc[indexSrc++] )* k5;
				total += (dataSrc[indexSrc++] )* k6;
				total += (dataSrc[indexSrc] )* k7;

				totalRow[x] = total;
			}

			// rest of the convolution rows are an addition
			for( int i = 1; i < 7; i++ ) {
				indexSrcRow = src.startIndex+(y+i-kernelRadius)*src.stride-kernelRadius;

				k1 = kernel.data[i*7 + 0];
				k2 = kernel.data[i*7 + 1];
				k3 = kernel.data[i*7 + 2];
				k4 = kernel.data[i*7 + 3];
				k5 = kernel.data[i*7 + 4];
				k6 = kernel.data[i*7 + 5];
				k7 = kernel.data[i*7 + 6];

				for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
					int indexSrc = indexSrcRow+x;

					int total = 0;
					total += (dataSrc[indexSrc++] )* k1;
					total += (dataSrc[indexSrc++] )* k2;
					total += (dataSrc[indexSrc++] )* k3;
					total += (dataSrc[indexSrc++] )* k4;
					total += (dataSrc[indexSrc++] )* k5;
					total += (dataSrc[indexSrc++] )* k6;
					total += (dataSrc[indexSrc] )* k7;

					totalRow[x] += total;
				}
			}
			int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				dataDst[indexDst++] = ( short )((totalRow[x]+halfDivisor)/ divisor);
			}
		}
		_work.recycle(totalRow);
	}

	// convolve9 row kernel (assigned)
	public static void j(IWorkArrays _work, Kernel2D_S32 kernel, GrayS16 src, int kernelRadius, int width, short[] dataSrc, GrayI16 dest, short[] dataDst, int halfDivisor, int divisor, int y0, int y1) {
		int totalRow[] = _work.pop();
		for( int y = y0; y < y1; y++ ) {

			// first time through the value needs to be set
			int k1 = kernel.data[0];
			int k2 = kernel.data[1];
			int k3 = kernel.data[2];
			int k4 = kernel.data[3];
			int k5 = kernel.data[4];
			int k6 = kernel.data[5];
			int k7 = kernel.data[6];
			int k8 = kernel.data[7];
			int k9 = kernel.data[8];
			int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				int indexSrc = indexSrcRow + x;

				int total = 0;
				total += (dataSrc[indexSrc++] )* k1;
				total += (dataSrc[indexSrc++] )* k2;
				total += (dataSrc[indexSrc++] )* k3;
				total += (dataSrc[indexSrc++] )* k4;
				total += (dataSrc[indexSrc++] )* k5;
				total += (dataSrc[indexSrc++] )* k6;
				total += (dataSrc[indexSrc++] )* k7;
				total += (dataSrc[indexSrc++] )* k8;
				total += (dataSrc[indexSrc] )* k9;

				totalRow[x] = total;
			}

			// rest of the convolution rows are an addition
			for( int i = 1; i < 9; i++ ) {
				indexSrcRow = src.startIndex+(y+i-kernelRadius)*src.stride-kernelRadius;

				k1 = kernel.data[i*9 + 0];
				k2 = kernel.data[i*9 + 1];
				k3 = kernel.data[i*9 + 2];
				k4 = kernel.data[i*9 + 3];
				k5 = kernel.data[i*9 + 4];
				k6 = kernel.data[i*9 + 5];
				k7 = kernel.data[i*9 + 6];
				k8 = kernel.data[i*9 + 7];
				k9 = kernel.data[i*9 + 8];

				for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
					int indexSrc = indexSrcRow+x;

					int total = 0;
					total += (dataSrc[indexSrc++] )* k1;
					total += (dataSrc[indexSrc++] )* k2;
					total += (dataSrc[indexSrc++] )* k3;
					total += (dataSrc[indexSrc++] )* k4;
					total += (dataSrc[indexSrc++] )* k5;
					total += (dataSrc[indexSrc++] )* k6;
					total += (dataSrc[indexSrc++] )* k7;
					total += (dataSrc[indexSrc++] )* k8;
					total += (dataSrc[indexSrc] )* k9;

					totalRow[x] += total;
				}
			}
			int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				dataDst[indexDst++] = ( short )((totalRow[x]+halfDivisor)/ divisor);
			}
		}
		_work.recycle(totalRow);
	}

	// convolve11 row kernel (assigned)
	public static void n(IWorkArrays _work, Kernel2D_S32 kernel, GrayS16 src, int kernelRadius, int width, short[] dataSrc, GrayI16 dest, short[] dataDst, int halfDivisor, int divisor, int y0, int y1) {
		int totalRow[] = _work.pop();
		for( int y = y0; y < y1; y++ ) {

			// first time through the value needs to be set
			int k1 = kernel.data[0];
			int k2 = kernel.data[1];
			int k3 = kernel.data[2];
			int k4 = kernel.data[3];
			int k5 = kernel.data[4];
			int k6 = kernel.data[5];
			int k7 = kernel.data[6];
			int k8 = kernel.data[7];
			int k9 = kernel.data[8];
			int k10 = kernel.data[9];
			int k11 = kernel.data[10];
			int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				int indexSrc = indexSrcRow + x;

				int total = 0;
				total += (dataSrc[indexSrc++] )* k1;
				total += (dataSrc[indexSrc++] )* k2;
				total += (dataSrc[indexSrc++] )* k3;
				total += (dataSrc[indexSrc++] )* k4;
				total += (dataSrc[indexSrc++] )* k5;
				total += (dataSrc[indexSrc++] )* k6;
				total += (dataSrc[indexSrc++] )* k7;
				total += (dataSrc[indexSrc++] )* k8;
				total += (dataSrc[indexSrc++] )* k9;
				total += (dataSrc[indexSrc++] )* k10;
				total += (dataSrc[indexSrc] )* k11;

				totalRow[x] = total;
			}

			// rest of the convolution rows are an addition
			for( int i = 1; i < 11; i++ ) {
				indexSrcRow = src.startIndex+(y+i-kernelRadius)*src.stride-kernelRadius;

				k1 = kernel.data[i*11 + 0];
				k2 = kernel.data[i*11 + 1];
				k3 = kernel.data[i*11 + 2];
				k4 = kernel.data[i*11 + 3];
				k5 = kernel.data[i*11 + 4];
				k6 = kernel.data[i*11 + 5];
				k7 = kernel.data[i*11 + 6];
				k8 = kernel.data[i*11 + 7];
				k9 = kernel.data[i*11 + 8];
				k10 = kernel.data[i*11 + 9];
				k11 = kernel.data[i*11 + 10];

				for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
					int indexSrc = indexSrcRow+x;

					int total = 0;
					total += (dataSrc[indexSrc++] )* k1;
					total += (dataSrc[indexSrc++] )* k2;
					total += (dataSrc[indexSrc++] )* k3;
					total += (dataSrc[indexSrc++] )* k4;
					total += (dataSrc[indexSrc++] )* k5;
					total += (dataSrc[indexSrc++] )* k6;
					total += (dataSrc[indexSrc++] )* k7;
					total += (dataSrc[indexSrc++] )* k8;
					total += (dataSrc[indexSrc++] )* k9;
					total += (dataSrc[indexSrc++] )* k10;
					total += (dataSrc[indexSrc] )* k11;

					totalRow[x] += total;
				}
			}
			int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				dataDst[indexDst++] = ( short )((totalRow[x]+halfDivisor)/ divisor);
			}
		}
		_work.recycle(totalRow);
	}
}
