/*
 * Stand-in for BoofCV 0.36 ConvolveImageUnrolled_SB_MT_U16_I16 (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.convolve.Kernel1D_S32;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayU16;

/**
 * Row methods for convolving an unsigned 16-bit image into a 16-bit image. Each method masks
 * source values with 0xFFFF and truncates each total to a short. This stub declares no horizontal,
 * vertical or convolve entry points, even though the comment below introduces them. BoofCV's class
 * of this name does provide them, so a call to those methods finds no such method here.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ConvolveImageUnrolled_SB_MT_U16_I16 {
	// Public entry points used by the library: the same work, done by the sequential twin.

	// horizontal3 row kernel (assigned)
	public static void a(GrayI16 dest, int radius, GrayU16 image, int width, short[] dataSrc, int k1, int k2, int k3, short[] dataDst, int i) {
		int indexDst = dest.startIndex + i*dest.stride+radius;
		int j = image.startIndex + i*image.stride - radius;
		final int jEnd = j+width-radius;

		for( j += radius; j < jEnd; j++ ) {
			int indexSrc = j;
			int total = (dataSrc[indexSrc++]& 0xFFFF)*k1;
			total += (dataSrc[indexSrc++]& 0xFFFF)*k2;
			total += (dataSrc[indexSrc]& 0xFFFF)*k3;

			dataDst[indexDst++] = ( short )total;
		}
	}

	// convolve3 row kernel (assigned)
	public static void b(Kernel2D_S32 kernel, GrayI16 dest, int kernelRadius, GrayU16 src, int width, short[] dataSrc, short[] dataDst, int y) {
		// first time through the value needs to be set
		int k1 = kernel.data[0];
		int k2 = kernel.data[1];
		int k3 = kernel.data[2];

		int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
		int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
		for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
			int indexSrc = indexSrcRow + x;

			int total = 0;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
			total += (dataSrc[indexSrc] & 0xFFFF)* k3;

			dataDst[indexDst++] = ( short )total;
		}

		// rest of the convolution rows are an addition
		for( int i = 1; i < 3; i++ ) {
			indexDst = dest.startIndex + y*dest.stride+kernelRadius;
			indexSrcRow = src.startIndex+(y+i-kernelRadius)*src.stride-kernelRadius;

			k1 = kernel.data[i*3 + 0];
			k2 = kernel.data[i*3 + 1];
			k3 = kernel.data[i*3 + 2];

			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				int indexSrc = indexSrcRow+x;

				int total = 0;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
				total += (dataSrc[indexSrc] & 0xFFFF)* k3;

				dataDst[indexDst++] += ( short )total;
			}
		}
	}

	// convolve5 row kernel (assigned)
	public static void d(Kernel2D_S32 kernel, GrayI16 dest, int kernelRadius, GrayU16 src, int width, short[] dataSrc, short[] dataDst, int y) {
		// first time through the value needs to be set
		int k1 = kernel.data[0];
		int k2 = kernel.data[1];
		int k3 = kernel.data[2];
		int k4 = kernel.data[3];
		int k5 = kernel.data[4];

		int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
		int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
		for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
			int indexSrc = indexSrcRow + x;

			int total = 0;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k3;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k4;
			total += (dataSrc[indexSrc] & 0xFFFF)* k5;

			dataDst[indexDst++] = ( short )total;
		}

		// rest of the convolution rows are an addition
		for( int i = 1; i < 5; i++ ) {
			indexDst = dest.startIndex + y*dest.stride+kernelRadius;
			indexSrcRow = src.startIndex+(y+i-kernelRadius)*src.stride-kernelRadius;

			k1 = kernel.data[i*5 + 0];
			k2 = kernel.data[i*5 + 1];
			k3 = kernel.data[i*5 + 2];
			k4 = kernel.data[i*5 + 3];
			k5 = kernel.data[i*5 + 4];

			for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
				int indexSrc = indexSrcRow+x;

				int total = 0;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k3;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k4;
				total += (dataSrc[indexSrc] & 0xFFFF)* k5;

				dataDst[indexDst++] += ( short )total;
			}
		}
	}

	// vertical3 row kernel (permuted)
	public static void g(GrayI16 dest, int radius, GrayU16 image, int imgWidth, short[] dataSrc, int k1, int k2, int k3, short[] dataDst, int y) {
		int indexDst = dest.startIndex+y*dest.stride;
		int i = image.startIndex + (y-radius)*image.stride;
		final int iEnd = i+imgWidth;

		for( ; i < iEnd; i++ ) {
			int indexSrc = i;

			int total = (dataSrc[indexSrc]& 0xFFFF) * k1;
			indexSrc += image.stride;
			total += (dataSrc[indexSrc]& 0xFFFF)*k2;
			indexSrc += image.stride;
			total += (dataSrc[indexSrc]& 0xFFFF)*k3;

			dataDst[indexDst++] = ( short )total;
		}
	}

	// convolve7 row kernel (assigned)
	public static void h(Kernel2D_S32 kernel, GrayI16 dest, int kernelRadius, GrayU16 src, int width, short[] dataSrc, short[] dataDst, int y) {
		// first time through the value needs to be set
		int k1 = kernel.data[0];
		int k2 = kernel.data[1];
		int k3 = kernel.data[2];
		int k4 = kernel.data[3];
		int k5 = kernel.data[4];
		int k6 = kernel.data[5];
		int k7 = kernel.data[6];

		int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
		int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
		for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
			int indexSrc = indexSrcRow + x;

			int total = 0;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k3;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k4;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k5;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k6;
			total += (dataSrc[indexSrc] & 0xFFFF)* k7;

			dataDst[indexDst++] = ( short )total;
		}

		// rest of the convolution rows are an addition
		for( int i = 1; i < 7; i++ ) {
			indexDst = dest.startIndex + y*dest.stride+kernelRadius;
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
				total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k3;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k4;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k5;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k6;
				total += (dataSrc[indexSrc] & 0xFFFF)* k7;

				dataDst[indexDst++] += ( short )total;
			}
		}
	}

	// convolve9 row kernel (assigned)
	public static void i(Kernel2D_S32 kernel, GrayI16 dest, int kernelRadius, GrayU16 src, int width, short[] dataSrc, short[] dataDst, int y) {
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

		int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
		int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
		for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
			int indexSrc = indexSrcRow + x;

			int total = 0;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k3;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k4;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k5;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k6;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k7;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k8;
			total += (dataSrc[indexSrc] & 0xFFFF)* k9;

			dataDst[indexDst++] = ( short )total;
		}

		// rest of the convolution rows are an addition
		for( int i = 1; i < 9; i++ ) {
			indexDst = dest.startIndex + y*dest.stride+kernelRadius;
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
				total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k3;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k4;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k5;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k6;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k7;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k8;
				total += (dataSrc[indexSrc] & 0xFFFF)* k9;

				dataDst[indexDst++] += ( short )total;
			}
		}
	}

	// convolve11 row kernel (assigned)
	public static void k(Kernel2D_S32 kernel, GrayI16 dest, int kernelRadius, GrayU16 src, int width, short[] dataSrc, short[] dataDst, int y) {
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

		int indexDst = dest.startIndex + y*dest.stride+kernelRadius;
		int indexSrcRow = src.startIndex+(y-kernelRadius)*src.stride-kernelRadius;
		for( int x = kernelRadius; x < width-kernelRadius; x++ ) {
			int indexSrc = indexSrcRow + x;

			int total = 0;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k3;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k4;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k5;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k6;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k7;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k8;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k9;
			total += (dataSrc[indexSrc++] & 0xFFFF)* k10;
			total += (dataSrc[indexSrc] & 0xFFFF)* k11;

			dataDst[indexDst++] = ( short )total;
		}

		// rest of the convolution rows are an addition
		for( int i = 1; i < 11; i++ ) {
			indexDst = dest.startIndex + y*dest.stride+kernelRadius;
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
				total += (dataSrc[indexSrc++] & 0xFFFF)* k1;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k2;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k3;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k4;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k5;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k6;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k7;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k8;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k9;
				total += (dataSrc[indexSrc++] & 0xFFFF)* k10;
				total += (dataSrc[indexSrc] & 0xFFFF)* k11;

				dataDst[indexDst++] += ( short )total;
			}
		}
	}
}
