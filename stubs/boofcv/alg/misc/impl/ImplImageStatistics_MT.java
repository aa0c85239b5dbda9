/*
 * Stand-in for BoofCV 0.36 ImplImageStatistics_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gives BoofCV's multi-threaded image statistics entry points for each image type, plus kernels
 * that each cover one row y or one block of rows from y0 up to y1. The entry points hand all the
 * work to ImplImageStatistics on the calling thread, instead of spreading rows over
 * BoofConcurrency as the library's class of this name does. Kernels that return a Number give only
 * that row's partial result: a sum, or a running minimum or maximum seeded from _output. The
 * caller must combine those rows itself. Histogram kernels count into a fresh array as long as
 * histogram, append it to list under the list's lock, and leave histogram itself unchanged.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ImplImageStatistics_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static int minU(byte[] a0, int a1, int a2, int a3, int a4) {
		// This runs whole on the caller's thread, whereas the library's version splits rows
		// through BoofConcurrency and combines the partial results. The same contrast applies to
		// every entry point down to the last histogramScaled.
		return ImplImageStatistics.minU(a0, a1, a2, a3, a4);
	}

	public static int maxU(byte[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxU(a0, a1, a2, a3, a4);
	}

	public static int maxAbsU(byte[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxAbsU(a0, a1, a2, a3, a4);
	}

	public static double meanDiffSqU(byte[] a0, int a1, int a2, byte[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffSqU(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static double meanDiffAbsU(byte[] a0, int a1, int a2, byte[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffAbsU(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static int sum(GrayU8 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static int sum(InterleavedU8 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static double variance(GrayU8 a0, double a1) {
		return ImplImageStatistics.variance(a0, a1);
	}

	public static void histogram(GrayU8 a0, int a1, int[] a2) {
		ImplImageStatistics.histogram(a0, a1, a2);
	}

	public static void histogramScaled(GrayU8 a0, int a1, int a2, int[] a3) {
		ImplImageStatistics.histogramScaled(a0, a1, a2, a3);
	}

	public static int min(byte[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.min(a0, a1, a2, a3, a4);
	}

	public static int max(byte[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.max(a0, a1, a2, a3, a4);
	}

	public static int maxAbs(byte[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxAbs(a0, a1, a2, a3, a4);
	}

	public static double meanDiffSq(byte[] a0, int a1, int a2, byte[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffSq(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static double meanDiffAbs(byte[] a0, int a1, int a2, byte[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffAbs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static int sum(GrayS8 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static int sumAbs(GrayS8 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static int sum(InterleavedS8 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static int sumAbs(InterleavedS8 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static double variance(GrayS8 a0, double a1) {
		return ImplImageStatistics.variance(a0, a1);
	}

	public static void histogram(GrayS8 a0, int a1, int[] a2) {
		ImplImageStatistics.histogram(a0, a1, a2);
	}

	public static void histogramScaled(GrayS8 a0, int a1, int a2, int[] a3) {
		ImplImageStatistics.histogramScaled(a0, a1, a2, a3);
	}

	public static int minU(short[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.minU(a0, a1, a2, a3, a4);
	}

	public static int maxU(short[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxU(a0, a1, a2, a3, a4);
	}

	public static int maxAbsU(short[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxAbsU(a0, a1, a2, a3, a4);
	}

	public static double meanDiffSqU(short[] a0, int a1, int a2, short[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffSqU(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static double meanDiffAbsU(short[] a0, int a1, int a2, short[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffAbsU(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static int sum(GrayU16 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static int sum(InterleavedU16 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static double variance(GrayU16 a0, double a1) {
		return ImplImageStatistics.variance(a0, a1);
	}

	public static void histogram(GrayU16 a0, int a1, int[] a2) {
		ImplImageStatistics.histogram(a0, a1, a2);
	}

	public static void histogramScaled(GrayU16 a0, int a1, int a2, int[] a3) {
		ImplImageStatistics.histogramScaled(a0, a1, a2, a3);
	}

	public static int min(short[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.min(a0, a1, a2, a3, a4);
	}

	public static int max(short[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.max(a0, a1, a2, a3, a4);
	}

	public static int maxAbs(short[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxAbs(a0, a1, a2, a3, a4);
	}

	public static double meanDiffSq(short[] a0, int a1, int a2, short[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffSq(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static double meanDiffAbs(short[] a0, int a1, int a2, short[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffAbs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static int sum(GrayS16 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static int sumAbs(GrayS16 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static int sum(InterleavedS16 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static int sumAbs(InterleavedS16 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static double variance(GrayS16 a0, double a1) {
		return ImplImageStatistics.variance(a0, a1);
	}

	public static void histogram(GrayS16 a0, int a1, int[] a2) {
		ImplImageStatistics.histogram(a0, a1, a2);
	}

	public static void histogramScaled(GrayS16 a0, int a1, int a2, int[] a3) {
		ImplImageStatistics.histogramScaled(a0, a1, a2, a3);
	}

	public static int min(int[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.min(a0, a1, a2, a3, a4);
	}

	public static int max(int[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.max(a0, a1, a2, a3, a4);
	}

	public static int maxAbs(int[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxAbs(a0, a1, a2, a3, a4);
	}

	public static double meanDiffSq(int[] a0, int a1, int a2, int[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffSq(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static double meanDiffAbs(int[] a0, int a1, int a2, int[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffAbs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static int sum(GrayS32 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static int sumAbs(GrayS32 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static int sum(InterleavedS32 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static int sumAbs(InterleavedS32 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static double variance(GrayS32 a0, double a1) {
		return ImplImageStatistics.variance(a0, a1);
	}

	public static void histogram(GrayS32 a0, int a1, int[] a2) {
		ImplImageStatistics.histogram(a0, a1, a2);
	}

	public static void histogramScaled(GrayS32 a0, int a1, int a2, int[] a3) {
		ImplImageStatistics.histogramScaled(a0, a1, a2, a3);
	}

	public static long min(long[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.min(a0, a1, a2, a3, a4);
	}

	public static long max(long[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.max(a0, a1, a2, a3, a4);
	}

	public static long maxAbs(long[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxAbs(a0, a1, a2, a3, a4);
	}

	public static double meanDiffSq(long[] a0, int a1, int a2, long[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffSq(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static double meanDiffAbs(long[] a0, int a1, int a2, long[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffAbs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static long sum(GrayS64 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static long sumAbs(GrayS64 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static long sum(InterleavedS64 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static long sumAbs(InterleavedS64 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static double variance(GrayS64 a0, double a1) {
		return ImplImageStatistics.variance(a0, a1);
	}

	public static void histogram(GrayS64 a0, long a1, int[] a2) {
		ImplImageStatistics.histogram(a0, a1, a2);
	}

	public static void histogramScaled(GrayS64 a0, long a1, long a2, int[] a3) {
		ImplImageStatistics.histogramScaled(a0, a1, a2, a3);
	}

	public static float min(float[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.min(a0, a1, a2, a3, a4);
	}

	public static float max(float[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.max(a0, a1, a2, a3, a4);
	}

	public static float maxAbs(float[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxAbs(a0, a1, a2, a3, a4);
	}

	public static double meanDiffSq(float[] a0, int a1, int a2, float[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffSq(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static double meanDiffAbs(float[] a0, int a1, int a2, float[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffAbs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static float sum(GrayF32 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static float sumAbs(GrayF32 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static float sum(InterleavedF32 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static float sumAbs(InterleavedF32 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static float variance(GrayF32 a0, float a1) {
		return ImplImageStatistics.variance(a0, a1);
	}

	public static void histogram(GrayF32 a0, float a1, int[] a2) {
		ImplImageStatistics.histogram(a0, a1, a2);
	}

	public static void histogramScaled(GrayF32 a0, float a1, float a2, int[] a3) {
		ImplImageStatistics.histogramScaled(a0, a1, a2, a3);
	}

	public static double min(double[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.min(a0, a1, a2, a3, a4);
	}

	public static double max(double[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.max(a0, a1, a2, a3, a4);
	}

	public static double maxAbs(double[] a0, int a1, int a2, int a3, int a4) {
		return ImplImageStatistics.maxAbs(a0, a1, a2, a3, a4);
	}

	public static double meanDiffSq(double[] a0, int a1, int a2, double[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffSq(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static double meanDiffAbs(double[] a0, int a1, int a2, double[] a3, int a4, int a5, int a6, int a7) {
		return ImplImageStatistics.meanDiffAbs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static double sum(GrayF64 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static double sumAbs(GrayF64 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static double sum(InterleavedF64 a0) {
		return ImplImageStatistics.sum(a0);
	}

	public static double sumAbs(InterleavedF64 a0) {
		return ImplImageStatistics.sumAbs(a0);
	}

	public static double variance(GrayF64 a0, double a1) {
		return ImplImageStatistics.variance(a0, a1);
	}

	public static void histogram(GrayF64 a0, double a1, int[] a2) {
		ImplImageStatistics.histogram(a0, a1, a2);
	}

	public static void histogramScaled(GrayF64 a0, double a1, double a2, int[] a3) {
		ImplImageStatistics.histogramScaled(a0, a1, a2, a3);
	}

	// histogramScaled row kernel (exact)
	public static void A(int[] histogram, GrayS64 input, long histLength, long minValue, long rangeValue, List<int[]> list, int y0, int y1) {
		// The library's histogramScaled adds the per-block arrays from list into histogram in the
		// same call. Here histogram is only read for its length, so after all blocks finish the
		// caller must add each array in list into it. For example, two blocks that each count 3
		// pixels in bin 0 leave histogram[0] as 6 only once both arrays are summed.
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(histLength*(input.data[index++] - minValue)/rangeValue)]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// minU row kernel (assigned)
	public static Number A0(int _output, int startIndex, int stride, int columns, short[] array, int y) {
			// The result covers row y only and starts from _output. Chaining rows means passing
			// each row's result as the next row's _output, and when columns is 0 _output comes
			// back unchanged.
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] & 0xFFFF;
				if( v < output )
					output = v;
			}
		return output;
	}

	// meanDiffSqU row kernel (assigned)
	public static Number B(int startIndexA, int strideA, int startIndexB, int strideB, int columns, short[] dataA, short[] dataB, int y) {
			int total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				int difference = (dataA[indexA]& 0xFFFF)-(dataB[indexB]& 0xFFFF);
				total += difference*difference;
			}
		return total;
	}

	// meanDiffSqU row kernel (assigned)
	public static Number B0(int startIndexA, int strideA, int startIndexB, int strideB, int columns, byte[] dataA, byte[] dataB, int y) {
			int total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				int difference = (dataA[indexA]& 0xFF)-(dataB[indexB]& 0xFF);
				total += difference*difference;
			}
		return total;
	}

	// sum row kernel (assigned)
	public static Number C(GrayS8 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// sum row kernel (assigned)
	public static Number C0(InterleavedS32 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// sum row kernel (assigned)
	public static Number D(InterleavedS8 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// sumAbs row kernel (assigned)
	public static Number D0(InterleavedS8 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// sum row kernel (assigned)
	public static Number E0(GrayS32 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// meanDiffAbsU row kernel (assigned)
	public static Number F(int startIndexA, int strideA, int startIndexB, int strideB, int columns, short[] dataA, short[] dataB, int y) {
			int total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				int difference = (dataA[indexA]& 0xFFFF)-(dataB[indexB]& 0xFFFF);
				total += Math.abs(difference);
			}
		return total;
	}

	// min row kernel (assigned)
	public static Number F0(double _output, int startIndex, int stride, int columns, double[] array, int y) {
			double output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				double v = array[index] ;
				if( v < output )
					output = v;
			}
		return output;
	}

	// sum row kernel (assigned)
	public static Number G(GrayF64 img, int columns, int y) {
			double total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// min row kernel (assigned)
	public static Number H(int _output, int startIndex, int stride, int columns, int[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] ;
				if( v < output )
					output = v;
			}
		return output;
	}

	// max row kernel (assigned)
	public static Number H0(int _output, int startIndex, int stride, int columns, int[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] ;
				if( v > output )
					output = v;
			}
		return output;
	}

	// variance row kernel (exact)
	public static Number I(GrayU8 img, double mean, int y) {
			// This returns the undivided sum of squared deviations for row y. The library's
			// variance adds these over all rows and divides by width times height, a step left to
			// the caller here. For example, a row holding 1 and 3 with mean 2 gives 1 + 1 = 2.0.
			double total = 0;
			int index = img.getStartIndex() + y * img.getStride();

			int indexEnd = index+img.width;
			// for(int x = 0; x < img.width; x++ ) {
			for (; index < indexEnd; index++ ) {
				double d = (img.data[index]& 0xFF) - mean; 
				total += d*d;
			}
		return total;
	}

	// maxU row kernel (assigned)
	public static Number I0(int _output, int startIndex, int stride, int columns, short[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] & 0xFFFF;
				if( v > output )
					output = v;
			}
		return output;
	}

	// histogram row kernel (exact)
	public static void K(int[] histogram, GrayS32 input, int minValue, List<int[]> list, int y0, int y1) {
		// As with the other histogram kernels, the counts land in the new array h, not in
		// histogram. A value v goes to bin v minus minValue, so with minValue -5 a pixel of -5
		// counts in bin 0. The caller must merge list into histogram.
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(input.data[index++]) - minValue ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// max row kernel (assigned)
	public static Number K0(double _output, int startIndex, int stride, int columns, double[] array, int y) {
			double output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				double v = array[index] ;
				if( v > output )
					output = v;
			}
		return output;
	}

	// minU row kernel (assigned)
	public static Number L(int _output, int startIndex, int stride, int columns, byte[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] & 0xFF;
				if( v < output )
					output = v;
			}
		return output;
	}

	// sum row kernel (exact)
	public static Number L0(InterleavedU16 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] & 0xFFFF;
			}
		return total;
	}

	// maxU row kernel (assigned)
	public static Number M(int _output, int startIndex, int stride, int columns, byte[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] & 0xFF;
				if( v > output )
					output = v;
			}
		return output;
	}

	// histogram row kernel (exact)
	public static void N(int[] histogram, GrayS16 input, int minValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(input.data[index++]) - minValue ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// sum row kernel (assigned)
	public static Number N0(InterleavedF32 img, int columns, int y) {
			float total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// variance row kernel (exact)
	public static Number O(GrayF32 img, float mean, int y) {
			float total = 0;
			int index = img.getStartIndex() + y * img.getStride();

			int indexEnd = index+img.width;
			// for(int x = 0; x < img.width; x++ ) {
			for (; index < indexEnd; index++ ) {
				float d = (img.data[index]) - mean; 
				total += d*d;
			}
		return total;
	}

	// meanDiffSq row kernel (assigned)
	public static Number P(int startIndexA, int strideA, int startIndexB, int strideB, int columns, short[] dataA, short[] dataB, int y) {
			int total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				int difference = (dataA[indexA])-(dataB[indexB]);
				total += difference*difference;
			}
		return total;
	}

	// variance row kernel (exact)
	public static Number Q(GrayS32 img, double mean, int y) {
			double total = 0;
			int index = img.getStartIndex() + y * img.getStride();

			int indexEnd = index+img.width;
			// for(int x = 0; x < img.width; x++ ) {
			for (; index < indexEnd; index++ ) {
				double d = (img.data[index]) - mean; 
				total += d*d;
			}
		return total;
	}

	// meanDiffAbsU row kernel (assigned)
	public static Number S(int startIndexA, int strideA, int startIndexB, int strideB, int columns, byte[] dataA, byte[] dataB, int y) {
			int total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				int difference = (dataA[indexA]& 0xFF)-(dataB[indexB]& 0xFF);
				total += Math.abs(difference);
			}
		return total;
	}

	// maxAbsU row kernel (assigned)
	public static Number U(int _output, int startIndex, int stride, int columns, byte[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] & 0xFF;
				if( v > output )
					output = v;
			}
		return output;
	}

	// meanDiffSq row kernel (assigned)
	public static Number V(int startIndexA, int strideA, int startIndexB, int strideB, int columns, double[] dataA, double[] dataB, int y) {
			double total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				double difference = (dataA[indexA])-(dataB[indexB]);
				total += difference*difference;
			}
		return total;
	}

	// sum row kernel (assigned)
	public static Number W(GrayF32 img, int columns, int y) {
			float total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// meanDiffSq row kernel (assigned)
	public static Number X(int startIndexA, int strideA, int startIndexB, int strideB, int columns, byte[] dataA, byte[] dataB, int y) {
			int total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				int difference = (dataA[indexA])-(dataB[indexB]);
				total += difference*difference;
			}
		return total;
	}

	// histogram row kernel (exact)
	public static void Y(int[] histogram, GrayF32 input, float minValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				// The bin is the value minus minValue, truncated toward zero by the int cast. For
				// example, with minValue 0.0 a pixel of 2.7 counts in bin 2. As elsewhere, only h
				// is filled, and merging list into histogram is the caller's job.
				h[(int)(input.data[index++] - minValue)]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// sumAbs row kernel (assigned)
	public static Number a(GrayF32 img, int columns, int y) {
			float total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// maxAbsU row kernel (assigned)
	public static Number a0(int _output, int startIndex, int stride, int columns, short[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] & 0xFFFF;
				if( v > output )
					output = v;
			}
		return output;
	}

	// sum row kernel (exact)
	public static Number b0(GrayU8 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] & 0xFF;
			}
		return total;
	}

	// min row kernel (assigned)
	public static Number c(int _output, int startIndex, int stride, int columns, byte[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] ;
				if( v < output )
					output = v;
			}
		return output;
	}

	// meanDiffAbs row kernel (assigned)
	public static Number c0(int startIndexA, int strideA, int startIndexB, int strideB, int columns, byte[] dataA, byte[] dataB, int y) {
			int total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				int difference = (dataA[indexA])-(dataB[indexB]);
				total += Math.abs(difference);
			}
		return total;
	}

	// max row kernel (assigned)
	public static Number d0(int _output, int startIndex, int stride, int columns, byte[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] ;
				if( v > output )
					output = v;
			}
		return output;
	}

	// histogram row kernel (exact)
	public static void e(int[] histogram, GrayU8 input, int minValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(input.data[index++]& 0xFF) - minValue ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// histogram row kernel (exact)
	public static void e0(int[] histogram, GrayF64 input, double minValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(input.data[index++] - minValue)]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// sum row kernel (assigned)
	public static Number f(InterleavedS64 img, int columns, int y) {
			long total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// variance row kernel (exact)
	public static Number f0(GrayS64 img, double mean, int y) {
			double total = 0;
			int index = img.getStartIndex() + y * img.getStride();

			int indexEnd = index+img.width;
			// for(int x = 0; x < img.width; x++ ) {
			for (; index < indexEnd; index++ ) {
				double d = (img.data[index]) - mean; 
				total += d*d;
			}
		return total;
	}

	// histogramScaled row kernel (exact)
	public static void g(int[] histogram, GrayS16 input, int histLength, int minValue, int rangeValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(histLength*((input.data[index++]) - minValue)/rangeValue) ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// histogramScaled row kernel (exact)
	public static void g0(int[] histogram, GrayS8 input, int histLength, int minValue, int rangeValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(histLength*((input.data[index++]) - minValue)/rangeValue) ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// sumAbs row kernel (assigned)
	public static Number h(InterleavedF32 img, int columns, int y) {
			float total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// histogramScaled row kernel (exact)
	public static void h0(int[] histogram, GrayF32 input, float histLength, float minValue, float rangeValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(histLength*(input.data[index++] - minValue)/rangeValue)]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// sum row kernel (assigned)
	public static Number i(InterleavedF64 img, int columns, int y) {
			double total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// meanDiffSq row kernel (assigned)
	public static Number i0(int startIndexA, int strideA, int startIndexB, int strideB, int columns, float[] dataA, float[] dataB, int y) {
			float total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				float difference = (dataA[indexA])-(dataB[indexB]);
				total += difference*difference;
			}
		return total;
	}

	// histogram row kernel (exact)
	public static void j(int[] histogram, GrayS64 input, long minValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(input.data[index++] - minValue)]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// min row kernel (assigned)
	public static Number j0(int _output, int startIndex, int stride, int columns, short[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] ;
				if( v < output )
					output = v;
			}
		return output;
	}

	// sumAbs row kernel (assigned)
	public static Number k(GrayS32 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// sum row kernel (assigned)
	public static Number k0(GrayS64 img, int columns, int y) {
			long total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// maxAbs row kernel (assigned)
	public static Number l(double _output, int startIndex, int stride, int columns, double[] array, int y) {
			double output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				double v = Math.abs(array[index]);
				if( v > output )
					output = v;
			}
		return output;
	}

	// max row kernel (assigned)
	public static Number l0(int _output, int startIndex, int stride, int columns, short[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = array[index] ;
				if( v > output )
					output = v;
			}
		return output;
	}

	// histogramScaled row kernel (exact)
	public static void m(int[] histogram, GrayU8 input, int histLength, int minValue, int rangeValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(histLength*((input.data[index++]& 0xFF) - minValue)/rangeValue) ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// sumAbs row kernel (assigned)
	public static Number n(InterleavedF64 img, int columns, int y) {
			double total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// maxAbs row kernel (assigned)
	public static Number n0(int _output, int startIndex, int stride, int columns, short[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = Math.abs(array[index]);
				if( v > output )
					output = v;
			}
		return output;
	}

	// sumAbs row kernel (assigned)
	public static Number o(GrayS8 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// variance row kernel (exact)
	public static Number o0(GrayS16 img, double mean, int y) {
			double total = 0;
			int index = img.getStartIndex() + y * img.getStride();

			int indexEnd = index+img.width;
			// for(int x = 0; x < img.width; x++ ) {
			for (; index < indexEnd; index++ ) {
				double d = (img.data[index]) - mean; 
				total += d*d;
			}
		return total;
	}

	// meanDiffAbs row kernel (assigned)
	public static Number p(int startIndexA, int strideA, int startIndexB, int strideB, int columns, double[] dataA, double[] dataB, int y) {
			double total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				double difference = (dataA[indexA])-(dataB[indexB]);
				total += Math.abs(difference);
			}
		return total;
	}

	// sumAbs row kernel (assigned)
	public static Number q(InterleavedS64 img, int columns, int y) {
			long total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// maxAbs row kernel (assigned)
	public static Number q0(int _output, int startIndex, int stride, int columns, byte[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = Math.abs(array[index]);
				if( v > output )
					output = v;
			}
		return output;
	}

	// meanDiffAbs row kernel (assigned)
	public static Number r(int startIndexA, int strideA, int startIndexB, int strideB, int columns, short[] dataA, short[] dataB, int y) {
			int total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				int difference = (dataA[indexA])-(dataB[indexB]);
				total += Math.abs(difference);
			}
		return total;
	}

	// sumAbs row kernel (assigned)
	public static Number r0(GrayS64 img, int columns, int y) {
			long total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// maxAbs row kernel (assigned)
	public static Number s(int _output, int startIndex, int stride, int columns, int[] array, int y) {
			int output = _output;
			int index = startIndex + y*stride;
			int end = index + columns;

			for( ; index < end; index++ ) {
				int v = Math.abs(array[index]);
				if( v > output )
					output = v;
			}
		return output;
	}

	// sum row kernel (exact)
	public static Number s0(GrayU16 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] & 0xFFFF;
			}
		return total;
	}

	// histogramScaled row kernel (exact)
	public static void t(int[] histogram, GrayF64 input, double histLength, double minValue, double rangeValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(histLength*(input.data[index++] - minValue)/rangeValue)]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// histogram row kernel (exact)
	public static void t0(int[] histogram, GrayU16 input, int minValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(input.data[index++]& 0xFFFF) - minValue ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// sumAbs row kernel (assigned)
	public static Number u(InterleavedS32 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// sumAbs row kernel (assigned)
	public static Number u0(GrayF64 img, int columns, int y) {
			double total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// sum row kernel (assigned)
	public static Number v(InterleavedS16 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] ;
			}
		return total;
	}

	// sumAbs row kernel (assigned)
	public static Number v0(InterleavedS16 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += Math.abs(img.data[index] );
			}
		return total;
	}

	// histogram row kernel (exact)
	public static void w(int[] histogram, GrayS8 input, int minValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(input.data[index++]) - minValue ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// meanDiffAbs row kernel (assigned)
	public static Number w0(int startIndexA, int strideA, int startIndexB, int strideB, int columns, float[] dataA, float[] dataB, int y) {
			float total = 0;
			int indexA = startIndexA + y * strideA;
			int indexB = startIndexB + y * strideB;

			int indexEnd = indexA+columns;

			for (; indexA < indexEnd; indexA++,indexB++) {
				float difference = (dataA[indexA])-(dataB[indexB]);
				total += Math.abs(difference);
			}
		return total;
	}

	// variance row kernel (exact)
	public static Number x(GrayS8 img, double mean, int y) {
			double total = 0;
			int index = img.getStartIndex() + y * img.getStride();

			int indexEnd = index+img.width;
			// for(int x = 0; x < img.width; x++ ) {
			for (; index < indexEnd; index++ ) {
				double d = (img.data[index]) - mean; 
				total += d*d;
			}
		return total;
	}

	// histogramScaled row kernel (exact)
	public static void x0(int[] histogram, GrayU16 input, int histLength, int minValue, int rangeValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(histLength*((input.data[index++]& 0xFFFF) - minValue)/rangeValue) ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// histogramScaled row kernel (exact)
	public static void y(int[] histogram, GrayS32 input, int histLength, int minValue, int rangeValue, List<int[]> list, int y0, int y1) {
		final int[] h = new int[histogram.length];
		for( int y = y0; y < y1; y++ ) {
			int index = input.startIndex + y*input.stride;
			int end = index + input.width;

			while( index < end ) {
				h[(int)(histLength*((input.data[index++]) - minValue)/rangeValue) ]++;
			}
		}
		synchronized(list){list.add(h);}
	}

	// sum row kernel (exact)
	public static Number y0(InterleavedU8 img, int columns, int y) {
			int total = 0;
			int index = img.startIndex + y * img.stride;

			int indexEnd = index+columns;
			for (; index < indexEnd; index++ ) {
				total += img.data[index] & 0xFF;
			}
		return total;
	}

	// variance row kernel (exact)
	public static Number z(GrayF64 img, double mean, int y) {
			double total = 0;
			int index = img.getStartIndex() + y * img.getStride();

			int indexEnd = index+img.width;
			// for(int x = 0; x < img.width; x++ ) {
			for (; index < indexEnd; index++ ) {
				double d = (img.data[index]) - mean; 
				total += d*d;
			}
		return total;
	}

	// variance row kernel (exact)
	public static Number z0(GrayU16 img, double mean, int y) {
			double total = 0;
			int index = img.getStartIndex() + y * img.getStride();

			int indexEnd = index+img.width;
			// for(int x = 0; x < img.width; x++ ) {
			for (; index < indexEnd; index++ ) {
				double d = (img.data[index]& 0xFFFF) - mean; 
				total += d*d;
			}
		return total;
	}
}
