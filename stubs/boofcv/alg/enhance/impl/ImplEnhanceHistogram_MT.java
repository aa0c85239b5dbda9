/*
 * Stand-in for BoofCV 0.36 ImplEnhanceHistogram_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.enhance.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.concurrency.IWorkArrays;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplEnhanceHistogram_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void applyTransform(GrayU8 a0, int[] a1, GrayU8 a2) {
		ImplEnhanceHistogram.applyTransform(a0, a1, a2);
	}

	public static void applyTransform(GrayU16 a0, int[] a1, GrayU16 a2) {
		ImplEnhanceHistogram.applyTransform(a0, a1, a2);
	}

	public static void applyTransform(GrayS8 a0, int[] a1, int a2, GrayS8 a3) {
		ImplEnhanceHistogram.applyTransform(a0, a1, a2, a3);
	}

	public static void applyTransform(GrayS16 a0, int[] a1, int a2, GrayS16 a3) {
		ImplEnhanceHistogram.applyTransform(a0, a1, a2, a3);
	}

	public static void applyTransform(GrayS32 a0, int[] a1, int a2, GrayS32 a3) {
		ImplEnhanceHistogram.applyTransform(a0, a1, a2, a3);
	}

	public static void equalizeLocalNaive(GrayU8 a0, int a1, GrayU8 a2, IWorkArrays a3) {
		ImplEnhanceHistogram.equalizeLocalNaive(a0, a1, a2, a3);
	}

	public static void equalizeLocalInner(GrayU8 a0, int a1, GrayU8 a2, IWorkArrays a3) {
		ImplEnhanceHistogram.equalizeLocalInner(a0, a1, a2, a3);
	}

	public static void equalizeLocalRow(GrayU8 a0, int a1, int a2, GrayU8 a3, IWorkArrays a4) {
		ImplEnhanceHistogram.equalizeLocalRow(a0, a1, a2, a3, a4);
	}

	public static void equalizeLocalCol(GrayU8 a0, int a1, int a2, GrayU8 a3, IWorkArrays a4) {
		ImplEnhanceHistogram.equalizeLocalCol(a0, a1, a2, a3, a4);
	}

	public static void localHistogram(GrayU8 a0, int a1, int a2, int a3, int a4, int[] a5) {
		ImplEnhanceHistogram.localHistogram(a0, a1, a2, a3, a4, a5);
	}

	public static void equalizeLocalNaive(GrayU16 a0, int a1, GrayU16 a2, IWorkArrays a3) {
		ImplEnhanceHistogram.equalizeLocalNaive(a0, a1, a2, a3);
	}

	public static void equalizeLocalInner(GrayU16 a0, int a1, GrayU16 a2, IWorkArrays a3) {
		ImplEnhanceHistogram.equalizeLocalInner(a0, a1, a2, a3);
	}

	public static void equalizeLocalRow(GrayU16 a0, int a1, int a2, GrayU16 a3, IWorkArrays a4) {
		ImplEnhanceHistogram.equalizeLocalRow(a0, a1, a2, a3, a4);
	}

	public static void equalizeLocalCol(GrayU16 a0, int a1, int a2, GrayU16 a3, IWorkArrays a4) {
		ImplEnhanceHistogram.equalizeLocalCol(a0, a1, a2, a3, a4);
	}

	public static void localHistogram(GrayU16 a0, int a1, int a2, int a3, int a4, int[] a5) {
		ImplEnhanceHistogram.localHistogram(a0, a1, a2, a3, a4, a5);
	}

	// applyTransform row kernel (exact)
	public static void b(GrayS8 input, GrayS8 output, int[] transform, int minValue, int i) {
		int indexInput = input.startIndex + i*input.stride;
		int indexOutput = output.startIndex + i*output.stride;

		for( int j = 0; j < input.width; j++ ) {
			output.data[indexOutput++] = (byte)transform[input.data[indexInput++]- minValue];
		}
	}

	// equalizeLocalInner row kernel (exact)
	public static void d(IWorkArrays workArrays, GrayU8 input, int radius, int width, GrayU8 output, int maxValue, int area, int y0, int y1) {
		int[] histogram = workArrays.pop();
		for( int y = y0; y < y1; y++ ) {
			localHistogram(input,0,y-radius,width,y+radius+1,histogram);

			// compute equalized pixel value using the local histogram
			int inputValue = input.unsafe_get(radius, y);
			int sum = 0;
			for( int i = 0; i <= inputValue; i++ ) {
				sum += histogram[i];
			}

			output.set(radius,y, (sum*maxValue)/area );

			// start of old and new columns in histogram region
			int indexOld = input.startIndex + y*input.stride;
			int indexNew = indexOld+width;

			// index of pixel being examined
			int indexIn = input.startIndex + y*input.stride+radius+1;
			int indexOut = output.startIndex + y*output.stride+radius+1;

			for( int x = radius+1; x < input.width-radius; x++ ) {

				// update local histogram by removing the left column
				for( int i = -radius; i <= radius; i++ ) {
					histogram[input.data[indexOld + i*input.stride] & 0xFF]--;
				}

				// update local histogram by adding the right column
				for( int i = -radius; i <= radius; i++ ) {
					histogram[input.data[indexNew + i*input.stride] & 0xFF]++;
				}

				// compute equalized pixel value using the local histogram
				inputValue =  input.data[indexIn++] & 0xFF;
				sum = 0;
				for( int i = 0; i <= inputValue; i++ ) {
					sum += histogram[i];
				}

				output.data[indexOut++] = (byte)((sum*maxValue)/area);

				indexOld++;
				indexNew++;
			}
		}
	}

	// applyTransform row kernel (exact)
	public static void e(GrayS32 input, GrayS32 output, int[] transform, int minValue, int i) {
		int indexInput = input.startIndex + i*input.stride;
		int indexOutput = output.startIndex + i*output.stride;

		for( int j = 0; j < input.width; j++ ) {
			output.data[indexOutput++] = transform[input.data[indexInput++]- minValue];
		}
	}

	// applyTransform row kernel (exact)
	public static void f(GrayS16 input, GrayS16 output, int[] transform, int minValue, int i) {
		int indexInput = input.startIndex + i*input.stride;
		int indexOutput = output.startIndex + i*output.stride;

		for( int j = 0; j < input.width; j++ ) {
			output.data[indexOutput++] = (short)transform[input.data[indexInput++]- minValue];
		}
	}

	// equalizeLocalNaive row kernel (exact)
	public static void g(IWorkArrays workArrays, int radius, int width, GrayU16 input, GrayU16 output, int maxValue, int idx0, int idx1) {
		int[] histogram = workArrays.pop();
		for( int y = idx0; y < idx1; y++ ) {
			// make sure it's inside the image bounds
			int y0 = y-radius;
			int y1 = y+radius+1;
			if( y0 < 0 ) {
				y0 = 0; y1 = width;
				if( y1 > input.height )
					y1 = input.height;
			} else if( y1 > input.height ) {
				y1 = input.height;
				y0 = y1 - width;
				if( y0 < 0 )
					y0 = 0;
			}

			// pixel indexes
			int indexIn = input.startIndex + y*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ) {
				// make sure it's inside the image bounds
				int x0 = x-radius;
				int x1 = x+radius+1;
				if( x0 < 0 ) {
					x0 = 0; x1 = width;
					if( x1 > input.width )
						x1 = input.width;
				} else if( x1 > input.width ) {
					x1 = input.width;
					x0 = x1 - width;
					if( x0 < 0 )
						x0 = 0;
				}

				// compute the local histogram
				localHistogram(input,x0,y0,x1,y1,histogram);

				// only need to compute up to the value of the input pixel
				int inputValue =  input.data[indexIn++] & 0xFFFF;
				int sum = 0;
				for( int i = 0; i <= inputValue; i++ ) {
					sum += histogram[i];
				}

				int area = (y1-y0)*(x1-x0);
				output.data[indexOut++] = (short)((sum*maxValue)/area);
			}
		}
	}

	// equalizeLocalInner row kernel (exact)
	public static void i(IWorkArrays workArrays, GrayU16 input, int radius, int width, GrayU16 output, int maxValue, int area, int y0, int y1) {
		int[] histogram = workArrays.pop();
		for( int y = y0; y < y1; y++ ) {
			localHistogram(input,0,y-radius,width,y+radius+1,histogram);

			// compute equalized pixel value using the local histogram
			int inputValue = input.unsafe_get(radius, y);
			int sum = 0;
			for( int i = 0; i <= inputValue; i++ ) {
				sum += histogram[i];
			}

			output.set(radius,y, (sum*maxValue)/area );

			// start of old and new columns in histogram region
			int indexOld = input.startIndex + y*input.stride;
			int indexNew = indexOld+width;

			// index of pixel being examined
			int indexIn = input.startIndex + y*input.stride+radius+1;
			int indexOut = output.startIndex + y*output.stride+radius+1;

			for( int x = radius+1; x < input.width-radius; x++ ) {

				// update local histogram by removing the left column
				for( int i = -radius; i <= radius; i++ ) {
					histogram[input.data[indexOld + i*input.stride] & 0xFFFF]--;
				}

				// update local histogram by adding the right column
				for( int i = -radius; i <= radius; i++ ) {
					histogram[input.data[indexNew + i*input.stride] & 0xFFFF]++;
				}

				// compute equalized pixel value using the local histogram
				inputValue =  input.data[indexIn++] & 0xFFFF;
				sum = 0;
				for( int i = 0; i <= inputValue; i++ ) {
					sum += histogram[i];
				}

				output.data[indexOut++] = (short)((sum*maxValue)/area);

				indexOld++;
				indexNew++;
			}
		}
	}
}
