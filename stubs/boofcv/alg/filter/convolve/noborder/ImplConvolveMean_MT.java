/*
 * Stand-in for BoofCV 0.36 ImplConvolveMean_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.concurrency.BoofConcurrency;
import boofcv.concurrency.DWorkArrays;
import boofcv.concurrency.FWorkArrays;
import boofcv.concurrency.IWorkArrays;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplConvolveMean_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void horizontal(GrayU8 a0, GrayI8 a1, int a2, int a3) {
		ImplConvolveMean.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(GrayU8 a0, GrayI8 a1, int a2, int a3, IWorkArrays a4) {
		ImplConvolveMean.vertical(a0, a1, a2, a3, a4);
	}

	public static void horizontal(GrayS16 a0, GrayI16 a1, int a2, int a3) {
		ImplConvolveMean.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(GrayS16 a0, GrayI16 a1, int a2, int a3, IWorkArrays a4) {
		ImplConvolveMean.vertical(a0, a1, a2, a3, a4);
	}

	public static void horizontal(GrayU16 a0, GrayI16 a1, int a2, int a3) {
		ImplConvolveMean.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(GrayU16 a0, GrayI16 a1, int a2, int a3, IWorkArrays a4) {
		ImplConvolveMean.vertical(a0, a1, a2, a3, a4);
	}

	public static void horizontal(GrayF32 a0, GrayF32 a1, int a2, int a3) {
		ImplConvolveMean.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(GrayF32 a0, GrayF32 a1, int a2, int a3, FWorkArrays a4) {
		ImplConvolveMean.vertical(a0, a1, a2, a3, a4);
	}

	public static void horizontal(GrayF64 a0, GrayF64 a1, int a2, int a3) {
		ImplConvolveMean.horizontal(a0, a1, a2, a3);
	}

	public static void vertical(GrayF64 a0, GrayF64 a1, int a2, int a3, DWorkArrays a4) {
		ImplConvolveMean.vertical(a0, a1, a2, a3, a4);
	}

	// horizontal mean row kernel: offset, output, length, input, divisor, halfDivisor, row
	public static void b(int offset, GrayI8 output, int length, GrayU8 input, int divisor, int halfDivisor, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + offset;

		int total = 0;
		int indexEnd = indexIn + length;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn] & 0xFF;
		}
		output.data[indexOut++] = (byte)((total+halfDivisor)/divisor);

		indexEnd = indexIn + input.width - length;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - length ] & 0xFF;
			total += input.data[ indexIn ] & 0xFF;
			output.data[indexOut++] = (byte)((total+halfDivisor)/divisor);
		}
	}

	// horizontal mean row kernel: offset, output, length, input, divisor, row
	public static void g(int offset, GrayF32 output, int length, GrayF32 input, float divisor, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + offset;

		float total = 0;
		int indexEnd = indexIn + length;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn];
		}
		output.data[indexOut++] = (total/divisor);

		indexEnd = indexIn + input.width - length;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - length ];
			total += input.data[ indexIn ];
			output.data[indexOut++] = (total/divisor);
		}
	}

	// horizontal mean row kernel: offset, output, length, input, divisor, row
	public static void i(int offset, GrayF64 output, int length, GrayF64 input, double divisor, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + offset;

		double total = 0;
		int indexEnd = indexIn + length;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn];
		}
		output.data[indexOut++] = (total/divisor);

		indexEnd = indexIn + input.width - length;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - length ];
			total += input.data[ indexIn ];
			output.data[indexOut++] = (total/divisor);
		}
	}

	// vertical row kernel (exact)
	public static void d(IWorkArrays _work, GrayU16 input, int offset, GrayI16 output, int length, int halfDivisor, int divisor, int offsetEnd, int backStep, int y0, int y1) {
		int totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-offset)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			int total = 0;
			int indexEnd = indexIn + input.stride*length;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] & 0xFFFF;
			}
			totals[x] = total;
			output.data[indexOut] = (short)((total+halfDivisor)/divisor);
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+offsetEnd)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				int total = totals[ x ]  - (input.data[ indexIn - backStep ]& 0xFFFF);
				totals[ x ] = total += input.data[ indexIn ]& 0xFFFF;

				output.data[indexOut] = (short)((total+halfDivisor)/divisor);
			}
		}
		_work.recycle(totals);
	}

	// vertical row kernel (exact)
	public static void f(IWorkArrays _work, GrayS16 input, int offset, GrayI16 output, int length, int halfDivisor, int divisor, int offsetEnd, int backStep, int y0, int y1) {
		int totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-offset)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			int total = 0;
			int indexEnd = indexIn + input.stride*length;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] ;
			}
			totals[x] = total;
			output.data[indexOut] = (short)((total+halfDivisor)/divisor);
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+offsetEnd)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				int total = totals[ x ]  - (input.data[ indexIn - backStep ]);
				totals[ x ] = total += input.data[ indexIn ];

				output.data[indexOut] = (short)((total+halfDivisor)/divisor);
			}
		}
		_work.recycle(totals);
	}

	// vertical row kernel (exact)
	public static void h(IWorkArrays _work, GrayU8 input, int offset, GrayI8 output, int length, int halfDivisor, int divisor, int offsetEnd, int backStep, int y0, int y1) {
		int totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-offset)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			int total = 0;
			int indexEnd = indexIn + input.stride*length;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] & 0xFF;
			}
			totals[x] = total;
			output.data[indexOut] = (byte)((total+halfDivisor)/divisor);
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+offsetEnd)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				int total = totals[ x ]  - (input.data[ indexIn - backStep ]& 0xFF);
				totals[ x ] = total += input.data[ indexIn ]& 0xFF;

				output.data[indexOut] = (byte)((total+halfDivisor)/divisor);
			}
		}
		_work.recycle(totals);
	}
}
